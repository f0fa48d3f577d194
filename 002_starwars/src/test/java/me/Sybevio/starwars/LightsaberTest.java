package me.Sybevio.starwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** The lightsaber features, which both plug-in versions have. */
class LightsaberTest extends PluginTest {
    /**
     * A plain item that no feature acts on, used as the neutral case in hands, drops and the off
     * hand.
     */
    final ItemStack stone = new ItemStack(Material.STONE);

    @Test
    void enableWritesTheDefaultsAndDisableSavesTheConfig() throws IOException {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals(10.0, config.getDouble("lightsaber.damage"));
        assertTrue(config.getBoolean("lightsaber.attackCooldown"));
        assertTrue(config.contains("lightsaber.fireDamage"));
        assertFalse(config.getBoolean("lightsaber.fireDamage"));

        // With the file gone, the damage value of 10 can only reappear if disabling the plug-in
        // saves its config.
        Files.delete(CONFIG.toPath());
        server.disablePlugins();
        assertEquals(10.0, YamlConfiguration.loadConfiguration(CONFIG).getDouble("lightsaber.damage"));
    }

    @Test
    void lightsaberCommandGivesTheHandleToThatPlayer() {
        // Steve is not op, and the stub's hasPermission returns op. The command therefore returns
        // false, the server sends the declared usage, and no handle is given.
        server.dispatchCommand(steve, "lightsaber Steve");
        assertEquals(List.of("/lightsaber <player>"), steve.getMessages());
        assertFalse(steve.getInventory().contains(items.handle));

        Player alex = server.addPlayer("Alex");
        alex.setOp(true);
        // The lowercase name still finds Steve, since Server.getPlayer ignores case, and the reply
        // echoes the name as typed. The unknown name and the missing argument each give the same
        // error.
        server.dispatchCommand(alex, "lightsaber steve");
        server.dispatchCommand(alex, "lightsaber Nobody");
        server.dispatchCommand(alex, "lightsaber");
        assertEquals(items.handle, steve.getInventory().getItemInMainHand());
        // The section-sign codes c, a and b are the stub's RED, GREEN and AQUA.
        assertEquals(List.of("\u00a7cLightsaber\u00a7a has been given to \u00a7bsteve", "That player doesn't exist", "That player doesn't exist"), alex.getMessages());
    }

    @Test
    void testCommandSetsTheSenderOnFire() {
        server.dispatchCommand(steve, "test");
        assertEquals(1000, steve.getFireTicks());
    }

    @Test
    void rightClickLightsTheHandleAndSneakingPutsItOut() {
        PlayerInventory inventory = steve.getInventory();
        inventory.setItemInMainHand(items.handle);
        // Both clicks are cancelled. After the right click on a block, the main hand holds the lit
        // saber.
        assertTrue(call(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK)).isCancelled());
        assertTrue(call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK)).isCancelled());
        assertEquals(items.saber, inventory.getItemInMainHand());

        // A second right click, now with the saber, puts the block item into the off hand.
        rightClick();
        assertEquals(items.blockItem, inventory.getItemInOffHand());
        // Sneaking while right-clicking turns the saber back into the handle and empties the off
        // hand.
        steve.setSneaking(true);
        assertTrue(rightClick().isCancelled());
        assertEquals(items.handle, inventory.getItemInMainHand());
        assertEquals(Material.AIR, inventory.getItemInOffHand().getType());
    }

    @Test
    void rightClickWithTheSaberStartsOneBlockTask() {
        PlayerInventory inventory = steve.getInventory();
        inventory.setItemInMainHand(items.saber);
        assertTrue(rightClick().isCancelled());
        assertEquals(items.blockItem, inventory.getItemInOffHand());
        BukkitTask task = plugin.jediDeflectBoolLoop.get(steve.getUniqueId());

        // With the block task still stored for Steve, emptying the off hand and clicking again
        // neither restores the block item nor replaces the task.
        inventory.setItemInOffHand(new ItemStack(Material.AIR));
        assertFalse(rightClick().isCancelled());
        assertEquals(Material.AIR, inventory.getItemInOffHand().getType());
        assertSame(task, plugin.jediDeflectBoolLoop.get(steve.getUniqueId()));

        // An off hand holding anything else is left untouched and the click is not cancelled.
        inventory.setItemInOffHand(stone);
        assertFalse(rightClick().isCancelled());
        assertEquals(stone, inventory.getItemInOffHand());
    }

    @Test
    void blockTaskDeflectsMovingProjectilesCloseByUntilBlockingStops() {
        // At yaw 90 the stub's facing is (-1, 0, 0). The arrow 2 blocks away moving at -1 should
        // come back at twice that, (-2, 0, 0).
        steve.teleport(new Location(server.getWorld(), 0.5, 64, 0.5, 90, 0));
        steve.getInventory().setItemInMainHand(items.saber);
        rightClick();
        steve.setBlocking(true);
        Entity arrow = moving(new Arrow(new Location(server.getWorld(), 2.5, 64, 0.5, 0, 0)));
        // The snowball is within reach but still, the skull is moving but 5 blocks away, and Alex
        // is a moving player. None of the three may be deflected.
        Entity still = new Snowball(new Location(server.getWorld(), 0.5, 65, 2.5, 0, 0));
        Entity far = moving(new WitherSkull(new Location(server.getWorld(), 5.5, 64, 0.5, 0, 0)));
        Entity player = moving(server.addPlayer("Alex"));
        // For the first 14 ticks the arrow keeps its velocity. The 15th tick is the first where
        // the deflection shows.
        tick(14);
        assertEquals(-1, arrow.getVelocity().getX());
        tick(1);
        assertVelocity(-2, 0, 0, arrow);
        assertVelocity(0, 0, 0, still);
        assertVelocity(-1, 0, 0, far);
        assertVelocity(-1, 0, 0, player);

        // Within 6 ticks of blocking stopping, the block item is gone and the stored task is
        // cancelled. A new right click then works again.
        steve.setBlocking(false);
        tick(6);
        assertEquals(Material.AIR, steve.getInventory().getItemInOffHand().getType());
        assertTrue(plugin.jediDeflectBoolLoop.get(steve.getUniqueId()).isCancelled());
        rightClick();
        assertEquals(items.blockItem, steve.getInventory().getItemInOffHand());
    }

    @Test
    void blockingStartsAgainAfterTheSaberIsPutOutWhileBlocking() {
        steve.getInventory().setItemInMainHand(items.handle);
        // The first right click lights the handle and the second starts blocking, so the task
        // captured next is the one that blocking started.
        rightClick();
        rightClick();
        BukkitTask first = plugin.jediDeflectBoolLoop.get(steve.getUniqueId());
        steve.setSneaking(true);
        rightClick();
        steve.setSneaking(false);
        // After putting the saber out while blocking, 30 idle ticks pass. Lighting and blocking
        // again must then give a new task and the block item.
        tick(30);
        rightClick();
        rightClick();
        assertEquals(items.blockItem, steve.getInventory().getItemInOffHand());
        assertNotSame(first, plugin.jediDeflectBoolLoop.get(steve.getUniqueId()));
    }

    @Test
    void saberHitDealsTheConfiguredDamage() throws IOException {
        Player alex = server.addPlayer("Alex");
        // At half charge the saber deals the default damage 10 times 0.5 = 5. A stone leaves the
        // event's damage of 1, and with fireDamage false Alex is not set alight.
        steve.setAttackCooldown(0.5f);
        steve.getInventory().setItemInMainHand(stone);
        assertEquals(1, call(new EntityDamageByEntityEvent(steve, alex, 1)).getDamage());
        steve.getInventory().setItemInMainHand(items.saber);
        assertEquals(5, call(new EntityDamageByEntityEvent(steve, alex, 1)).getDamage());
        assertEquals(0, alex.getFireTicks());

        // With attackCooldown off, the configured 4 is dealt despite the half charge, and
        // fireDamage sets Alex alight for 50 ticks.
        restartWithConfig("lightsaber: {damage: 4, attackCooldown: false, fireDamage: true}");
        // The restart made a new server, so Alex has to be added again.
        alex = server.addPlayer("Alex");
        steve.setAttackCooldown(0.5f);
        steve.getInventory().setItemInMainHand(items.saber);
        assertEquals(4, call(new EntityDamageByEntityEvent(steve, alex, 1)).getDamage());
        assertEquals(50, alex.getFireTicks());
    }

    @Test
    void theBlockItemCannotBeClickedOrSwappedIntoTheMainHand() {
        // Clicking the block item is cancelled. A saber or an empty slot (null) passes.
        assertTrue(call(new InventoryClickEvent(items.blockItem)).isCancelled());
        assertFalse(call(new InventoryClickEvent(items.saber)).isCancelled());
        assertFalse(call(new InventoryClickEvent(null)).isCancelled());
        // The swap is refused only when the block item would end up in the main hand, the first
        // item in Bukkit's constructor order.
        assertTrue(call(new PlayerSwapHandItemsEvent(steve, items.blockItem, items.saber)).isCancelled());
        assertFalse(call(new PlayerSwapHandItemsEvent(steve, items.saber, items.blockItem)).isCancelled());
    }

    @Test
    void deathDropsTheHandleInsteadOfTheSaberAndNoBlockItem() {
        // The drops list must be mutable because the handler edits it. [saber, blockItem, stone]
        // becomes [stone, handle], with the saber's handle appended at the end.
        List<ItemStack> drops = new ArrayList<>(List.of(items.saber, items.blockItem, stone));
        call(new PlayerDeathEvent(steve, drops, false));
        assertEquals(List.of(stone, items.handle), drops);
        drops = new ArrayList<>(List.of(items.saber));
        call(new PlayerDeathEvent(steve, drops, false));
        assertEquals(List.of(items.handle), drops);

        steve.getInventory().setItemInOffHand(items.blockItem);
        // With the third argument true and no drops, the block item must still be taken out of the
        // inventory.
        call(new PlayerDeathEvent(steve, new ArrayList<>(), true));
        assertFalse(steve.getInventory().contains(items.blockItem));
    }

    @Test
    void theSaberCannotBeDroppedButTheHandleCan() {
        // The lit saber cannot be thrown out, but the unlit handle can.
        assertTrue(call(new PlayerDropItemEvent(steve, new Item(steve.getLocation(), items.saber))).isCancelled());
        assertFalse(call(new PlayerDropItemEvent(steve, new Item(steve.getLocation(), items.handle))).isCancelled());
    }

    static Entity moving(Entity entity) {
        // Moves along -x, toward Steve at x 0.5 from the entities placed on +x.
        entity.setVelocity(new Vector(-1, 0, 0));
        return entity;
    }

    static void assertVelocity(double x, double y, double z, Entity entity) {
        Vector velocity = entity.getVelocity();
        // The 1e-6 tolerance absorbs rounding from the sine and cosine of the facing, and the
        // supplier prints the whole vector when an axis fails.
        assertEquals(x, velocity.getX(), 1e-6, velocity::toString);
        assertEquals(y, velocity.getY(), 1e-6, velocity::toString);
        assertEquals(z, velocity.getZ(), 1e-6, velocity::toString);
    }
}
