/*
 * Plugin entry point and its only event listener, built around the lightsaber items from
 * StarWarsItems. onEnable loads config.yml into fields before registering events, so handlers see
 * the configured values. Right-clicks switch between handle and saber, or raise a block that runs
 * a LightsaberBlockCheckTask per player. Other handlers keep the block item and the lit saber from
 * leaving their place, and a move/flight-toggle pair turns a second jump press into a launch
 * throttled by Cooldowns.
 */
package me.Sybevio.starwars;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Relative to the server's working directory; onEnable and saveConfig both build config.yml
	 * under it.
	 */
	public String folderLocation = "plugins/StarWars";
	public YamlConfiguration configFile;
	public Cooldowns Cooldown = new Cooldowns();

	/**
	 * These defaults are written to config.yml by loadConfig when their keys are missing, and
	 * replaced by the file's values when present.
	 */
	public double lightsaberDamage = 10;
	public boolean lightsaberAttackCooldown = true;
	public boolean lightsaberFireDamage = false;

	public boolean allowJediDoubleJump = true;
	public boolean jediDoubleJumpCooldown = true;
	/**
	 * Seconds, because Cooldowns.newCooldown multiplies by 1000, so 2 blocks the next double jump
	 * for 2000 ms.
	 */
	public long jediDoubleJumpCooldownTime = 2L;

	/**
	 * Latest deflect task per player; interact starts a new one only when none is stored or the
	 * stored one has cancelled itself.
	 */
	public HashMap<UUID, BukkitTask> jediDeflectBoolLoop = new HashMap<>();

	public void onEnable() {
		File loc = new File(folderLocation);
		loc.mkdir();
		File cf = new File(folderLocation + "/config.yml");
		configFile  = YamlConfiguration.loadConfiguration(cf);
		try {
			// Saving right after loading makes sure the file exists before loadConfig adds
			// defaults to it.
			configFile.save(cf);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Must follow the assignment of configFile, since loadConfig reads and writes through it.
		loadConfig();
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		saveConfig();
	}

	/**
	 * Handlers match these stacks with ItemStack.equals, so type, amount and meta must all agree
	 * for a held item to count.
	 */
	StarWarsItems StarItems = new StarWarsItems();

	ItemStack saber = StarItems.saber;
	ItemStack handle = StarItems.handle;
	ItemStack blockItem = StarItems.blockItem;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Server server = Bukkit.getServer();

		// Without the permission the whole check fails and the method falls through to return
		// false.
		if (label.equalsIgnoreCase("lightsaber") && sender.hasPermission("starwars.give")) {
			try {
				// A missing argument throws an index exception, and an unknown name gives null so
				// addItem throws; both end in the catch below.
				Player target = server.getPlayer(args[0]);
				target.getInventory().addItem(handle);
				sender.sendMessage(ChatColor.RED + "Lightsaber" + ChatColor.GREEN + " has been given to " + ChatColor.AQUA + "" + args[0]);
				return true;
			} catch(Exception e) {
				sender.sendMessage("That player doesn't exist");
				return true;
			}
		} else if (label.equalsIgnoreCase("test") && sender instanceof Player) {
			// Only a player can be set on fire; from the console this falls through and returns false.
			Player player = (Player) sender;
			player.setFireTicks(1000);
			return true;
		}

		return false;
	}

	@EventHandler
	public void interact(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Right-click turns the handle into the saber; with the saber, sneaking turns it back and
		// drops the block, while a plain click raises the block.
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (player.getInventory().getItemInMainHand().equals(handle)) {
				event.setCancelled(true);
				player.getInventory().setItemInMainHand(saber);
			} else if (player.getInventory().getItemInMainHand().equals(saber)) {
				if (player.isSneaking()) {
					event.setCancelled(true);
					player.getInventory().setItemInMainHand(handle);
					if (player.getInventory().getItemInOffHand().equals(blockItem)) {
						player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
					}
				} else {
					// The block item needs an empty off hand; with anything there the click goes
					// through unchanged.
					if (player.getInventory().getItemInOffHand().getType() != Material.AIR) {
						return;
					}
					if (jediDeflectBoolLoop.containsKey(player.getUniqueId())) {
						// A stored task that is still running means the block is already up, so
						// the click is left alone.
						if (jediDeflectBoolLoop.get(player.getUniqueId()).isCancelled()) {
							player.getInventory().setItemInOffHand(blockItem);
							// First run after 15 ticks, then every 6; if the player is not
							// blocking by that first run, the task clears the off hand and stops.
							BukkitTask task = new LightsaberBlockCheckTask(Cooldown, player).runTaskTimer(this, 15, 6);
							jediDeflectBoolLoop.remove(player.getUniqueId());
							jediDeflectBoolLoop.put(player.getUniqueId(), task);
							event.setCancelled(true);
						}
					} else {
						player.getInventory().setItemInOffHand(blockItem);
						BukkitTask task = new LightsaberBlockCheckTask(Cooldown, player).runTaskTimer(this, 15, 6);
						jediDeflectBoolLoop.put(player.getUniqueId(), task);
						event.setCancelled(true);
					}
				}

			}
		}

		// Disable light saber block
		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			// Cancelled so left-clicking with the handle does not act on blocks.
			if (player.getInventory().getItemInMainHand().equals(handle)) {
				event.setCancelled(true);
			}
		}

	}

	@EventHandler
	public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			Player attacker = (Player) event.getDamager();
			if(attacker.getInventory().getItemInMainHand().equals(saber)) {
				if (lightsaberAttackCooldown) {
					// getAttackCooldown runs from 0.0 to 1.0, so with damage 10 a half-charged
					// swing deals 5.
					event.setDamage(lightsaberDamage*attacker.getAttackCooldown());
					if(lightsaberFireDamage) {
						event.getEntity().setFireTicks(50);
					}
				} else {
					event.setDamage(lightsaberDamage);
					if(lightsaberFireDamage) {
						event.getEntity().setFireTicks(50);
					}
				}
			}
		}
	}

	@EventHandler
	public void InventoryClickEvent(InventoryClickEvent event) {
		ItemStack item = event.getCurrentItem();
		// getCurrentItem may be null, e.g. for clicks outside any slot.
		if (item != null && item.equals(blockItem)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void PlayerSwapHandItemsEvent(PlayerSwapHandItemsEvent event) {
		// getMainHandItem is the stack that would move into the main hand, here the off-hand block
		// item, so swapping it out is refused.
		if (event.getMainHandItem().equals(blockItem)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void PlayerDeathEvent(PlayerDeathEvent event) {
		// With keep-inventory nothing drops, so the block item is taken out of the kept inventory
		// here.
		if(event.getKeepInventory()) {
			Player player = event.getEntity();
			if (player.getInventory().contains(blockItem)) {
				player.getInventory().remove(blockItem);
			}
		}

		// Drops lose the block item and turn a saber into a handle; List.remove drops only the
		// first equal stack, so the later check acts only if a saber is still in the list.
		if(event.getDrops().contains(blockItem)) {
			event.getDrops().remove(blockItem);
			if(event.getDrops().contains(saber)) {
				event.getDrops().remove(saber);
				event.getDrops().add(handle);
			}
		}

		if(event.getDrops().contains(saber)) {
			event.getDrops().remove(saber);
			event.getDrops().add(handle);
		}
	}

	@EventHandler
	public void dropEvent(PlayerDropItemEvent event) {
		// The saber cannot be dropped; it has to be turned back into the handle first.
		if (event.getItemDrop().getItemStack().equals(saber)) {
			event.setCancelled(true);
		}
		if (event.getItemDrop().getItemStack().equals(handle)) {
		}
	}

	@EventHandler
	public void onPlayerFlyEvent(PlayerToggleFlightEvent event) {
		Player player = event.getPlayer();
		// Double jump works by flight toggles: onPlayerMoveEvent grants allowFlight on the ground,
		// and the next jump press arrives here as a toggle.
		if (player.getGameMode() == GameMode.CREATIVE) {
			return;
		}
		if (player.getInventory().getItemInMainHand().equals(saber) || player.getInventory().getItemInMainHand().equals(handle)) {
			if (!allowJediDoubleJump) {
				return;
			}
			if (jediDoubleJumpCooldown) {
				if (Cooldown.isOnCooldown(player.getUniqueId(), "jediDoubleJump")) {
					// Flight is cancelled in every branch so the player never really flies; only
					// the launch depends on the cooldown.
					player.setAllowFlight(false);
					event.setCancelled(true);
				} else {
					player.setAllowFlight(false);
					event.setCancelled(true);
					// Eye direction times 2, e.g. looking level at (0, 0, 1) gives a velocity of
					// (0, 0, 2).
					player.setVelocity(player.getEyeLocation().getDirection().multiply(2));
					// Stores an end time in ms under the same key onPlayerMoveEvent checks, so
					// flight is not granted again until it passes.
					Cooldown.newCooldown(player.getUniqueId(), jediDoubleJumpCooldownTime, "jediDoubleJump");
				}
			} else {
				player.setAllowFlight(false);
				event.setCancelled(true);
				player.setVelocity(player.getEyeLocation().getDirection().multiply(2));
			}
		}

	}

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (allowJediDoubleJump) {
			if (player.getInventory().getItemInMainHand().equals(saber) || player.getInventory().getItemInMainHand().equals(handle)) {
				if (player.getGameMode() != GameMode.CREATIVE) {
					// Flight is only granted again when the block below is not AIR and the player
					// is not flying, so each double jump needs a landing first.
					if (player.getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR && !player.isFlying()) {
						if (jediDoubleJumpCooldown) {
							if (Cooldown.isOnCooldown(player.getUniqueId(), "jediDoubleJump")) {
								player.setAllowFlight(false);
							} else {
								player.setAllowFlight(true);
							}
						} else {
							player.setAllowFlight(true);
						}
					}
				}
			} else if (player.getGameMode() != GameMode.CREATIVE) {
				// Flight granted for the double jump ends once the saber leaves the main hand.
				player.setAllowFlight(false);
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// A player who logged out or died while blocking can still have the block item; join and
		// respawn clear it.
		if(player.getInventory().getItemInOffHand().equals(blockItem)) {
			player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		if(player.getInventory().getItemInOffHand().equals(blockItem)) {
			player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
	}

	/**
	 * Writes this plugin's own configFile, not the configuration JavaPlugin.getConfig returns;
	 * onDisable calls it too.
	 */
	public void saveConfig() {
		File cf = new File(folderLocation + "/config.yml");
		try {
			configFile.save(cf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every key uses the same pattern: read it if present, otherwise write the field's default and
	 * save, so a fresh file ends up with all six keys.
	 */
	public void loadConfig() {
		try {
			if (configFile.contains("lightsaber.damage")) {
				lightsaberDamage = configFile.getDouble("lightsaber.damage");
			} else {
				configFile.set("lightsaber.damage", lightsaberDamage);
				saveConfig();
			}

			if (configFile.contains("lightsaber.attackCooldown")) {
				lightsaberAttackCooldown = configFile.getBoolean("lightsaber.attackCooldown");
			} else {
				configFile.set("lightsaber.attackCooldown", lightsaberAttackCooldown);
				saveConfig();
			}

			if (configFile.contains("lightsaber.fireDamage")) {
				lightsaberFireDamage = configFile.getBoolean("lightsaber.fireDamage");
			} else {
				configFile.set("lightsaber.fireDamage", lightsaberFireDamage);
				saveConfig();
			}

			if (configFile.contains("jedi.allowJediDoubleJump")) {
				allowJediDoubleJump = configFile.getBoolean("jedi.allowJediDoubleJump");
			} else {
				configFile.set("jedi.allowJediDoubleJump", allowJediDoubleJump);
				saveConfig();
			}
			if (configFile.contains("jedi.double_jump.allowCooldown")) {
				jediDoubleJumpCooldown = configFile.getBoolean("jedi.double_jump.allowCooldown");
			} else {
				configFile.set("jedi.double_jump.allowCooldown", jediDoubleJumpCooldown);
				saveConfig();
			}
			if (configFile.contains("jedi.double_jump.cooldownTime")) {
				jediDoubleJumpCooldownTime = configFile.getLong("jedi.double_jump.cooldownTime");
			} else {
				configFile.set("jedi.double_jump.cooldownTime", jediDoubleJumpCooldownTime);
				saveConfig();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}
