// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** A player; the setters that the plug-ins don't call stand for what a client would do. */
public class Player extends Entity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op, sneaking, blocking, flying, allowFlight;
    private float attackCooldown = 1;

    public Player(Location location) {
        super(location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getEyeLocation() {
        // Always 1.62 up, even sneaking; Bukkit lowers the eye then.
        return getLocation().subtract(0, -1.62, 0);
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    /** Always true: the stand-in has no terrain to block a view. */
    public boolean hasLineOfSight(Entity other) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        // Leaves flying as it is; Bukkit also stops flying when flight is disallowed.
        this.allowFlight = allowFlight;
    }

    /** The charge of the next swing, from 0 to 1. */
    public float getAttackCooldown() {
        return attackCooldown;
    }

    public void setAttackCooldown(float attackCooldown) {
        this.attackCooldown = attackCooldown;
    }
}
