/*
 * Writes player rows to the joincore table through one helper that prepares each statement, binds
 * its values by position and runs it on the connection held by the plugin's SQL object. Rows are
 * keyed by UUID, and createPlayer only inserts. So createTable and then createPlayer must run
 * before addPoints and addDate, whose UPDATEs otherwise match no row.
 */
package me.bralazo.joincore.MySQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The joincore table: one row per player UUID with the name, points and last join date.
 */
public class SQLGetter {

    public void createTable() {
        update("CREATE TABLE IF NOT EXISTS joincore (NAME VARCHAR(100), UUID VARCHAR(36), POINTS INT DEFAULT 0, LAST_JOIN VARCHAR(30), PRIMARY KEY (UUID))");
    }

    public void createPlayer(Player player) {
        // INSERT IGNORE skips the duplicate-key error, so a returning player's row keeps its name
        // and points as they were.
        update("INSERT IGNORE INTO joincore (NAME, UUID) VALUES (?, ?)", player.getName(), player.getUniqueId().toString());
    }

    public void addPoints(UUID uuid, int points) {
        update("UPDATE joincore SET POINTS = POINTS + ? WHERE UUID = ?", points, uuid.toString());
    }

    public void addDate(UUID uuid, String date) {
        update("UPDATE joincore SET LAST_JOIN = ? WHERE UUID = ?", date, uuid.toString());
    }

    // Does nothing while MySQL is not connected; mysqlSetup has already reported why.
    private void update(String sql, Object... values) {
        Connection connection = JoinCore.getInstance().SQL.getConnection();
        if (connection == null) return;
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage(Utils.translateColor("[JoinCore] &cMySQL error: " + e.getMessage()));
        }
    }
}
