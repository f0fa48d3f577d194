// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The player swaps the items of the two hands; the plug-ins only read the one bound for the main hand. */
public class PlayerSwapHandItemsEvent extends PlayerEvent {
    private final ItemStack mainHandItem;

    /**
     * Discards offHandItem; Bukkit's event keeps it.
     */
    public PlayerSwapHandItemsEvent(Player player, ItemStack mainHandItem, ItemStack offHandItem) {
        super(player);
        this.mainHandItem = mainHandItem;
    }

    /** The item the swap would put into the main hand. */
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }
}
