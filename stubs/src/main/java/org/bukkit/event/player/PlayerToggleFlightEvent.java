// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The player starts (flying true) or stops flying; the plug-ins read neither. */
public class PlayerToggleFlightEvent extends PlayerEvent {
    /**
     * Discards flying, which Bukkit keeps for isFlying.
     */
    public PlayerToggleFlightEvent(Player player, boolean flying) {
        super(player);
    }
}
