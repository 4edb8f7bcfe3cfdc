/*
 * Turns vanish-plugin visibility changes into fake join and quit broadcasts. onShow runs when a
 * player becomes visible and announces a join, and onHide runs when one vanishes and announces a
 * quit. Each handler reads its text from the lang file and its on/off switches from config.yml. It
 * fills PlaceholderAPI placeholders for that player, colours the text with Utils.translateColor
 * and broadcasts it to the whole server. The op variant beats the normal one when General.Op_Join
 * is on and the player holds joincore.op.
 */
package me.bralazo.joincore.API;

import de.myzelyam.api.vanish.PlayerHideEvent;
import de.myzelyam.api.vanish.PlayerShowEvent;

import me.clip.placeholderapi.PlaceholderAPI;
import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SuperVanish implements Listener {

    @EventHandler
    public void onShow(PlayerShowEvent e) {

        JoinCore plugin = JoinCore.getInstance();
        Player p = e.getPlayer();
        FileConfiguration langFile = plugin.getLang();
        FileConfiguration configFile = plugin.getConfig();

        String Join = langFile.getString("Join.Join");
        Join = PlaceholderAPI.setPlaceholders(p, Join);

        String Op_Join = langFile.getString("Join.Op_Join");
        Op_Join = PlaceholderAPI.setPlaceholders(p, Op_Join);


        // JoinCore registers this listener only when one of these plugins is enabled, and the same
        // test is repeated here at event time.
        if (Bukkit.getPluginManager().isPluginEnabled("SuperVanish") || Bukkit.getPluginManager().isPluginEnabled("PremiumVanish")) {
            if(configFile.getBoolean("General.Op_Join") && p.hasPermission("joincore.op")) {
                Bukkit.broadcastMessage(Utils.translateColor(Op_Join));
            } else if(configFile.getBoolean("Join.Join_Message") && !configFile.getBoolean("General.Silent_Mode")) {
                Bukkit.broadcastMessage(Utils.translateColor(Join));
            }
        }
    }
    @EventHandler
    public void onHide(PlayerHideEvent e) {

        JoinCore plugin = JoinCore.getInstance();
        Player p = e.getPlayer();
        FileConfiguration langFile = plugin.getLang();
        FileConfiguration configFile = plugin.getConfig();

        String Quit = langFile.getString("Quit.Quit");
        Quit = PlaceholderAPI.setPlaceholders(p, Quit);

        String Op_Quit = langFile.getString("Quit.Op_Quit");
        Op_Quit = PlaceholderAPI.setPlaceholders(p, Op_Quit);

        if (Bukkit.getPluginManager().isPluginEnabled("SuperVanish") || Bukkit.getPluginManager().isPluginEnabled("PremiumVanish")) {
            // The quit side is gated by the same General.Op_Join, Join.Join_Message and
            // General.Silent_Mode keys as onShow, not by Quit keys.
            if(configFile.getBoolean("General.Op_Join") && p.hasPermission("joincore.op")) {
                Bukkit.broadcastMessage(Utils.translateColor(Op_Quit));
            } else if(configFile.getBoolean("Join.Join_Message") && !configFile.getBoolean("General.Silent_Mode")) {
                Bukkit.broadcastMessage(Utils.translateColor(Quit));
            }
        }
    }
}
