package me.Sybevio.starwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** The features that only this version has: the jedi double jump and the off-hand clean-up. */
class JediTest extends PluginTest {

    @Test
    void enableAlsoWritesTheJediDefaults() {
        // The per-test setup deletes config.yml, so these values can only come from the defaults
        // that enabling the plug-in writes to disk.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertTrue(config.getBoolean("jedi.allowJediDoubleJump"));
        assertTrue(config.getBoolean("jedi.double_jump.allowCooldown"));
        assertEquals(2, config.getLong("jedi.double_jump.cooldownTime"));
    }

    @Test
    void doubleJumpLaunchesOnceInTheCooldown() throws Exception {
        // With a plain block in hand the toggle-flight event stays uncancelled, so the jump is
        // left to the game.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        assertFalse(jump().isCancelled());
        // The unlit handle is enough. The jump is cancelled, flight is switched off and the
        // velocity (0, 0, 2) is twice the stub's facing for yaw 0 and pitch 0, which is (0, 0, 1).
        steve.getInventory().setItemInMainHand(items.handle);
        // Steve joins with flight off, so turning it on first lets the next assertion prove that
        // the handler switched it off.
        steve.setAllowFlight(true);
        assertTrue(jump().isCancelled());
        assertFalse(steve.getAllowFlight());
        LightsaberTest.assertVelocity(0, 0, 2, steve);

        // With the default cooldownTime of 2, a second jump 5 ms later does not launch. Turning
        // the cooldown off, or setting its time to 0, lets it launch.
        assertFalse(secondJumpLaunches(""));
        assertTrue(secondJumpLaunches("jedi: {double_jump: {allowCooldown: false}}"));
        assertTrue(secondJumpLaunches("jedi: {double_jump: {cooldownTime: 0}}"));
    }

    @Test
    void noDoubleJumpWhenTurnedOffOrInCreative() throws IOException {
        steve.getInventory().setItemInMainHand(items.saber);
        // Creative mode alone must stop the handler, even with the saber in hand.
        steve.setGameMode(GameMode.CREATIVE);
        assertFalse(jump().isCancelled());

        restartWithConfig("jedi: {allowJediDoubleJump: false}");
        // The restart gave a new, empty-handed Steve, so he needs the saber again.
        steve.getInventory().setItemInMainHand(items.saber);
        assertFalse(jump().isCancelled());
    }

    @Test
    void movingOnTheGroundAllowsFlightAgainOutsideTheCooldown() {
        // Steve stands at y 64, so y 63 is the block under his feet. Stub blocks are AIR until
        // set.
        server.getWorld().getBlockAt(0, 63, 0).setType(Material.STONE);
        steve.getInventory().setItemInMainHand(items.saber);
        move();
        assertTrue(steve.getAllowFlight());
        // Moving without a saber turns flight back off, not just leaves it alone.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        move();
        assertFalse(steve.getAllowFlight());

        steve.getInventory().setItemInMainHand(items.saber);
        // At y 70 the block below is AIR, so Steve counts as airborne and moving grants no flight.
        steve.teleport(new Location(server.getWorld(), 0.5, 70, 0.5, 0, 0));
        move();
        assertFalse(steve.getAllowFlight());
        steve.teleport(new Location(server.getWorld(), 0.5, 64, 0.5, 0, 0));
        // Standing on the stone but already flying also grants nothing.
        steve.setFlying(true);
        move();
        assertFalse(steve.getAllowFlight());

        steve.setFlying(false);
        // The jump starts the cooldown. Even with flight turned on by hand, moving inside it
        // switches flight off again.
        jump();
        steve.setAllowFlight(true);
        move();
        assertFalse(steve.getAllowFlight());
    }

    @Test
    void joiningAndRespawningClearTheBlockItem() {
        steve.getInventory().setItemInOffHand(items.blockItem);
        // Calls the join event directly for a player who is already online, apart from the one
        // addPlayer fired.
        call(new PlayerJoinEvent(steve));
        assertEquals(Material.AIR, steve.getInventory().getItemInOffHand().getType());
        steve.getInventory().setItemInOffHand(items.blockItem);
        call(new PlayerRespawnEvent(steve));
        assertEquals(Material.AIR, steve.getInventory().getItemInOffHand().getType());
    }

    /** With this config.yml, jumps with the saber twice, 5 ms apart, and tells whether the second one launched. */
    boolean secondJumpLaunches(String config) throws Exception {
        restartWithConfig(config);
        steve.getInventory().setItemInMainHand(items.saber);
        jump();
        // Zeroing the velocity means a z of 2 afterwards can only come from the second jump.
        steve.setVelocity(new Vector(0, 0, 0));
        // A real-time gap: well under a cooldownTime of 2, but long enough that a cooldown of 0
        // has already passed.
        Thread.sleep(5);
        // Both conditions must hold. A cancelled jump without the launch does not count.
        return jump().isCancelled() && steve.getVelocity().getZ() == 2;
    }

    PlayerToggleFlightEvent jump() {
        // The true flag means the player is trying to start flying, which is how a double tap of
        // jump reaches the server.
        return call(new PlayerToggleFlightEvent(steve, true));
    }

    void move() {
        // From and to are the same location, so the handler under test must not depend on actual
        // movement.
        call(new PlayerMoveEvent(steve, steve.getLocation(), steve.getLocation()));
    }
}
