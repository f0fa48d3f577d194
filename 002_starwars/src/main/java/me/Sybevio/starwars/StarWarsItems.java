package me.Sybevio.starwars;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Each instance makes new stacks. Other classes match their items with equals, which compares
 * type, amount and meta.
 */
public class StarWarsItems {
// Creates the lightsaber items
    public final ItemStack handle = new ItemStack(Material.STICK); //handle and saber base item
    public final ItemStack saber = new ItemStack(Material.DIAMOND_SWORD);
    public final ItemStack blockItem = new ItemStack(Material.SHIELD); //blocking item

    public StarWarsItems(){
        ItemMeta itemMeta = saber.getItemMeta(); //gets the saber item meta
        itemMeta.setDisplayName(ChatColor.RED + "Lightsaber"); //sets name to red lightsaber
        itemMeta.setUnbreakable(true); //forces it to be unbreakable
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.AQUA + "Drop to throw lightsaber"); //lore line
        itemMeta.setLore(lore); //sets lore to the lore above
        saber.setItemMeta(itemMeta); //then does it to the actual lightsaber item
        itemMeta = handle.getItemMeta(); //get the handle item meta
        itemMeta.setDisplayName(ChatColor.RED + "Lightsaber Handle"); //set the name to red lightsaber handle
        handle.setItemMeta(itemMeta); //then sets the item meta
        itemMeta = blockItem.getItemMeta(); //gets block item meta
        itemMeta.setDisplayName(ChatColor.DARK_GRAY + " "); //sets name to a blank space so it is invisible
        itemMeta.setUnbreakable(true); //sets it to unbreakable
        // Also sets the same blank text as the localized name, matching the display name above.
        itemMeta.setLocalizedName(ChatColor.DARK_GRAY + " "); //this is the untranslated name
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES); //hides the attributes of the item
        // With attributes and the unbreakable tag hidden, the tooltip shows nothing extra.
        itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE); //hides the unbreakable tag
        blockItem.setItemMeta(itemMeta); //and gives those item meta changes to the item
    }
}
