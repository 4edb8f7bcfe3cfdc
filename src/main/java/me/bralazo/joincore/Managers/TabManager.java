/*
 * Completes only the first argument, keeping the subcommands that start with the typed text, case
 * ignored. Any other argument count gets an empty list.
 */
package me.bralazo.joincore.Managers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /joincore with the subcommands CommandManager handles.
 */
public class TabManager implements TabCompleter {
    private static final List<String> SUBCOMMANDS = Arrays.asList("help", "counter", "reload", "gui");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String subcommand : SUBCOMMANDS) {
                // An empty argument matches every entry. A typed text longer than an entry, such
                // as helpx, falls outside that entry's bounds and is dropped.
                if (subcommand.regionMatches(true, 0, args[0], 0, args[0].length())) {
                    completions.add(subcommand);
                }
            }
        }
        return completions;
    }
}
