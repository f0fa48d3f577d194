// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final ItemStack currentItem;

    public InventoryClickEvent(ItemStack currentItem) {
        this.currentItem = currentItem;
    }

    /** The clicked item, or null for an empty place. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
