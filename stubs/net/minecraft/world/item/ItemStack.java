// Stand-in for Minecraft's ItemStack (a host class): an item id and a count.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerPlayer;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

    private final String item;
    private int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean is(String itemId) {
        return !isEmpty() && item.equals(itemId);
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    /**
     * The player is ignored; Minecraft skips the decrease for creative players.
     */
    public void consume(int amount, ServerPlayer player) {
        count = Math.max(0, count - amount);
    }
}
