/*
 * Opens a JDBC connection to MySQL using the settings.database section of the main config and
 * keeps it in a public field. connect must run before getConnection returns anything but null, and
 * disconnect closes what connect opened.
 */
package de.quanerio.poll.utils.mysql;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MysqlManager {

    public Connection connection;

    public void connect() {

        String databaseType = PollPlugin.getInstance().getDatabaseType();
        FileConfig config = PollPlugin.getFileConfig();

        // Keys are grouped by database type: with type mysql, host comes from
        // settings.database.mysql.host.
        String host = config.get("settings.database." + databaseType + ".host");
        String port = config.get("settings.database." + databaseType + ".port");
        String database = config.get("settings.database." + databaseType + ".database");
        String username = config.get("settings.database." + databaseType + ".username");
        String password = config.get("settings.database." + databaseType + ".password");

        // Any other type returns here, leaving connection null so isConnected reports false.
        if (!databaseType.equalsIgnoreCase("mysql")) return;

        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port
                    + "/" + database + "?autoReconnect=true&useUnicode=true&characterEncoding=UTF-8", username, password);
        } catch (SQLException exception) {
            // On failure, connection keeps its previous value and startup is flagged failed with
            // this message; the exception itself is dropped.
            PollPlugin.setStartupFailed(true, "Mysql could not establish a connection");
        }

    }

    public void disconnect() {
        if (connection == null) {
            Bukkit.getConsoleSender().sendMessage("§cThe mysql could not disconnect any connection.");

            return;
        }
        try {
            connection.close();
            Bukkit.getConsoleSender().sendMessage("§aThe mysql has successfully disconnected.");
        } catch (SQLException ignored) {
        }
    }

    public boolean isConnected() {
        // Only checks that a connection was assigned, not that it is still open.
        return connection != null;
    }

    public void createTables() {

    }

    public Connection getConnection() {
        return connection;
    }

}
