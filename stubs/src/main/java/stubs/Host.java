// Stand-in for a Minecraft server: loads plug-in jars, reads console lines and prints one line for each effect.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import de.myzelyam.api.vanish.PlayerHideEvent;
import de.myzelyam.api.vanish.PlayerShowEvent;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public final class Host implements ConsoleCommandSender, PluginManager, BukkitScheduler {
    public static final Host server = new Host();
    public static File folder;
    public static PluginDescriptionFile loading;
    public static Map<String, PluginCommand> commands;
    public static List<JavaPlugin> enabled;
    public static List<Handler> handlers;
    public static Map<String, P> online;
    private static Map<String, P> known;
    private static Map<String, World> worlds;
    private static List<Task> tasks;
    private static long tick;

    public static void main(String[] args) throws Exception {
        start(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                say("Error in '" + line + "': " + e);
            }
        }
        stop();
        System.exit(0);
    }

    public static void start(File serverFolder) {
        folder = serverFolder;
        commands = new HashMap<>();
        enabled = new ArrayList<>();
        handlers = new ArrayList<>();
        online = new LinkedHashMap<>();
        known = new HashMap<>();
        worlds = new HashMap<>();
        tasks = new ArrayList<>();
        tick = 0;
    }

    @SuppressWarnings("unchecked")
    public static void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        loading = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, command) -> {
            commands.put(name, new PluginCommand());
            for (String alias : command.get("aliases")) {
                commands.put(alias, commands.get(name));
            }
        });
        say("Enabling " + loading.getName() + " v" + loading.getVersion());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        enabled.add(plugin);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            say("Error occurred while enabling " + loading.getName() + ": " + e);
            server.disablePlugin(plugin);
        }
    }

    public static void stop() {
        for (JavaPlugin plugin : new ArrayList<>(enabled)) {
            server.disablePlugin(plugin);
        }
    }

    public static void run(String line) {
        String[] words = line.split(" ");
        P player = words.length > 1 ? known.computeIfAbsent(words[1], P::new) : null;
        String rest = words.length > 2 ? line.substring(words[0].length() + words[1].length() + 2) : "";
        switch (words[0]) {
            case "join":
                player.location = new Location(worlds.computeIfAbsent(words.length > 2 ? words[2] : "world", W::new),
                        words.length > 5 ? Double.parseDouble(words[3]) : 0, words.length > 5 ? Double.parseDouble(words[4]) : 0,
                        words.length > 5 ? Double.parseDouble(words[5]) : 0);
                online.put(player.name, player);
                PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + player.name + " joined the game");
                server.callEvent(join);
                player.playedBefore = true;
                say("join message: " + join.getJoinMessage());
                break;
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00a7e" + player.name + " left the game");
                server.callEvent(quit);
                online.remove(player.name);
                say("quit message: " + quit.getQuitMessage());
                break;
            case "op":
                player.op = true;
                break;
            case "perm":
                player.permissions.add(rest);
                break;
            case "as":
                dispatch(player, rest);
                break;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player.view, player, player.menu.getItem(Integer.parseInt(rest)));
                server.callEvent(click);
                say(player.name + " click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
                break;
            case "tab":
                String[] args = rest.split(" ", -1);
                PluginCommand command = commands.get(args[0]);
                say(player.name + " tab: " + command.getTabCompleter().onTabComplete(player, command, args[0], Arrays.copyOfRange(args, 1, args.length)));
                break;
            case "vanish":
                server.callEvent(new PlayerHideEvent(player));
                break;
            case "show":
                server.callEvent(new PlayerShowEvent(player));
                break;
            case "wait":
                // Scheduled tasks run only inside this loop: the clock moves only when the console
                // sends wait with a number of seconds, 20 ticks each, while a real server ticks on
                // its own.
                for (long end = tick + 20 * Long.parseLong(words[1]); tick < end; ) {
                    List<Task> due = new ArrayList<>();
                    synchronized (server) {
                        tick++;
                        tasks.removeIf(task -> task.due <= tick && due.add(task));
                    }
                    due.forEach(task -> task.runnable.run());
                }
                break;
            default:
                dispatch(server, line);
        }
    }

    public static boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            say(sender.getName() + " unknown command: " + commandLine);
            return false;
        }
        // The command's permission is not tested, and no usage message follows a false result, as
        // Bukkit's PluginCommand would do.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void say(String line) {
        System.out.println(line.replaceAll("\u00a7.", ""));
    }

    public static BossBar bossBar(String title) {
        return new BossBar() {
            private boolean visible = true;

            public void setVisible(boolean visible) {
                this.visible = visible;
            }

            public void addPlayer(Player player) {
                say(player.getName() + " boss bar " + (visible ? "shown: " : "added hidden: ") + title);
            }

            public void removePlayer(Player player) {
                say(player.getName() + " boss bar removed: " + title);
            }
        };
    }

    // The console: every permission, and its messages printed as they are.
    public void sendMessage(String message) {
        say(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public String getName() {
        return "CONSOLE";
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found and their parameters are not checked, whereas Bukkit also
        // registers non-public handler methods and skips any whose single parameter is not an
        // Event.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    // The stand-in counts PlaceholderAPI and SuperVanish as enabled plug-ins.
    public boolean isPluginEnabled(String name) {
        return name.equals("PlaceholderAPI") || name.equals("SuperVanish") || enabled.stream().anyMatch(p -> p.getDescription().getName().equals(name));
    }

    public void disablePlugin(Plugin plugin) {
        // Only handlers are dropped; Bukkit also cancels the plugin's pending tasks, which here
        // stay scheduled.
        if (enabled.remove(plugin)) {
            say("Disabling " + plugin.getDescription().getName());
            ((JavaPlugin) plugin).onDisable();
            HandlerList.unregisterAll(plugin);
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, since no priorities exist here, unlike Bukkit, which
        // orders them by priority.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    // Bukkit logs this with the full stack trace at severe level; only the cause
                    // is printed here.
                    say("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getDescription().getName() + ": " + e.getCause());
                }
            }
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(tick + Math.max(1, delay), task);
        tasks.add(scheduled);
        return scheduled;
    }

    public static final class Handler {
        public final Plugin plugin;
        final Object listener;
        final Method method;

        Handler(Plugin plugin, Object listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    static final class Task implements BukkitTask {
        final long due;
        final Runnable runnable;

        Task(long due, Runnable runnable) {
            this.due = due;
            this.runnable = runnable;
        }
    }

    static final class W implements World {
        private final String name;

        W(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
            say(name + " particles: " + count + " " + particle + " at " + location);
        }
    }

    public static final class Menu implements Inventory {
        final String title;
        final ItemStack[] items;

        public Menu(int size, String title) {
            this.title = title;
            this.items = new ItemStack[size];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }
    }

    public static final class P implements Player {
        final String name;
        final Set<String> permissions = new HashSet<>();
        boolean op, playedBefore;
        Location location;
        Menu menu;
        InventoryView view;

        P(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            say(name + " chat: " + message);
        }

        public boolean hasPermission(String node) {
            // An op passes every node here, while Bukkit denies an op any registered permission
            // whose default is false.
            return op || permissions.contains(node);
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        public boolean hasPlayedBefore() {
            return playedBefore;
        }

        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            say(name + " title: " + title + " / " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)");
        }

        public Spigot spigot() {
            return new Spigot() {
                public void sendMessage(BaseComponent component) {
                    sendMessage(ChatMessageType.CHAT, component);
                }

                public void sendMessage(ChatMessageType position, BaseComponent component) {
                    say(name + (position == ChatMessageType.ACTION_BAR ? " action bar: " : " chat: ") + component.toLegacyText());
                }
            };
        }

        public void playSound(Location location, Sound sound, float volume, float pitch) {
            say(name + " sound: " + sound);
        }

        public Location getLocation() {
            return location;
        }

        public World getWorld() {
            return location.getWorld();
        }

        public InventoryView openInventory(Inventory inventory) {
            Menu opened = (Menu) inventory;
            StringBuilder items = new StringBuilder();
            for (int slot = 0; slot < opened.items.length; slot++) {
                if (opened.items[slot] != null) {
                    items.append(" [").append(slot).append(": ").append(opened.items[slot]).append("]");
                }
            }
            say(name + " menu opened: " + opened.title + items);
            menu = opened;
            return view = new InventoryView() {
                public String getTitle() {
                    return opened.title;
                }
            };
        }

        public void closeInventory() {
            // No InventoryCloseEvent is fired, unlike Bukkit.
            menu = null;
            say(name + " menu closed");
        }
    }
}
