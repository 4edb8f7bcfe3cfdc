/*
 * Builds a JDBC MySQL address from the General.MySQL host, port and database keys of config.yml
 * and opens a connection with the configured username and password, keeping it for SQLGetter. A
 * failure is only reported on the console, and nothing is thrown.
 */
package me.bralazo.joincore.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Opens the connection SQLGetter uses, from the General.MySQL keys of config.yml.
 */
public class MySQL {
    private Connection connection;

    public void mysqlSetup() {
        FileConfiguration config = JoinCore.getInstance().getConfig();
        String url = "jdbc:mysql://" + config.getString("General.MySQL.Host") + ":" + config.getInt("General.MySQL.Port")
                + "/" + config.getString("General.MySQL.Database");
        try {
            connection = DriverManager.getConnection(url, config.getString("General.MySQL.Username"), config.getString("General.MySQL.Password"));
            Bukkit.getConsoleSender().sendMessage(Utils.translateColor("[JoinCore] &aMySQL is connected."));
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage(Utils.translateColor("[JoinCore] &cMySQL could not connect: " + e.getMessage()));
        }
    }

    /**
     * Null until mysqlSetup succeeds. A failed attempt keeps whatever connection was there before.
     */
    public Connection getConnection() {
        return connection;
    }
}
