/*
 * Reports whether a newer plugin release exists, either as a framed banner on the server console
 * or as a chat block sent to one player with a clickable link. Both methods build an UpdateChecker
 * with the same numeric id and branch on checkForUpdates. If the check throws, either method
 * writes a console error and disables the plugin. The player method still sends the rest of its
 * lines afterwards.
 */
package me.bralazo.joincore.Notifications;

import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Updates.UpdateChecker;
import me.bralazo.joincore.Utils.Utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Messages {
    public static void updateMessage() {
        JoinCore plugin = JoinCore.getInstance();
        ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();

        // Any exception from building or running the checker, including one thrown while printing,
        // lands in the catch below and disables the plugin.
        try {
            consoleSender.sendMessage(Utils.translateColor(""));
            consoleSender.sendMessage(Utils.translateColor("  &a=================="));
            consoleSender.sendMessage(Utils.translateColor("  &a|    &eJoinCore&a    |"));
            consoleSender.sendMessage(Utils.translateColor("  &a=================="));
            consoleSender.sendMessage(Utils.translateColor(""));
            consoleSender.sendMessage(Utils.translateColor("  &aChecking for updates..."));
            // The check runs on the calling thread, so this method returns only after
            // checkForUpdates has produced its answer.
            UpdateChecker updater = new UpdateChecker(plugin, 81543);
            if (updater.checkForUpdates()) {
                consoleSender.sendMessage(Utils.translateColor("  &cA new version is available. Download at: &ahttps://www.spigotmc.org/resources/81543/"));
                // Both outcomes print the running version from plugin.yml followed by the closing
                // frame, so the banner differs only in its first line.
                consoleSender.sendMessage(Utils.translateColor("  &eCurrent version: " + ChatColor.GREEN + plugin.getDescription().getVersion()));
                consoleSender.sendMessage(Utils.translateColor(""));
                consoleSender.sendMessage(Utils.translateColor("  &a=================="));
                consoleSender.sendMessage(Utils.translateColor("  &a|    &eJoinCore&a    |"));
                consoleSender.sendMessage(Utils.translateColor("  &a=================="));
                consoleSender.sendMessage(Utils.translateColor(""));
            } else {
                consoleSender.sendMessage(Utils.translateColor("  &aNo new version available. You are using the latest version."));
                consoleSender.sendMessage(Utils.translateColor("  &eCurrent version: " + ChatColor.GREEN + plugin.getDescription().getVersion()));
                consoleSender.sendMessage(Utils.translateColor(""));
                consoleSender.sendMessage(Utils.translateColor("  &a=================="));
                consoleSender.sendMessage(Utils.translateColor("  &a|    &eJoinCore&a    |"));
                consoleSender.sendMessage(Utils.translateColor("  &a=================="));
                consoleSender.sendMessage(Utils.translateColor(""));
            }
        } catch (Exception e) {
            consoleSender.sendMessage(Utils.translateColor("&cCould not proceed update-checking, plugin disabled!"));
            // Disabling the plugin here stops it entirely, so a failed check takes down JoinCore's
            // other features, not only update reporting.
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
    }

    /**
     * Builds the message pieces first. The link becomes clickable only after setClickEvent
     * attaches an OPEN_URL action. Components are sent through the spigot sender, because the
     * plain sendMessage accepts only strings.
     */
    public static void updateNotification(Player p) {
        JoinCore plugin = JoinCore.getInstance();

        TextComponent UpdateYes = new TextComponent(Utils.translateColor("&c" + ChatColor.BOLD + "AN UPDATE IS AVAILABLE"));
        TextComponent UpdateNo = new TextComponent(Utils.translateColor("&a" + ChatColor.BOLD + "&aUpdate not available. You are using the latest version."));
        TextComponent link = new TextComponent("" + ChatColor.GREEN + ChatColor.BOLD + "https://www.spigotmc.org/resources/81543");

        p.sendMessage(Utils.translateColor("&7----------------------------[&cJoinCore&7]----------------------------"));
        p.sendMessage("");

        link.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/81543"));
        p.sendMessage(Utils.translateColor("&7Current version is: " + Utils.translateColor("&a" + ChatColor.BOLD + plugin.getDescription().getVersion())));

        p.sendMessage("");
        // The checker is created and queried on every call, so each notification repeats the
        // check. The status line is a TextComponent and goes through p.spigot().
        try {
            UpdateChecker updater = new UpdateChecker(plugin, 81543);
            if (updater.checkForUpdates()) {
                p.spigot().sendMessage(UpdateYes);
            } else {
                p.spigot().sendMessage(UpdateNo);
            }
        } catch (Exception e1) {
            // On failure the player sees no status line, only the surrounding text and the link,
            // while the error goes to the console.
            Bukkit.getConsoleSender().sendMessage(Utils.translateColor("&cCould not proceed update-checking, plugin disabled!"));
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
        p.sendMessage("");
        p.sendMessage(Utils.translateColor("&7If a new version &cis available&7, &cdownload &7the latest version &cfrom the link below&7."));
        p.sendMessage(Utils.translateColor("&7To upload all the &cnews from the updates&7, you need to &cdelete the old folder&7."));
        p.sendMessage("");
        p.sendMessage(Utils.translateColor("&7Click on the link to open SpigotMC"));
        p.spigot().sendMessage(link);
        p.sendMessage("");
    }
}
