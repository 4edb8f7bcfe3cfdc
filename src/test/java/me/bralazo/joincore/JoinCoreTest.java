/*
 * Starts the plugin once and checks four things: enabling reports MySQL as not connected and
 * writes the config, language, data and bStats files; both command names reach the same handler; a
 * player without permission is refused; stopping reports the disable.
 */
package me.bralazo.joincore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JoinCoreTest extends ServerTest {
    @Test
    public void enableCreatesFilesAndCommandsReachCommandManagerThenDisable() throws Exception {
        assertTrue(start().contains("[JoinCore] MySQL is not connected."));
        for (String name : new String[] {"config.yml", "lang.yml", "data.yml", "../bStats/config.yml"}) {
            assertTrue(name, file(name).exists());
        }
        String help = run("joincore", "jc", "join Alex", "as Alex jc");
        assertEquals(2, count(help, "/jc help - this help"));
        assertEquals(1, count(help, "Alex chat: [JoinCore] You do not have permission."));
        assertTrue(stop().contains("[JoinCore] Plugin successfully disabled."));
    }
}
