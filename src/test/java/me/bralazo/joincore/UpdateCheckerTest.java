/*
 * Steers the update check through ServerTest's latestVersion and updateUrl, covering three cases:
 * a differing version, the same version, and an address that cannot be read.
 */
package me.bralazo.joincore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class UpdateCheckerTest extends ServerTest {
    @Test
    public void newerVersionGivesBannerAndNotifiesUpdatePermissionHolders() throws Exception {
        latestVersion = "99.0";
        assertTrue(start().contains("A new version is available. Download at: https://www.spigotmc.org/resources/81543/"));
        // Only Steve, an operator, is notified; Alex gets no chat line at all.
        String joins = run("op Steve", "join Steve", "join Alex");
        assertTrue(joins.contains("Steve chat: AN UPDATE IS AVAILABLE"));
        assertTrue(joins.contains("Steve chat: https://www.spigotmc.org/resources/81543"));
        assertFalse(joins.contains("Alex chat"));
    }

    @Test
    public void sameVersionGivesNoNewVersion() throws Exception {
        assertTrue(start().contains("No new version available. You are using the latest version."));
    }

    @Test
    public void unreachableAddressDisablesThePlugin() throws Exception {
        // This file is never written, so opening it fails and the start must disable the plugin,
        // leaving the server's default join text.
        updateUrl = new File(folder.getRoot(), "missing.txt").toURI().toString();
        String started = start();
        assertTrue(started.contains("Could not proceed update-checking, plugin disabled!"));
        assertTrue(started.contains("[JoinCore] Plugin successfully disabled."));
        assertTrue(run("join Steve").contains("join message: Steve joined the game"));
    }
}
