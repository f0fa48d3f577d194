package me.Sybevio.starwars;

import java.util.HashMap;
import java.util.UUID;

/**
 * Class for cooldowns
 *
 *
 */

public class Cooldowns {

    /**
     * Maps each player to their named cooldowns, and each name to the epoch time in milliseconds
     * when that cooldown ends.
     */
    private HashMap<UUID, HashMap<String,Long>> cooldown = new HashMap<>();

    /**
     * @param playerUUID Need to pass in a player UUID.
     * @param cooldownType Need to say what cooldown type you are checking.
     * @return Will return the time when the cooldown will end in milliseconds.
     */
    public Long getCooldown(UUID playerUUID, String cooldownType) {
        // Throws a NullPointerException if the player has no cooldowns yet, and returns null if
        // the player has some but not this type.
        return cooldown.get(playerUUID).get(cooldownType);
    }

    /**
     * This will create a new cooldown.
     *
     * @param playerUUID Need to pass in the player uuid.
     * @param cooldownTime Need to say the time that it is going to be for.
     * @param cooldownType Need to give the cooldown a name so you can reference it later.
     */
    public void newCooldown(UUID playerUUID, Long cooldownTime, String cooldownType) {
        // Any earlier end time for this type is overwritten, so calling this again restarts the
        // cooldown from now.
        if (cooldown.containsKey(playerUUID)) {
            if (cooldown.get(playerUUID).containsKey(cooldownType)) {
                cooldown.get(playerUUID).remove(cooldownType);
                // The time is given in seconds and stored as an end time, e.g. 2 seconds at
                // now=1000 ms gives 3000.
                cooldown.get(playerUUID).put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis());
            } else {
                cooldown.get(playerUUID).put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis());
            }
        } else {
            HashMap<String, Long> tempCooldown = new HashMap<>();
            tempCooldown.put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis());
            cooldown.put(playerUUID, tempCooldown);
        }
    }

    /**
     * This will remove a cooldown.
     *
     * @param playerUUID Need to pass in the player uuid
     * @param cooldownType Need to give the cooldown that you want to remove.
     */
    public void removeCooldown(UUID playerUUID, String cooldownType) {
        // Does nothing when the player or the type is absent.
        if (cooldown.containsKey(playerUUID)) {
            if (cooldown.get(playerUUID).containsKey(cooldownType))
                cooldown.get(playerUUID).remove(cooldownType);
        }
    }

    /**
     * Is the player on a cooldown.
     *
     * @param playerUUID Need to pass in the player uuid.
     * @param cooldownType Need to say what cooldown type you are checking.
     * @return Will return a boolean value so you can say that the player is not allowed to preform a action or is allowed.
     */
    public boolean isOnCooldown(UUID playerUUID, String cooldownType) {
        if (cooldown.containsKey(playerUUID)) {
            if (cooldown.get(playerUUID).containsKey(cooldownType)) {
                // The cooldown still counts at the exact end millisecond. Expired entries are
                // never removed, so a later check simply returns false.
                return (cooldown.get(playerUUID).get(cooldownType) >= System.currentTimeMillis());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
