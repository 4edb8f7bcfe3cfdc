/*
 * Plugin entry point. onEnable stores the static instance that the listeners read through
 * getInstance on every event. It then registers the listeners and the joincore command, loads the
 * configuration through ConfigurationManager, and sets up MySQL when config.yml enables it.
 * getLang and getData forward to that manager, so every caller reads the lang and data configs it
 * holds.
 */
package me.bralazo.joincore;

import me.bralazo.joincore.API.SuperVanish;
import me.bralazo.joincore.Events.ClickEvent;
import me.bralazo.joincore.Events.JoinEvent;
import me.bralazo.joincore.Events.QuitEvent;
import me.bralazo.joincore.Managers.CommandManager;
import me.bralazo.joincore.Managers.ConfigurationManager;
import me.bralazo.joincore.Managers.TabManager;
import me.bralazo.joincore.MySQL.MySQL;
import me.bralazo.joincore.MySQL.SQLGetter;
import me.bralazo.joincore.Notifications.Messages;
import me.bralazo.joincore.Utils.Metrics;
import me.bralazo.joincore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinCore extends JavaPlugin {


    /**
     * These fields are set when the server constructs the plugin, before onEnable runs.
     */
    private final ConfigurationManager CM = ConfigurationManager.getInstance();
    private final ConsoleCommandSender cs = Bukkit.getConsoleSender();
    private final PluginManager pm = Bukkit.getPluginManager();
    private static JoinCore instance;
    public MySQL SQL;
    public SQLGetter data;

    @Override
    public void onEnable() {
        // This is set first because listeners and other classes fetch the plugin through
        // getInstance and need it non-null.
        instance = this;
        registerEvents();
        registerCommands();
        // saveDefaultConfig writes the bundled config.yml only if none exists yet. It runs before
        // CM.setup and before the MySQL check read the configuration.
        saveDefaultConfig();
        CM.setup();
        SQL = new MySQL();
        data = new SQLGetter();
        new Metrics(this, 10910);

        // When MySQL is enabled, the connection is set up first and the table is created
        // afterwards.
        if (getConfig().getBoolean("General.MySQL.Enable")) {
            SQL.mysqlSetup();
            data.createTable();
        } else {
            cs.sendMessage(Utils.translateColor("[JoinCore] &cMySQL is not connected."));
        }

        Messages.updateMessage();
    }

    @Override
    public void onDisable() {
        // Unregistering every handler stops events from reaching these listeners after disable.
        HandlerList.unregisterAll(this);
        cs.sendMessage(Utils.translateColor("[JoinCore] Plugin successfully disabled."));
    }

    private void registerEvents(){
        pm.registerEvents(new JoinEvent(), this);
        pm.registerEvents(new QuitEvent(), this);
        // CommandManager is registered as a listener here. A separate instance serves as the
        // command executor in registerCommands.
        pm.registerEvents(new CommandManager(), this);
        pm.registerEvents(new ClickEvent(), this);

        // The vanish listener is registered only when either plugin is already enabled at this
        // point.
        if(Bukkit.getPluginManager().isPluginEnabled("SuperVanish") || Bukkit.getPluginManager().isPluginEnabled("PremiumVanish")) {
            pm.registerEvents(new SuperVanish(), this);
            Bukkit.getConsoleSender().sendMessage(Utils.translateColor("[JoinCore] &aSuperVanish or PremiumVanish found."));
        }
    }

    private void registerCommands() {
        // The joincore command must be declared in plugin.yml, or getCommand returns null.
        getCommand("joincore").setExecutor(new CommandManager());
        getCommand("joincore").setTabCompleter(new TabManager());
    }

    public FileConfiguration getLang() {
        return CM.getLang();
    }

    public FileConfiguration getData() {
        return CM.getData();
    }

    public static JoinCore getInstance() {
        return instance;
    }
}
