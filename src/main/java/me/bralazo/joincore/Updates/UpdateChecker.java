package me.bralazo.joincore.Updates;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC for the latest version of a resource. The system property joincore.updateUrl,
 * when set, replaces SpigotMC's address.
 */
public class UpdateChecker {
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * True when the latest version differs from the running one. Failures are thrown to the caller.
     */
    public boolean checkForUpdates() throws Exception {
        URL url = new URL(System.getProperty("joincore.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=" + resourceId));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            return !reader.readLine().trim().equals(plugin.getDescription().getVersion());
        }
    }
}
