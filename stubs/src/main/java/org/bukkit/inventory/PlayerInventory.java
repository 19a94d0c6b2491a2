// Stand-in for the Bukkit API: the items a player carries.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    /**
     * Appends without stacking or slot limit; Bukkit's returns what does not fit.
     */
    public void addItem(ItemStack... items) {
        this.items.addAll(Arrays.asList(items));
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
