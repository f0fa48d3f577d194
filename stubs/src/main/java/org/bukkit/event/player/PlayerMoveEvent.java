// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** The player moves from one location to another; the plug-ins read neither. */
public class PlayerMoveEvent extends PlayerEvent {
    /**
     * Discards from and to; Bukkit's event keeps both.
     */
    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
    }
}
