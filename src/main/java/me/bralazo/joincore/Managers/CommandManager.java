/*
 * Handles the plugin's main command: a gui subcommand that opens the menu, plus help, counter and
 * reload, each gated by a permission and answered with lines from the language file. Messages
 * containing %plugin_prefix% have it replaced by the General.JoinCore text before colour codes are
 * translated, so codes inside the prefix are translated too. The counter subcommand reads its
 * numbers from the data file.
 */
package me.bralazo.joincore.Managers;

import java.util.List;

import me.bralazo.joincore.GUI.GUI;
import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CommandManager implements CommandExecutor, Listener {
    /**
     * Fetched once when the executor is constructed, then reused on every reload.
     */
    private final ConfigurationManager CM = ConfigurationManager.getInstance();
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        JoinCore plugin = JoinCore.getInstance();
        FileConfiguration langFile = plugin.getLang();
        FileConfiguration dataFile = plugin.getData();


        List<String> Help = langFile.getStringList("General.Help");
        List<String> Counter = langFile.getStringList("General.Counter");

        /*
         *  /jc gui command
         */
        if ((label.equalsIgnoreCase("joincore") || label.equalsIgnoreCase("jc")) && args.length > 0) {
            // The gui branch runs only when the typed label is joincore or jc and at least one
            // argument exists. It checks joincore.gui rather than joincore.use, and every path
            // inside it returns true, so no later branch sees a gui argument.
            if (args[0].equalsIgnoreCase("gui")) {
                if (sender.hasPermission("joincore.gui")) {
                    if (!(sender instanceof Player)) {
                        Bukkit.getConsoleSender().sendMessage(Utils.translateColor(langFile.getString("General.Console").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
                        return true;
                    }
                    GUI.callGUI(sender);
                } else {
                    sender.sendMessage(Utils.translateColor(langFile.getString("General.Permission").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
                }
                return true;
            }
        }
        /*
         *  Main plugin commands
         */
        if (!sender.hasPermission("joincore.use")) {
            // Every other subcommand, including a bare command with no arguments, needs
            // joincore.use.
            sender.sendMessage(Utils.translateColor(langFile.getString("General.Permission").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
            return true;
        }
        // With no arguments the || short-circuits, so args[0] is never read from an empty array.
        // Extra arguments after help, counter or reload make every branch fail and fall through to
        // the invalid-command message.
        if (args.length == 0 || (args.length <= 1 && args[0].equalsIgnoreCase("help"))) {
            for (String str_help : Help) {
                sender.sendMessage(Utils.translateColor(str_help));
            }
            return true;
        } else if (args.length <= 1 && args[0].equalsIgnoreCase("counter")) {
            //send counter data
            for (String str_counter : Counter) {
                // Colour codes are translated before the placeholders are replaced, so the counts
                // are inserted as plain digits. getInt yields 0 when a counter key is missing.
                sender.sendMessage(Utils.translateColor(str_counter)
                        .replace("%FirstJoin_Counter%", String.valueOf(dataFile.getInt("Data.FirstJoin_Counter")))
                        .replace("%Join_Counter%", String.valueOf(dataFile.getInt("Data.Join_Counter"))));
            }
            return true;
        } else if (args.length <= 1 && args[0].equalsIgnoreCase("reload")) {
            //reload plugin
            sender.sendMessage(Utils.translateColor(langFile.getString("General.Reload").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
            // The configuration is reloaded first and ConfigurationManager.setup runs after it.
            // This branch then falls through to the final return true.
            plugin.reloadConfig();
            CM.setup();
        } else {
            sender.sendMessage(Utils.translateColor(langFile.getString("General.Invalid_Command").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
            // Returning false makes Bukkit also send the command's usage text from plugin.yml
            // after the invalid-command message.
            return false;
        }
        return true;
    }
}
