/*
 * Enables the plug-in against the local MySQL with a password that fails, and checks that startup
 * shows the Coming soon status, exactly one listed connection error and the restart hint.
 */
package de.quanerio.poll;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MysqlRefusedTest {

    @Test
    void aWrongPasswordIsListedUnderTheStartupErrors() throws Exception {
        String startup = TestServer.start(TestServer.mysqlConfig("wrong"));

        assertTrue(startup.contains("§7Status » §cComing soon"), startup);
        assertTrue(startup.contains("§4§lErrors (1)\n- Mysql could not establish a connection\n"), startup);
        assertTrue(startup.contains("§c§lCheck the errors and restart the server"), startup);
    }
}
