// Stand-in for Bukkit's static server access; the server is stubs.Host.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import stubs.Host;

public final class Bukkit {
    public static ConsoleCommandSender getConsoleSender() {
        return Host.server;
    }

    public static PluginManager getPluginManager() {
        return Host.server;
    }

    public static BukkitScheduler getScheduler() {
        return Host.server;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return Host.dispatch(sender, commandLine);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Host.online.values();
    }

    public static int broadcastMessage(String message) {
        Host.say("broadcast: " + message);
        return Host.online.size();
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Host.Menu(size, title);
    }

    /**
     * The flags are ignored here, whereas Bukkit applies them to the bar.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return Host.bossBar(title + " (" + color + " " + style + ")");
    }

    public static String getName() {
        return "Stand-in";
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * Always false here, whereas Bukkit reports the server's online-mode setting.
     */
    public static boolean getOnlineMode() {
        return false;
    }
}
