/*
 * Decides the server-wide quit message and any private quit notices when a player leaves. The lang
 * strings get PlaceholderAPI placeholders for the leaving player, and then the master switch
 * General.JoinCore_Functions is checked. After that, steps set or clear the quit message in turn:
 * a world-gated default, a per-player override, range-limited delivery, a random pick, and finally
 * silent mode or the op message. Each later setQuitMessage replaces the earlier one. Several steps
 * read Join.* and General.* keys that the join handler also uses.
 */
package me.bralazo.joincore.Events;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        JoinCore plugin = JoinCore.getInstance();
        Player p = e.getPlayer();
        FileConfiguration configFile = plugin.getConfig();
        FileConfiguration langFile = plugin.getLang();

        List<String> Random_Quit = langFile.getStringList("Quit.Random_Quit");
        Random_Quit = PlaceholderAPI.setPlaceholders(p, Random_Quit);

        String Quit = langFile.getString("Quit.Quit");
        Quit = PlaceholderAPI.setPlaceholders(p, Quit);

        String Silent_Quit = langFile.getString("Quit.Silent_Quit");
        Silent_Quit = PlaceholderAPI.setPlaceholders(p, Silent_Quit);

        String Op_Quit = langFile.getString("Quit.Op_Quit");
        Op_Quit = PlaceholderAPI.setPlaceholders(p, Op_Quit);

        String Message_Per_Player = langFile.getString("Quit.Message_Per_Player." + p.getName());


        // When this switch is off, the handler returns before touching the event, so the server's
        // own quit message stays.
        if(!configFile.getBoolean("General.JoinCore_Functions")) return;

        // The quitting player's world is tested.
        if(configFile.getStringList("General.Allowed_Worlds").contains(p.getWorld().getName())) {
            if (configFile.getBoolean("Quit.Quit_Message")) {
                e.setQuitMessage(Utils.translateColor(Quit));
            }
        }
        // Keyed by the exact player name. Placeholders are filled only after isSet confirms the
        // entry exists.
        if (langFile.isSet("Quit.Message_Per_Player." + p.getName())) {
            Message_Per_Player = PlaceholderAPI.setPlaceholders(p, Message_Per_Player);
            e.setQuitMessage(Utils.translateColor(Message_Per_Player));
        }
        if(configFile.getBoolean("Join.Range_Message")) {
            // The range is in blocks and read as an int. For example, 30 sends Quit to players
            // within 30 blocks in the same world.
            double maxDist = configFile.getInt("Settings.Message_Range");
            for (Player online_players : Bukkit.getOnlinePlayers()) {
                // Only players in the quitting player's world are measured, since distance()
                // throws IllegalArgumentException across worlds.
                if (online_players.getWorld().equals(p.getWorld()) && online_players.getLocation().distance(p.getLocation()) <= maxDist) {
                    online_players.sendMessage(Utils.translateColor(Quit));
                    // Any player found in range clears the broadcast, so the Quit text reaches
                    // only the players in range.
                    e.setQuitMessage(null);
                }
            }
        }

        // Replaces whatever was set above, including a message cleared by the range step.
        if(configFile.getBoolean("General.Random_Messages")) {
            // The index comes from getRandomInt with the unfilled list's size, which matches the
            // filled list.
            String random_quit = Utils.translateColor(Random_Quit.get(Utils.getRandomInt(langFile.getStringList("Quit.Random_Quit").size())));
            e.setQuitMessage(random_quit);
        }

        if (configFile.getBoolean("General.Silent_Mode")) {
            for (Player online_players : Bukkit.getOnlinePlayers()) {
                // A silent quit needs joincore.silent on the leaver. Every online holder of that
                // permission then receives Silent_Quit and the public message is cleared;
                // otherwise the earlier message stands.
                if (p.hasPermission("joincore.silent")) {
                    if (online_players.hasPermission("joincore.silent")) {
                        online_players.sendMessage(Utils.translateColor(Silent_Quit));
                        e.setQuitMessage(null);
                    }
                }
            }
        } else if(configFile.getBoolean("General.Op_Join") && p.hasPermission("joincore.op")) {
            e.setQuitMessage(Utils.translateColor(Op_Quit));
        }
    }
}
