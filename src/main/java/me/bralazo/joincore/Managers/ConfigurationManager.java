package me.bralazo.joincore.Managers;

import java.io.File;

import me.bralazo.joincore.JoinCore;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps lang.yml and data.yml in the plugin's data folder. One instance, usable before onEnable.
 */
public class ConfigurationManager {
    private static final ConfigurationManager instance = new ConfigurationManager();
    private FileConfiguration lang;
    private File dataFile;

    public static ConfigurationManager getInstance() {
        return instance;
    }

    /**
     * Copies lang.yml and data.yml from the jar when they are absent, then loads lang.yml.
     */
    public void setup() {
        JoinCore plugin = JoinCore.getInstance();
        for (String name : new String[] {"lang.yml", "data.yml"}) {
            if (!new File(plugin.getDataFolder(), name).exists()) {
                plugin.saveResource(name, false);
            }
        }
        lang = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml"));
        dataFile = new File(plugin.getDataFolder(), "data.yml");
    }

    public FileConfiguration getLang() {
        return lang;
    }

    /**
     * Read from disk on each call, since JoinEvent saves data.yml itself.
     */
    public FileConfiguration getData() {
        return YamlConfiguration.loadConfiguration(dataFile);
    }
}
