// Stand-in for the server, not the real one: loads plug-ins, players, console commands and ticks; no network, chunks, physics or game rules.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Becomes the server that Bukkit.getServer() returns. */
    public Server() {
        Bukkit.server = this;
    }

    /** Usage: java -jar stubs.jar plugin.jar... player... ; then one console command a line. */
    public static void main(String[] args) throws IOException {
        Server server = new Server();
        for (String arg : args) {
            if (arg.endsWith(".jar")) {
                server.loadPlugin(new File(arg));
            }
        }
        for (String arg : args) {
            if (!arg.endsWith(".jar")) {
                server.addPlayer(arg);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        server.disablePlugins();
    }

    /** Loads a plug-in jar or classes folder from its plugin.yml, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File jarOrClassesFolder) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrClassesFolder.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) {
            throw new IOException("No plugin.yml in " + jarOrClassesFolder);
        }
        Map<String, Object> yml;
        try (InputStream in = descriptor.openStream()) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin;
        try {
            plugin = loader.loadClass((String) yml.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot create the main class of " + jarOrClassesFolder, e);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        declared.forEach((name, command) -> commands.put(name.toLowerCase(Locale.ROOT),
                new Command(command == null ? null : (String) command.get("usage"), plugin)));
        new File("plugins").mkdirs();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** A player at (0.5, 64, 0.5), in SURVIVAL, who has just joined. */
    public Player addPlayer(String name) {
        Player player = new Player(new Location(world, 0.5, 64, 0.5, 0, 0));
        players.put(name.toLowerCase(Locale.ROOT), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The online player of that name, in any case, or null. */
    public Player getPlayer(String name) {
        // Exact names only; Bukkit also matches an online player by name prefix.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line for the sender through the plug-in that declares the command. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            if (!command.getOwner().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Sends the usage as written, even null; Bukkit replaces <command> with the label
                // and sends nothing for an empty usage.
                sender.sendMessage(command.getUsage());
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while running " + words[0] + ": " + e);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld() {
        return world;
    }

    /** Called by BukkitRunnable.runTaskTimer. */
    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /** One server tick: runs each scheduled task that is due, and forgets the cancelled ones. */
    public void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            task.tick();
        }
        tasks.removeIf(BukkitRunnable::isCancelled);
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }
}
