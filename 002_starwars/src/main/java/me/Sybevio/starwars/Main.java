package me.Sybevio.starwars;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener {

    public String folderLocation = "plugins/StarWars"; //folder path
    public YamlConfiguration configFile;
    public Cooldowns Cooldown = new Cooldowns(); //includes all the cooldown stuff for the starwars items
    public double lightsaberDamage = 10.0; //lightsaber damage
    public boolean lightsaberAttackCooldown = true; //lightsaber attack cooldown
    public boolean lightsaberFireDamage = false; //lightsaber fire damage
    /**
     * Holds the latest block-check task per player, so at most one check loop runs per player.
     */
    public HashMap<UUID, BukkitTask> jediDeflectBoolLoop = new HashMap<UUID, BukkitTask>();

    public void onEnable() {

        File loc = new File(folderLocation);
        // mkdir creates only the last folder, so this relies on the plugins folder already
        // existing.
        loc.mkdir();

        File cf = new File(folderLocation + "/config.yml");
        // Loading a missing file gives an empty configuration, and saving it right away creates
        // the file on disk.
        configFile = YamlConfiguration.loadConfiguration(cf);
        try {
            configFile.save(cf); //create the config
        } catch (IOException e) {
            e.printStackTrace();
        }

        loadConfig(); //load the config

        getServer().getPluginManager().registerEvents(this, this); //register the events
    }

    public void onDisable() {
        saveConfig(); //save the config
    }

    /**
     * Equality checks in the handlers below depend on these stacks matching the ones given out and
     * the ones used by the block task.
     */
    StarWarsItems StarItems = new StarWarsItems(); //create the lightsaber items
    ItemStack saber = StarItems.saber; //get the items from the lightsaber items
    ItemStack handle = StarItems.handle;
    ItemStack blockItem = StarItems.blockItem;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { //for the commands
        Server server = Bukkit.getServer();
        if (label.equalsIgnoreCase("lightsaber") && sender.hasPermission("starwars.give")) { //give players lightsabers handles
            try {
                // An unknown name gives a null player and a missing argument overflows the array;
                // both exceptions are caught and reported as a missing player.
                Player target = server.getPlayer(args[0]);
                target.getInventory().addItem(handle);
                sender.sendMessage(ChatColor.RED + "Lightsaber" + ChatColor.GREEN + " has been given to " + ChatColor.AQUA + "" + args[0]);
                return true;
            } catch (Exception e) {
                sender.sendMessage("That player doesn't exist");
                return true;
            }
        }
        if (label.equalsIgnoreCase("test") && sender instanceof Player) { //test cmd (ignore)
            // Only a player can be set on fire; from the console this falls through and returns false.
            Player player = (Player) sender;
            player.setFireTicks(1000);
            return true;
        }
        return false;
    }

    @EventHandler
    public void interact(PlayerInteractEvent event) {
        Player player = event.getPlayer(); //get the player from the player interact event
        if (((event.getAction() == Action.RIGHT_CLICK_AIR)||(event.getAction() == Action.RIGHT_CLICK_BLOCK)) && (player.getInventory().getItemInMainHand().equals(handle))) //checks if action is right click and if the item in the players hand is the lightsaber handle
        {
            event.setCancelled(true); //cancels event
            player.getInventory().setItemInMainHand(saber); //sets the players hand to the lightsaber
        }
        else if (((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) && (player.getInventory().getItemInMainHand().equals(saber))) { //checks if the player right clicked while holding the lightsaber
            if (player.isSneaking()) { //checks if player is sneaking while holding the saber
                event.setCancelled(true);
                player.getInventory().setItemInMainHand(handle); //transforms the lightsaber to the handle form
                if (player.getInventory().getItemInOffHand().equals(blockItem)) //checks if players offhand is still equal to that of lightsabers deflect item (if true removes the item)
                {
                    player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
                }
            } else { //if the player isn't sneaking
                if (player.getInventory().getItemInOffHand().getType() != Material.AIR) return; //if the offhand is anything other than air return method
                else { //if the offhand is air
                    if (jediDeflectBoolLoop.containsKey(player.getUniqueId())) //check if jedi deflect bool loop contains the player's uuid
                    {
                        // While the earlier task is still running, the click is not cancelled and
                        // no second task starts.
                        if (jediDeflectBoolLoop.get(player.getUniqueId()).isCancelled()) //checks if that bool loop is cancelled
                        {
                            player.getInventory().setItemInOffHand(blockItem);
                            // Waits 15 ticks before the first check, then checks every 6 ticks,
                            // giving the shield time to reach the blocking state.
                            BukkitTask task = new LightsaberBlockCheckTask(Cooldown, player).runTaskTimer(this, 15L, 6L); //starts a loop to check for deflect item
                            jediDeflectBoolLoop.remove(player.getUniqueId()); //remove the no longer started block item loop
                            jediDeflectBoolLoop.put(player.getUniqueId(), task); //add new bool loop with the player uuid (for deflect blocking checking)
                            event.setCancelled(true);
                        }
                    } else {
                        player.getInventory().setItemInOffHand(blockItem);
                        BukkitTask task = new LightsaberBlockCheckTask(Cooldown, player).runTaskTimer(this, 15L, 6L); //starts a loop to check for entities
                        jediDeflectBoolLoop.put(player.getUniqueId(), task);
                        event.setCancelled(true);
                    }
                }
            }
        }
        // Stops left clicks with the handle from affecting the world, for example breaking blocks.
        if ((event.getAction() == Action.LEFT_CLICK_AIR)|| (event.getAction() == Action.LEFT_CLICK_BLOCK)) { //checks if player left clicks while holding the lightsaber handle
            if (player.getInventory().getItemInMainHand().equals(handle)) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event) { //checks if the entity damaged another entity
        if (event.getDamager() instanceof Player) //checks if the damager is a player
        {
            Player attacker = (Player)event.getDamager(); //make the attacker a player
            if (attacker.getInventory().getItemInMainHand().equals(saber)) { //checks if the player was holding a lightsaber
                if (lightsaberAttackCooldown) { // if cooldown is in the config enabled
                    // getAttackCooldown is in the range 0 to 1, so a half-charged swing with
                    // damage 10 deals 5.
                    event.setDamage(lightsaberDamage * attacker.getAttackCooldown()); //set attacking entity damage to Lightsaber damage * attack cooldown
                    if (lightsaberFireDamage) { //checks if lightsaber fire damage is enabled
                        // 50 ticks is two and a half seconds at 20 ticks per second.
                        event.getEntity().setFireTicks(50); //set entity on fire for 50 in-game ticks
                    }
                } else { //if cooldown isn't enabled
                    event.setDamage(lightsaberDamage); //set lightsaber damage to static config damage
                    if (lightsaberFireDamage) { //if fire damage enabled
                        event.getEntity().setFireTicks(50); //set fire ticks to 50
                    }
                }
            }
        }
    }

    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent event) { //when player clicks inventory items
        ItemStack item = event.getCurrentItem(); //get the item they clicked
        if (item != null && item.equals(blockItem)) { //if they clicked the block item
            event.setCancelled(true); //cancel it
        }
    }
    @EventHandler
    public void PlayerSwapHandItemsEvent (PlayerSwapHandItemsEvent event) { //when a player swaps hands
        if (event.getMainHandItem().equals(blockItem)) //if item being swapped off of mainhand is identical to blocking item
        {
            event.setCancelled(true); //cancel
        }
    }
    @EventHandler
    public void PlayerDeathEvent(PlayerDeathEvent event) { //what happens on player death
        if (event.getKeepInventory()) { //if keep inventory is enabled in game
            Player player = event.getEntity(); //get player
            if (player.getInventory().contains(blockItem)) //if they have the block item
            {
                player.getInventory().remove(blockItem); //remove blocking item
            }
        }
        // List.remove takes out only the first matching stack.
        if (event.getDrops().contains(blockItem)) { //if drops contains blocking item
            event.getDrops().remove(blockItem); //remove it
            if (event.getDrops().contains(saber)) { //if it also contains lightsaber when blocking item was removed from drops
                event.getDrops().remove(saber); //remove saber
                event.getDrops().add(handle); //then add handle
            }
        }
        // A saber is never dropped on death; a handle drops instead, so the next player must right
        // click to light it.
        if (event.getDrops().contains(saber)) //if drops contains saber after blocking removed
        {
            event.getDrops().remove(saber); //remove saber
            event.getDrops().add(handle); //add handle instead
        }
    }
    @EventHandler
    public void dropEvent(PlayerDropItemEvent event) { //when player drops an item
        // The saber can only leave the hand by turning it back into a handle, since drop attempts
        // are cancelled.
        if (event.getItemDrop().getItemStack().equals(saber)) { //if they drop the saber
            event.setCancelled(true); //cancel the event
        }
        if (event.getItemDrop().getItemStack().equals(handle)) //if they drop the handle
        {
        }
    }
    public void saveConfig() { //save config function
        File cf = new File(folderLocation + "/config.yml");
        try {
            configFile.save(cf);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * For each key that is missing, the current default is written back and the file saved, so the
     * config file ends up listing every option.
     */
    public void loadConfig() { //this function loads the config variables in a try catch
        try {
            if (configFile.contains("lightsaber.damage")) {
                lightsaberDamage = configFile.getDouble("lightsaber.damage");
            } else { //if the value is not found then update the config file + save it
                configFile.set("lightsaber.damage", lightsaberDamage);
                saveConfig();
            }
            if (configFile.contains("lightsaber.attackCooldown")) {
                lightsaberAttackCooldown = configFile.getBoolean("lightsaber.attackCooldown");
            } else {
                configFile.set("lightsaber.attackCooldown", lightsaberAttackCooldown);
                saveConfig();
            }
            if (configFile.contains("lightsaber.fireDamage")){
                lightsaberFireDamage = configFile.getBoolean("lightsaber.fireDamage");
            } else {
                configFile.set("lightsaber.fireDamage", lightsaberFireDamage);
                saveConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
