// Stand-in for a Spigot server: loads one plug-in jar, runs the scheduler at 20 ticks a second and
// the typed lines "op NAME", "NAME /command args...", "console /command args..." and "stop" on one main thread.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, BukkitScheduler {

    private static final long TICK_NANOS = TimeUnit.SECONDS.toNanos(1) / 20;

    private final Map<String, Command> knownCommands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private Plugin plugin;

    // Read by plug-ins through reflection, as on a Spigot server.
    private final CommandMap commandMap = (fallbackPrefix, command) -> {
        List<String> labels = new ArrayList<>(command.getAliases());
        labels.add(0, command.getName());
        labels.add(fallbackPrefix + ":" + command.getName());
        labels.forEach(label -> knownCommands.putIfAbsent(label.toLowerCase(Locale.ROOT), command));
        // Gives true even when a label was already taken, unlike Bukkit's SimpleCommandMap, which
        // then gives false.
        return true;
    };

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        server.load(new File(args[0]));

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line == null) {
                server.tick();
                nextTick += TICK_NANOS;
            } else if (!server.dispatch(line)) {
                break;
            }
        }
        server.stop();
    }

    /** Loads the plug-in from a jar (or a folder of classes) with its plugin.yml, and enables it. */
    public void load(File jar) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin javaPlugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        javaPlugin.init(this, description, new File("plugins", description.getName()));
        plugin = javaPlugin;
        plugin.onEnable();
    }

    /** Runs one typed line; false for "stop". */
    public boolean dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length >= 2 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? console : player(words[0]);
            Command command = knownCommands.get(words[1].substring(1).toLowerCase(Locale.ROOT));
            if (command == null) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            } else {
                command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (words.length == 2 && words[0].equals("op")) {
            // Also puts the player online, which the op command of a real server does not.
            player(words[1]).setOp(true);
            console.sendMessage("Made " + words[1] + " a server operator");
        } else if (words.length == 1 && words[0].equals("stop")) {
            return false;
        } else if (!words[0].isEmpty()) {
            console.sendMessage("Type: op NAME | NAME /command args... | console /command args... | stop");
        }
        return true;
    }

    /** Runs the tasks whose delay has passed. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.dueTick <= currentTick) {
                tasks.remove(task);
                // A task that throws ends tick here, while a Spigot server's scheduler logs the
                // exception and goes on with the other tasks.
                task.runnable.run();
            }
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(currentTick + Math.max(1, delay), task);
        tasks.add(scheduled);
        return scheduled;
    }

    private class Task implements BukkitTask {

        private final long dueTick;
        private final Runnable runnable;
        private boolean cancelled;

        Task(long dueTick, Runnable runnable) {
            this.dueTick = dueTick;
            this.runnable = runnable;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }
}
