package me.bralazo.joincore.Utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for this plugin. The build relocates bStats into the plugin jar.
 */
public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
