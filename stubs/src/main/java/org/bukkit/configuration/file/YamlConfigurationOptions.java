// Stand-in for Bukkit's YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String header;

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    // Defaults are always copied (see FileConfiguration.addDefault).
    public YamlConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
