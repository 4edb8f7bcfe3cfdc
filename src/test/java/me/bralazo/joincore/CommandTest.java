/*
 * Drives /jc on the test server. Each test starts the plugin with Steve as an online operator,
 * runs command, click and tab lines, and checks the printed output for help, counter, reload, the
 * menu, refusals and tab completion.
 */
package me.bralazo.joincore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class CommandTest extends ServerTest {
    private static final String HELP = "Steve chat: /jc help - this help";

    private String startWithSteve() throws Exception {
        start();
        return run("op Steve", "join Steve");
    }

    @Test
    public void helpWithAndWithoutSubcommand() throws Exception {
        startWithSteve();
        // Both the bare command and the help subcommand must print the help, so its line appears
        // twice.
        assertEquals(2, count(run("as Steve jc", "as Steve jc help"), HELP));
    }

    @Test
    public void counterShowsWhatJoinsSaved() throws Exception {
        startWithSteve();
        // Steve's join plus Alex's two joins make three joins. Of these, Steve's and Alex's first
        // count as first joins, giving 2 and 3.
        String counter = run("join Alex", "quit Alex", "join Alex", "as Steve jc counter");
        assertTrue(counter.contains("Steve chat: First joins: 2\nSteve chat: Joins: 3\n"));
    }

    @Test
    public void reloadPicksUpEditedLang() throws Exception {
        startWithSteve();
        // Only the file on disk changes, so help shows the edited line only if reload rereads it.
        save("lang.yml", "General.Help", Collections.singletonList("&eEdited help"));
        String reloaded = run("as Steve jc reload", "as Steve jc help");
        assertTrue(reloaded.contains("Steve chat: [JoinCore] Files reloaded.\nSteve chat: Edited help\n"));
    }

    @Test
    public void guiOpensMenuForPlayersOnly() throws Exception {
        startWithSteve();
        String opened = run("as Steve jc gui", "jc gui");
        assertTrue(opened.contains("Steve menu opened: JoinCore [4: LEVER Reload [Reloads the files]] [12: BOOK Help [Shows the commands]]"
                + " [14: HOPPER Counter [Shows the join counters]] [17: BARRIER Close [Closes the menu]]"));
        assertTrue(opened.contains("\n[JoinCore] Only players can open the menu."));
    }

    @Test
    public void menuClicksAreCancelledAndPlayTheClickSound() throws Exception {
        startWithSteve();
        // Pairs of menu slot and the output clicking it must give, hence the loop's step of two.
        String[] expected = {"12", HELP, "14", "Steve chat: Joins: 1", "4", "Steve chat: [JoinCore] Files reloaded.", "17", "Steve menu closed"};
        for (int i = 0; i < expected.length; i += 2) {
            String clicked = run("as Steve jc gui", "click Steve " + expected[i]);
            assertTrue(clicked, clicked.contains(expected[i + 1]));
            assertTrue(clicked.endsWith("Steve sound: UI_BUTTON_CLICK\nSteve click cancelled\n"));
        }
    }

    @Test
    public void refusals() throws Exception {
        startWithSteve();
        // Alex must be refused twice, for counter and for gui, and no menu may open. Steve's
        // unknown subcommand gets its own reply.
        String refused = run("join Alex", "as Alex jc counter", "perm Alex joincore.use", "as Alex jc gui", "as Steve jc nonsense");
        assertEquals(2, count(refused, "Alex chat: [JoinCore] You do not have permission."));
        assertFalse(refused.contains("menu opened"));
        assertTrue(refused.contains("Steve chat: [JoinCore] Unknown subcommand, see /jc help."));
    }

    @Test
    public void tabCompletesSubcommands() throws Exception {
        startWithSteve();
        // The trailing space gives an empty argument, so all four subcommands show. RE matches
        // reload with case ignored, and a second argument gives none.
        String tabs = run("tab Steve jc ", "tab Steve jc RE", "tab Steve jc counter x");
        assertTrue(tabs.contains("Steve tab: [help, counter, reload, gui]\nSteve tab: [reload]\nSteve tab: []\n"));
    }
}
