/*
 * Checks what joins and quits produce under different config.yml and lang.yml settings. It covers
 * join and quit texts with per-player, operator, random and silent variants, range messages, the
 * counters in the data file, timed join effects, vanish events and the master switch. Each start
 * restarts the plugin with the given config pairs, and save edits a language key on disk for the
 * next start to read.
 */
package me.bralazo.joincore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class JoinQuitTest extends ServerTest {
    @Test
    public void joinMessages() throws Exception {
        start();
        // Steve's first join gets the first-time text and his second the normal one. Bob's join in
        // the nether keeps the server's own text.
        String joins = run("join Steve", "quit Steve", "join Steve", "join Bob nether");
        assertTrue(joins.contains("join message: Steve joined for the first time!"));
        assertTrue(joins.contains("join message: Steve joined the server."));
        assertTrue(joins.contains("join message: Bob joined the game"));

        start("General.Op_Join", true);
        assertTrue(run("op Steve", "join Steve").contains("join message: Steve (op) joined the server."));

        save("lang.yml", "Join.Message_Per_Player.Steve", "&6%player_name% is back");
        start();
        assertTrue(run("join Steve").contains("join message: Steve is back"));

        start("General.Random_Messages", true, "Join.Join_Message", false);
        // Either of two texts may be picked at random, so the pattern accepts both.
        assertTrue(run("join Alex").matches("(?s).*join message: Alex (is here|arrived)\\.\n"));

        start("General.Silent_Mode", true);
        // Only Bob, an online operator, is told of Steve's silent join; Alex is not, and the join
        // message itself is null.
        String silent = run("join Alex", "op Bob", "join Bob", "op Steve", "join Steve");
        assertEquals(1, count(silent, "Bob chat: Steve joined silently."));
        assertFalse(silent.contains("Alex chat: Steve"));
        assertTrue(silent.endsWith("join message: null\n"));
    }

    @Test
    public void joinBookkeepingCountsEachJoinOnce() throws Exception {
        start();
        // Four joins reach Join_Counter but FirstJoin_Counter reaches only 2, so Bob's join in the
        // nether is not counted as a first join.
        run("join Steve", "join Alex", "join Bob nether", "quit Steve", "join Steve");
        FileConfiguration data = JoinCore.getInstance().getData();
        // The key joins the name and the name-based UUID made from OfflinePlayer:Steve.
        String steve = "Players.Steve " + UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes("UTF-8"));
        assertEquals(2, data.getInt("Data.FirstJoin_Counter"));
        assertEquals(4, data.getInt("Data.Join_Counter"));
        assertEquals(2, data.getInt(steve + ".Join_Counter"));
        assertTrue(data.getString(steve + ".Last_Join").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void joinEffects() throws Exception {
        start("Join.Private_Message", true, "Join.Title", true, "Join.ActionBar", true, "Join.Sounds", true,
                "Join.Particles", true, "Join.BossBar", true, "Join.Commands", true);
        String joined = run("join Steve");
        // The test server has no say command, so its unknown-command line shows that the
        // configured console command was dispatched.
        for (String effect : new String[] {"Steve chat: Welcome, Steve!", "Steve title: Welcome / Steve (20/60/20 ticks)",
                "Steve action bar: Hello, Steve", "Steve sound: ENTITY_PLAYER_LEVELUP", "CONSOLE unknown command: say Welcome Steve",
                "Steve boss bar shown: Enjoy your stay, Steve (BLUE SOLID)"}) {
            assertEquals(effect, 1, count(joined, effect));
        }
        // The first step shows nothing, the particles come on the second, and the bar goes three
        // steps later, so these effects are delayed after the join.
        assertEquals("", run("wait 1"));
        assertEquals("world particles: 10 HEART at world 0.0 0.0 0.0\n", run("wait 1"));
        assertEquals("Steve boss bar removed: Enjoy your stay, Steve (BLUE SOLID)\n", run("wait 3"));
    }

    @Test
    public void quitMessages() throws Exception {
        start();
        assertTrue(run("join Steve", "quit Steve").endsWith("quit message: Steve left the server.\n"));

        save("lang.yml", "Quit.Message_Per_Player.Steve", "&6%player_name% is off");
        start("General.Op_Join", true);
        // With Op_Join on, Steve, who is not an operator, still gets his per-player line, and
        // Alex, an operator, gets the op text.
        assertTrue(run("join Steve", "quit Steve").endsWith("quit message: Steve is off\n"));
        assertTrue(run("op Alex", "join Alex", "quit Alex").endsWith("quit message: Alex (op) left the server.\n"));

        start("General.Random_Messages", true);
        assertTrue(run("join Alex", "quit Alex").matches("(?s).*quit message: Alex (is gone|went away)\\.\n"));

        start("General.Silent_Mode", true);
        String silent = run("op Bob", "join Bob", "op Steve", "join Steve", "join Alex", "quit Steve");
        assertTrue(silent.endsWith("Bob chat: Steve left silently.\nSteve chat: Steve left silently.\nquit message: null\n"));
    }

    @Test
    public void rangeMessagesReachNearbyPlayersInTheSameWorldOnce() throws Exception {
        start("Join.Range_Message", true);
        // Cid at x 5 is 2 blocks from Alex at x 3 and 45 from Dan at x 50, while Bob is in another
        // world.
        run("join Steve", "join Alex world 3 0 0", "join Bob nether", "join Dan world 50 0 0");
        String near = run("join Cid world 5 0 0", "quit Cid");
        for (String player : new String[] {"Steve", "Alex", "Cid"}) {
            assertEquals(1, count(near, player + " chat: Cid joined the server."));
            assertEquals(1, count(near, player + " chat: Cid left the server."));
        }
        // No event error means nobody was measured against Bob's nether location, where
        // Location.distance would throw.
        assertFalse(near.contains("Bob chat") || near.contains("Dan chat") || near.contains("Could not pass event"));
        assertTrue(near.contains("join message: null") && near.endsWith("quit message: null\n"));
    }

    @Test
    public void vanishBroadcastsQuitAndJoinTexts() throws Exception {
        start();
        String vanish = run("join Steve", "vanish Steve", "show Steve");
        assertTrue(vanish.endsWith("broadcast: Steve left the server.\nbroadcast: Steve joined the server.\n"));
    }

    @Test
    public void masterSwitchOffLeavesServerMessages() throws Exception {
        start("General.JoinCore_Functions", false);
        String messages = run("join Steve", "quit Steve");
        assertTrue(messages.equals("join message: Steve joined the game\nquit message: Steve left the game\n"));
    }
}
