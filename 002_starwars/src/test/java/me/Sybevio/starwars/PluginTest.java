package me.Sybevio.starwars;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;

/** Loads the plug-in on a fresh stand-in server, as the server itself does, with Steve online. */
abstract class PluginTest {
    /**
     * Relative to the working folder. It is deleted before each test so that the plug-in writes
     * its defaults.
     */
    static final File CONFIG = new File("plugins/StarWars/config.yml");
    final StarWarsItems items = new StarWarsItems();
    Server server;
    Main plugin;
    Player steve;

    @BeforeEach
    void startWithoutConfig() throws IOException {
        Files.deleteIfExists(CONFIG.toPath());
        restart();
    }

    /** Starts a new server that loads the plug-in from this module's classes and config.yml. */
    void restart() throws IOException {
        // The old server and plug-in are dropped without onDisable. The new Server becomes what
        // Bukkit.getServer() returns.
        server = new Server();
        plugin = (Main) server.loadPlugin(new File("../classes"));
        steve = server.addPlayer("Steve");
    }

    void restartWithConfig(String yaml) throws IOException {
        Files.writeString(CONFIG.toPath(), yaml);
        restart();
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    PlayerInteractEvent rightClick() {
        return call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
