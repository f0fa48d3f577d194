// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
    public Arrow(Location location) {
        super(location);
    }
}
