// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, slot 0 being the main hand, and the off hand. An empty place reads as AIR. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand = new ItemStack(Material.AIR);

    public PlayerInventory() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ItemStack(Material.AIR);
        }
    }

    /** Puts each stack into the first empty slot. */
    public void addItem(ItemStack... items) {
        // Unplaced stacks are lost; Bukkit returns them as leftovers.
        for (ItemStack item : items) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].getType() == Material.AIR) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    public ItemStack getItemInMainHand() {
        // Always slot 0; Bukkit uses the held slot.
        return slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }

    /** Looks at every slot and the off hand. */
    public boolean contains(ItemStack item) {
        if (offHand.equals(item)) {
            return true;
        }
        for (ItemStack slot : slots) {
            if (slot.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Clears every slot, off hand included, that holds an equal stack. */
    public void remove(ItemStack item) {
        if (offHand.equals(item)) {
            offHand = new ItemStack(Material.AIR);
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].equals(item)) {
                slots[i] = new ItemStack(Material.AIR);
            }
        }
    }
}
