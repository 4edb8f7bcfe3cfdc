/*
 * Handles clicks in the plugin's menu inventory, which is recognised by its window title. The
 * clicked item's material picks the action: LEVER reloads the configuration, BOOK prints the help
 * lines, HOPPER prints the join counters and BARRIER only closes the menu. Each of these actions
 * closes the inventory first and plays the click sound when config.yml enables it. Text comes from
 * the lang file and the counters from the data config, both reached through JoinCore.
 */
package me.bralazo.joincore.Events;

import java.util.List;

import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Managers.ConfigurationManager;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickEvent implements Listener {

    /**
     * This is the shared configuration manager. Its setup() is called again on reload, as at
     * enable.
     */
    private final ConfigurationManager CM = ConfigurationManager.getInstance();

    @EventHandler
    public void clickEvent(InventoryClickEvent e){

        JoinCore plugin = JoinCore.getInstance();
        FileConfiguration configFile = plugin.getConfig();
        FileConfiguration langFile = plugin.getLang();
        FileConfiguration dataFile = plugin.getData();
        List<String> Help = langFile.getStringList("General.Help");
        List<String> Counter = langFile.getStringList("General.Counter");

        // The title is compared case-insensitively against the colour-translated GUI.Name, so the
        // menu has to be opened with that same translated title.
        if (e.getView().getTitle().equalsIgnoreCase(Utils.translateColor(langFile.getString("GUI.Name")))) {
            Player p = (Player) e.getWhoClicked();
            // Every click inside the GUI is cancelled, on an empty slot and on item types not
            // listed too, so nothing can be taken out or put in.
            e.setCancelled(true);
            // getCurrentItem can be null. The click then stays cancelled and nothing else happens.
            if (e.getCurrentItem() == null) return;
            switch (e.getCurrentItem().getType()) {
                case LEVER:

                    p.closeInventory();

                    // %plugin_prefix% is replaced by General.JoinCore before the colour codes are
                    // translated.
                    p.sendMessage(Utils.translateColor(langFile.getString("General.Reload").replace("%plugin_prefix%", langFile.getString("General.JoinCore"))));
                    // The sound runs before reloadConfig, so the old configuration decides whether
                    // it plays and which sound it is.
                    if(configFile.getBoolean("GUI.Click_Sound")) {
                        // Settings.GUI_Click_Sound_Type must name a Sound constant exactly, or
                        // valueOf throws IllegalArgumentException.
                        p.playSound(p.getLocation(), Sound.valueOf(configFile.getString("Settings.GUI_Click_Sound_Type")), 1, 1);
                    }
                    // The main config is reloaded first, then CM.setup() reloads what the manager
                    // holds.
                    plugin.reloadConfig();
                    CM.setup();

                    break;
                case BOOK:

                    p.closeInventory();

                    for(String h : Help) {
                        p.sendMessage(Utils.translateColor(h));
                    }
                    if(configFile.getBoolean("GUI.Click_Sound")) {
                        p.playSound(p.getLocation(), Sound.valueOf(configFile.getString("Settings.GUI_Click_Sound_Type")), 1, 1);
                    }

                    break;
                case HOPPER:

                    p.closeInventory();

                    for(String c : Counter) {
                        // Colour codes are translated before the counter tokens are replaced. The
                        // totals come from Data.FirstJoin_Counter and Data.Join_Counter, and a
                        // missing key reads as 0.
                        p.sendMessage(Utils.translateColor(c).replace("%FirstJoin_Counter%", String.valueOf(dataFile.getInt("Data.FirstJoin_Counter"))).replace("%Join_Counter%", String.valueOf(dataFile.getInt("Data.Join_Counter"))));
                    }
                    if(configFile.getBoolean("GUI.Click_Sound")) {
                        p.playSound(p.getLocation(), Sound.valueOf(configFile.getString("Settings.GUI_Click_Sound_Type")), 1, 1);
                    }

                    break;
                case BARRIER:

                    p.closeInventory();

                    if(configFile.getBoolean("GUI.Click_Sound")) {
                        p.playSound(p.getLocation(), Sound.valueOf(configFile.getString("Settings.GUI_Click_Sound_Type")), 1, 1);
                    }
                    break;
            }
        }
    }
}
