// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/** Something in a world; made with its location, which adds it to that world. */
public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    public Entity(Location location) {
        this.location = location.clone();
        location.getWorld().addEntity(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public Vector getVelocity() {
        // The stored vector itself; Bukkit returns a new copy.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
