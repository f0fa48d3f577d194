// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** Blocks, all AIR until set, and the entities made in this world. No terrain, chunks or physics. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block());
    }

    /** Called by each new Entity. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** The entities inside the box reaching dx, dy and dz each way from the location. */
    public List<Entity> getNearbyEntities(Location location, double dx, double dy, double dz) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            // Compares positions only; Bukkit tests each entity's bounding box against the box.
            if (Math.abs(at.x - location.x) <= dx && Math.abs(at.y - location.y) <= dy && Math.abs(at.z - location.z) <= dz) {
                nearby.add(entity);
            }
        }
        return nearby;
    }
}
