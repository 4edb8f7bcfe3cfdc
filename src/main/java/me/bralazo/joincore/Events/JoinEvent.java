/*
 * Runs everything that happens when a player joins, driven by switches in config.yml and text from
 * the lang file. All message strings get their PlaceholderAPI placeholders filled up front. A
 * series of optional steps then runs: MySQL update, console commands, private lines, title, action
 * bar, sound, delayed particles, boss bar, and counters written to data.yml. The broadcast join
 * message is set several times along the way, and each later setJoinMessage replaces the earlier
 * one, so the order of steps decides which message wins. Silent mode and the op message come last.
 */
package me.bralazo.joincore.Events;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.bralazo.joincore.JoinCore;
import me.bralazo.joincore.MySQL.SQLGetter;
import me.bralazo.joincore.Notifications.Messages;
import me.bralazo.joincore.Utils.Utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) throws IOException {

        JoinCore plugin = JoinCore.getInstance();
        Player p = e.getPlayer();
        // A new SQLGetter is built for each join, and it is used only when MySQL is enabled.
        SQLGetter data = new SQLGetter();
        Date date = new Date();
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        // data.yml is read from disk on every join and saved right after each change, separately
        // from plugin.getData().
        File dataFile = new File(plugin.getDataFolder(), "data.yml");

        FileConfiguration dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        FileConfiguration configFile = plugin.getConfig();
        FileConfiguration langFile = plugin.getLang();

        List<String> Random_Join = langFile.getStringList("Join.Random_Join");
        Random_Join = PlaceholderAPI.setPlaceholders(p, Random_Join);

        List<String> Commands = configFile.getStringList("Settings.Commands");
        Commands = PlaceholderAPI.setPlaceholders(p, Commands);

        List<String> Private_Message = langFile.getStringList("Join.Private_Message");
        Private_Message = PlaceholderAPI.setPlaceholders(p, Private_Message);

        String Join = langFile.getString("Join.Join");
        Join = PlaceholderAPI.setPlaceholders(p, Join);

        String Op_Join = langFile.getString("Join.Op_Join");
        Op_Join = PlaceholderAPI.setPlaceholders(p, Op_Join);

        String First_Join = langFile.getString("Join.First_Join");
        First_Join = PlaceholderAPI.setPlaceholders(p, First_Join);

        // Per-player text is keyed by the exact player name. Its placeholders are filled only
        // after isSet confirms the entry exists.
        String Message_Per_Player = langFile.getString("Join.Message_Per_Player." + p.getName());

        String Title = langFile.getString("Join.Title");
        Title = PlaceholderAPI.setPlaceholders(p, Title);

        String SubTitle = langFile.getString("Join.SubTitle");
        SubTitle = PlaceholderAPI.setPlaceholders(p, SubTitle);

        String Silent_Join = langFile.getString("Join.Silent_Join");
        Silent_Join = PlaceholderAPI.setPlaceholders(p, Silent_Join);

        String ActionBar = langFile.getString("Join.ActionBar");
        ActionBar = PlaceholderAPI.setPlaceholders(p, ActionBar);

        String BossBar = langFile.getString("Join.BossBar");
        BossBar = PlaceholderAPI.setPlaceholders(p, BossBar);


        // The master switch is tested after all strings are built, so when it is off nothing is
        // sent, run or saved.
        if(!configFile.getBoolean("General.JoinCore_Functions")) return;


        if(configFile.getBoolean("General.MySQL.Enable")) {
            data.createPlayer(p);
            data.addPoints(p.getUniqueId(), 1);
            // The date string uses day-month-year with 24-hour time, the same pattern as Last_Join
            // in data.yml.
            data.addDate(p.getUniqueId(), date_format.format(date));
        }

        if(configFile.getBoolean("General.Random_Messages")) {
            // The index comes from Utils.getRandomInt with the size of the unfilled list. Filling
            // placeholders keeps the size, so the positions line up.
            String random_join = Utils.translateColor(Random_Join.get(Utils.getRandomInt(langFile.getStringList("Join.Random_Join").size())));
            e.setJoinMessage(random_join);
            if (!p.hasPlayedBefore()) {
                e.setJoinMessage(random_join);
            }
        }

        if(configFile.getBoolean("Join.Commands")) {
            // Commands run as the console, in list order, with placeholders already filled for the
            // joining player.
            for(String commands : Commands) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commands);
            }
        }

        if(configFile.getBoolean("Join.Private_Message")) {
            for(String private_message : Private_Message) {
                p.sendMessage(Utils.translateColor(private_message));
            }
        }

        if(configFile.getBoolean("Join.Last_Join")) {
            String Last_Join = date_format.format(date);
            // The key joins name and UUID with a space, as Players.<name> <uuid>.Last_Join, so a
            // renamed player starts a new entry.
            dataConfig.set("Players." + p.getName() + " " + p.getUniqueId() + ".Last_Join", Last_Join);
            dataConfig.save(dataFile);
        }

        if(configFile.getBoolean("Join.Title")) {
            // The config times are in seconds and are converted to ticks at 20 per second. For
            // example, Title_FadeIn 2 becomes 40 ticks.
            p.sendTitle(Title, SubTitle, configFile.getInt("Settings.Title_FadeIn")*20, configFile.getInt("Settings.Title_Stay")*20, configFile.getInt("Settings.Title_FadeOut")*20);
        }

        if(configFile.getBoolean("Join.ActionBar")) {
            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ActionBar));
        }

        if(configFile.getBoolean("Join.Sounds")) {
            p.playSound(p.getLocation(), Sound.valueOf(configFile.getString("Settings.Sound_Type")), 1, 1);
        }

        if(configFile.getBoolean("Join.Particles")) {
            // Particles spawn after Settings.Particle_Delay seconds (3 becomes 60 ticks), at the
            // player's location at that moment, spread 1.2 blocks on each axis.
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.getWorld().spawnParticle(Particle.valueOf(configFile.getString("Settings.Particle_Type")), p.getLocation(), configFile.getInt("Settings.Particle_Amount"), 1.2, 1.2, 1.2);
                }
            }.runTaskLater(plugin, plugin.getConfig().getInt("Settings.Particle_Delay") * 20L);
        }

        // The joining player's world is tested.
        if (configFile.getStringList("General.Allowed_Worlds").contains(p.getWorld().getName())) {
            // A returning player gets Join. A first visit gets First_Join only when
            // Join.FirstJoin_Message is also on, and only such first joins in an allowed world
            // raise the first-join counter.
            if(configFile.getBoolean("Join.Join_Message")) {
                if (p.hasPlayedBefore()) {
                    e.setJoinMessage(Utils.translateColor(Join));
                }else if(configFile.getBoolean("Join.FirstJoin_Message")) {
                    e.setJoinMessage(Utils.translateColor(First_Join));
                    if (configFile.getBoolean("Join.FirstJoin_Counter")) {
                        int FirstJoin_Counter = dataConfig.getInt("Data.FirstJoin_Counter");
                        dataConfig.set("Data.FirstJoin_Counter", FirstJoin_Counter + 1);
                        dataConfig.save(dataFile);
                    }
                }
            }
        }
        // A per-player message replaces the world-based one chosen above.
        if (langFile.isSet("Join.Message_Per_Player." + p.getName())) {
            Message_Per_Player = PlaceholderAPI.setPlaceholders(p, Message_Per_Player);
            e.setJoinMessage(Utils.translateColor(Message_Per_Player));
        }

        if(configFile.getBoolean("General.Update_Notification")) {
            if(p.hasPermission("joincore.update")) {
                Messages.updateNotification(p);
            }
        }

        if(configFile.getBoolean("Join.Join_Counter")) {
            // The player's own count and the server total each go up by one. Absent keys read as
            // 0, so a first count is stored as 1.
            String PlayerId_JoinCounter = "Players." + p.getName() + " " + p.getUniqueId();
            int Join_Counter = dataConfig.getInt(PlayerId_JoinCounter + ".Join_Counter");
            int Total_Counter = dataConfig.getInt("Data.Join_Counter");
            dataConfig.set(PlayerId_JoinCounter + ".Join_Counter", Join_Counter + 1);
            dataConfig.set("Data.Join_Counter", Total_Counter + 1);
            dataConfig.save(dataFile);
        }

        // The per-player message is set again after the counter step. Message_Per_Player was
        // already filled at the earlier check, so the text is the same.
        if (langFile.isSet("Join.Message_Per_Player." + p.getName())) {
            e.setJoinMessage(Utils.translateColor(Message_Per_Player));
        }

        if(configFile.getBoolean("Join.Range_Message")) {
            // The range is in blocks. Only players in the joining player's world are measured, since
            // distance() throws IllegalArgumentException across worlds.
            double maxDist = configFile.getInt("Settings.Message_Range");
            for (Player online_players : Bukkit.getOnlinePlayers()) {
                if (online_players.getWorld().equals(p.getWorld()) && online_players.getLocation().distance(p.getLocation()) <= maxDist) {
                    online_players.sendMessage(Utils.translateColor(Join));
                    // Any player found in range clears the server-wide broadcast, so the Join text
                    // reaches only the players in range.
                    e.setJoinMessage(null);
                }
            }
        }

        if(configFile.getBoolean("Join.BossBar")) {
            // Settings.BossBar_Color and Settings.BossBar_Style must match BarColor and BarStyle
            // constant names, or valueOf throws.
            BossBar bar = Bukkit.createBossBar(Utils.translateColor(BossBar),
                    BarColor.valueOf(configFile.getString("Settings.BossBar_Color")),
                    BarStyle.valueOf(configFile.getString("Settings.BossBar_Style")));
            bar.setVisible(true);
            bar.addPlayer(p);
            // The bar is hidden and removed from the player after BossBar_Duration seconds. For
            // example, 5 becomes 100 ticks.
            new BukkitRunnable(){
                public void run() {
                    bar.setVisible(false);
                    bar.removePlayer(p);
                }
            }.runTaskLater(plugin, configFile.getInt("Settings.BossBar_Duration")*20L);
        }

        if (configFile.getBoolean("General.Silent_Mode")) {
            for (Player online_players : Bukkit.getOnlinePlayers()) {
                // Nothing happens here unless the joiner holds joincore.silent. In that case every
                // online holder of that permission gets Silent_Join and the public message is
                // cleared; otherwise the earlier message stands.
                if (p.hasPermission("joincore.silent")) {
                    if (online_players.hasPermission("joincore.silent")) {
                        online_players.sendMessage(Utils.translateColor(Silent_Join));
                        e.setJoinMessage(null);
                    }
                }
            }
        }else if(configFile.getBoolean("General.Op_Join") && p.hasPermission("joincore.op")) {
            e.setJoinMessage(Utils.translateColor(Op_Join));
        }
    }
}
