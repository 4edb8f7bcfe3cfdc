/*
 * Runs against a live MariaDB database. The first test clears the joincore table, starts with
 * MySQL enabled, and after the joins expects one row per player, with points counting joins and a
 * date. The second test checks that a wrong password is only reported and that joins still work.
 */
package me.bralazo.joincore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Needs the MariaDB database and user that .ci/run creates: joincore, with password joincore.
 */
public class MySQLTest extends ServerTest {
    private static final String URL = "jdbc:mysql://localhost:3306/joincore";

    @Test
    public void joinsLeaveOneRowPerPlayerWithPointsAndDate() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "joincore", "joincore")) {
            // Dropping the table first makes the rows depend only on this run, and the start must
            // recreate the table.
            connection.createStatement().execute("DROP TABLE IF EXISTS joincore");
            assertTrue(start("General.MySQL.Enable", true, "General.MySQL.Password", "joincore").contains("[JoinCore] MySQL is connected."));
            run("join Steve", "quit Steve", "join Steve", "join Alex");
            ResultSet rows = connection.createStatement().executeQuery("SELECT NAME, POINTS, LAST_JOIN FROM joincore ORDER BY NAME");
            // Rows come ordered by name: Alex joined once and Steve twice, so their points are 1
            // and 2.
            for (String expected : new String[] {"Alex 1", "Steve 2"}) {
                assertTrue(rows.next());
                assertEquals(expected, rows.getString(1) + " " + rows.getInt(2));
                assertTrue(rows.getString(3).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
            }
            assertFalse(rows.next());
        }
    }

    @Test
    public void wrongPasswordIsReportedAndThePluginStaysEnabled() throws Exception {
        String started = start("General.MySQL.Enable", true, "General.MySQL.Password", "wrong");
        assertTrue(started.contains("[JoinCore] MySQL could not connect: Access denied"));
        assertTrue(JoinCore.getInstance().isEnabled());
        assertTrue(run("join Steve").endsWith("join message: Steve joined for the first time!\n"));
    }
}
