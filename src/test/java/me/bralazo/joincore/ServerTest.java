package me.bralazo.joincore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import stubs.Host;

/**
 * Runs JoinCore on the stand-in server (stubs.Host) in a temporary folder and returns what the
 * server printed, one line per effect.
 */
public abstract class ServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The version the update check answers: the plug-in's own when null. */
    protected String latestVersion;

    /** Where the update check asks: a file holding latestVersion when null. */
    protected String updateUrl;

    /** Starts the server with config.yml as shipped, changed by the given path and value pairs. */
    protected String start(Object... settings) throws Exception {
        System.setProperty("bstats.relocatecheck", "false");
        File latest = new File(folder.getRoot(), "latest.txt");
        String version = latestVersion == null ? load("plugin.yml").getString("version") : latestVersion;
        Files.write(latest.toPath(), version.getBytes(StandardCharsets.UTF_8));
        System.setProperty("joincore.updateUrl", updateUrl == null ? latest.toURI().toString() : updateUrl);
        save("config.yml", settings);
        return capture(() -> {
            Host.start(folder.getRoot());
            Host.load(getClass().getClassLoader());
            return null;
        });
    }

    /** Writes the plug-in's copy of a file, changed by the given path and value pairs. */
    protected void save(String name, Object... settings) throws Exception {
        YamlConfiguration file = load(name);
        for (int i = 0; i < settings.length; i += 2) {
            file.set((String) settings[i], settings[i + 1]);
        }
        file.save(file(name));
    }

    protected String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                Host.run(line);
            }
            return null;
        });
    }

    protected String stop() throws Exception {
        return capture(() -> {
            Host.stop();
            return null;
        });
    }

    protected File file(String name) {
        return new File(folder.getRoot(), "plugins/JoinCore/" + name);
    }

    protected static int count(String text, String line) {
        return (int) Arrays.stream(text.split("\n")).filter(line::equals).count();
    }

    private YamlConfiguration load(String name) throws Exception {
        File file = file(name).exists() ? file(name) : new File(getClass().getResource("/" + name).toURI());
        return YamlConfiguration.loadConfiguration(file);
    }

    private static String capture(Callable<?> action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            action.call();
        } finally {
            System.setOut(console);
        }
        console.print(out.toString("UTF-8"));
        return out.toString("UTF-8");
    }
}
