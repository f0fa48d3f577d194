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

    private final Player player; //Player that is blocking
    /**
     * Each task builds its own item set; the equals checks below still match because ItemStack
     * equality compares type, amount and meta.
     */
    StarWarsItems StarItems = new StarWarsItems(); //lightsaber items
    ItemStack saber = StarItems.saber;
    ItemStack handle = StarItems.handle;
    ItemStack blockItem = StarItems.blockItem;
    Long entities = 0L;
    private Cooldowns LCooldown; //cooldown class
    public LightsaberBlockCheckTask(Cooldowns Cooldown, Player player) {
        this.LCooldown = Cooldown; //get the cooldown class that runs in the main java file
        this.player = player; //Get the player
    }

    @Override
    public void run() {
        if (player.getInventory().getItemInOffHand().equals(blockItem)) { // Checks to see if the player's offhand is still equal to that of lightsaber block item
            if (player.isBlocking()) { //checks if player is blocking
                for (Entity entity : player.getWorld().getNearbyEntities(player.getLocation(), 10, 10, 10)) //loops through nearby entities
                {
                    if (player.hasLineOfSight(entity)) //Checks if in line of sight
                    {
                        // Only entities within 4 blocks are deflected, although the search box
                        // reaches 10 blocks each way.
                        if (player.getLocation().distance(entity.getLocation()) < 4) //check if its close enough to intersect with the player
                        {
                            if (entity instanceof Arrow || entity instanceof Snowball || entity instanceof WitherSkull) //check if entity is a deflectable projectile (arrow, snowball, wither skull)
                            {
                                // Resting projectiles, such as an arrow stuck in a block, have
                                // zero velocity and are left alone.
                                if (entity.getVelocity().getX() != 0 || entity.getVelocity().getY() != 0 || entity.getVelocity().getZ() != 0) //makes sure that the projectiles are moving
                                {
                                    float ax = (float) (player.getLocation().getDirection().getX()); //get the X direction
                                    float ay = (float) (player.getLocation().getDirection().getY()); //get the Y direction
                                    float az = (float) (player.getLocation().getDirection().getZ()); //get the Z direction
                                    // Sends the projectile along the player's look direction,
                                    // doubling the horizontal parts but not the vertical one.
                                    entity.setVelocity(new Vector(ax*2,ay,az*2)); //reflect the entity into player direction
                                }
                            }
                        }
                    }
                }
            } else {
                // Clears the offhand so the next non-sneaking right click with the saber can start
                // a fresh task.
                player.getInventory().setItemInOffHand(new ItemStack(Material.AIR)); //If player is not blocking then remove their block item
                this.cancel(); //Stop looping
            }
        } else {
            // Main only starts a new task for this player when the stored one reports isCancelled,
            // so every exit path must cancel.
            this.cancel(); //block item is gone, stop looping so a new block task can be started
        }
    }
}
