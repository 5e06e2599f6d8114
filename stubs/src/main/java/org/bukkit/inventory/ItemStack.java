// Stand-in for the game server's ItemStack: an amount of an item type id.
package org.bukkit.inventory;

public class ItemStack {
    private final int type;
    private final int amount;

    public ItemStack(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return type + "x" + amount;
    }
}
