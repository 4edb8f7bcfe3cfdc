// Stand-in for PlaceholderAPI: replaces %player_name% and, as PlaceholderAPI 2.10 did, translates & colour codes.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        // Only %player_name% is replaced here, whereas PlaceholderAPI resolves the placeholders of
        // every registered expansion.
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text.replace("%player_name%", player.getName()));
    }

    public static List<String> setPlaceholders(Player player, List<String> text) {
        List<String> result = new ArrayList<>();
        for (String line : text) {
            result.add(setPlaceholders(player, line));
        }
        return result;
    }
}
