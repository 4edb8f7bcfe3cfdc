package me.bralazo.joincore.Utils;

import java.util.Random;

import org.bukkit.ChatColor;

public class Utils {
    private static final Random random = new Random();

    /**
     * Turns & colour codes into colours.
     */
    public static String translateColor(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * A uniform index from 0 to bound - 1, for picking an entry of a list of that size.
     */
    public static int getRandomInt(int bound) {
        return random.nextInt(bound);
    }
}
