package de.quanerio.poll;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Needs the local MariaDB that .ci/run sets up: database poll, user poll, password poll. */
class MysqlConnectTest {

    @Test
    void enableConnectsAndStopDisconnects() throws Exception {
        String startup = TestServer.start(TestServer.mysqlConfig("poll"));

        assertTrue(startup.contains("§7Status » §aConnected"), startup);
        assertTrue(startup.contains("was successfully started."), startup);
        // Stopping disables the plug-in, which must then report the database connection as closed.
        assertTrue(TestServer.stop().contains("§aThe mysql has successfully disconnected."));
    }
}
