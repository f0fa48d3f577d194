package me.Sybevio.starwars;

import java.util.HashMap;
import java.util.UUID;

public class Cooldowns {
// HashMap with a player's UUID and within that HashMap another HashMap with a String and Long value.
// The String value will be what kind of cooldown it is, the Long value will be the time it will end.

    private HashMap<UUID, HashMap<String, Long>> cooldown = new HashMap<>();

	/**
	 * Throws NullPointerException when the player has no entry at all; returns null when the
	 * player exists but has no entry of this type.
	 */
	public Long getCooldown(UUID playerUUID, String cooldownType) {
        return cooldown.get(playerUUID).get(cooldownType);
    }

    /**
     * cooldownTime is in seconds and is stored as an absolute end time in milliseconds, e.g. 5
     * seconds at clock 1,000,000 stores 1,005,000. Setting it again overwrites the earlier end
     * time.
     */
    public void newCooldown(UUID playerUUID, Long cooldownTime, String cooldownType) {
        if (cooldown.containsKey(playerUUID)) { // Check to see if the Global hashmap has the player's UUID
            if (cooldown.get(playerUUID).containsKey(cooldownType)) { //Check to see if PLAYER UUID hashmap contains the cooldown type
                cooldown.get(playerUUID).remove(cooldownType); //If player has that cooldown then remove it
                cooldown.get(playerUUID).put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis()); //put new cooldown in the now empty hashmap slot
            } else { //If the PLAYER UUID hashmap doesn't contain the cooldown type then add it
                cooldown.get(playerUUID).put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis());
            }
        } else { //If the Global hashmap doesn't have the player's UUID then add it + the cooldown type
            HashMap<String, Long> tempCooldown = new HashMap<>(); // Make new hashmap
            tempCooldown.put(cooldownType, (cooldownTime * 1000) + System.currentTimeMillis()); // put new cooldown type in new hashmap
            cooldown.put(playerUUID, tempCooldown); // Put it into the global hashmap
        }
    }

    /**
     * Does nothing when the player or the type is absent; the player's inner map is kept even when
     * it ends up empty.
     */
    public void removeCooldown(UUID playerUUID, String cooldownType) {
        if (cooldown.containsKey(playerUUID)) { // check to see if the Global hashmap contains the player
            if (cooldown.get(playerUUID).containsKey(cooldownType)) { //check to see if the PLAYER hashmap contains the cooldown type
                cooldown.get(playerUUID).remove(cooldownType); //remove that cooldown type
            }
        }
    }

    /**
     * Returns true only once the stored end time is at or before now, so a running cooldown yields
     * false, and an absent player or type also yields false.
     */
    public boolean isOnCooldown(UUID playerUUID, String cooldownType) {
        if (cooldown.containsKey(playerUUID)) { // Check to see if Global hashmap has player UUID
            if (cooldown.get(playerUUID).containsKey(cooldownType)) { //Check if PLAYER hashmap contains cooldown type
                if (cooldown.get(playerUUID).get(cooldownType) <= System.currentTimeMillis()) { //Check to see if current time has passed cooldown end time.
                    return true; //if it has then return true
                }
                return false;
            }
            return false;
        }
        return false;
    }

}
