/*
 * Deflects projectiles for a player who holds the lightsaber block item in the off hand. Main's
 * interact handler runs it as a repeating scheduler task. Each run checks the off hand and the
 * blocking state, then sends nearby moving arrows, snowballs and wither skulls the way the player
 * is looking. The task cancels itself when blocking stops, and Main reads isCancelled on the
 * stored task to decide whether a new one may start.
 */
package me.Sybevio.starwars;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class LightsaberBlockCheckTask extends BukkitRunnable {

    private final Player player;
    StarWarsItems StarItems = new StarWarsItems();
    ItemStack saber = StarItems.saber;
    ItemStack handle = StarItems.handle;
    ItemStack blockItem = StarItems.blockItem;
    Long entities = 0L;
    private Cooldowns LCooldown;

    public LightsaberBlockCheckTask(Cooldowns Cooldown, Player player) {
        this.LCooldown = Cooldown;
        this.player = player;
    }

    @Override
    public void run() {
        if (player.getInventory().getItemInOffHand().equals(blockItem)) {
            if (player.isBlocking()) {
                // The 10-block box is only a coarse search; the line-of-sight and under-4-blocks
                // checks below narrow it.
                for (Entity entity : player.getWorld().getNearbyEntities(player.getLocation(), 10, 10, 10)) {
                    if (player.hasLineOfSight(entity)) {
                        if (player.getLocation().distance(entity.getLocation()) < 4) {
                            if (entity instanceof Arrow || entity instanceof Snowball || entity instanceof WitherSkull) {
                                if (entity.getVelocity().getX() != 0.0 || entity.getVelocity().getY() != 0.0 || entity.getVelocity().getZ() != 0.0) {
                                    float ax = (float) player.getEyeLocation().getDirection().getX();
                                    float ay = (float) player.getEyeLocation().getDirection().getY();
                                    float az = (float) player.getEyeLocation().getDirection().getZ();
                                    // Horizontal parts are doubled and the vertical part is kept,
                                    // e.g. a view direction of (0.6, 0.0, 0.8) gives a velocity of
                                    // (1.2, 0.0, 1.6).
                                    entity.setVelocity(new Vector(ax * 2, ay, az * 2));
                                }
                            }
                        }
                    }
                }
            } else {
                // Emptying the off hand lets Main's interact handler, which needs an AIR off hand,
                // raise the block again.
                player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
                this.cancel();
            }
        } else {
            // The block item left the off hand some other way, so the task ends as well.
            this.cancel();
        }
    }
}
