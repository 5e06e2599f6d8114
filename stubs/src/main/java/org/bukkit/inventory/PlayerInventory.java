// Stand-in for the game server's PlayerInventory: the items a player holds, with no slot limit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();

    /** Adds the items; with no slot limit, nothing is left over. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        items.addAll(Arrays.asList(added));
        return new HashMap<>();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
