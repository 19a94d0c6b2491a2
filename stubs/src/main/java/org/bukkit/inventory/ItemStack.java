// Stand-in for the Bukkit API: an amount of one material, with its display name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return itemMeta;
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
    }

    @Override
    public String toString() {
        return amount + " x " + type + " " + itemMeta;
    }
}
