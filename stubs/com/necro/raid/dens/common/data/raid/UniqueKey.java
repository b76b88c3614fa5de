// Stand-in for the raid-den mod's UniqueKey: the item id a boss wants as its key, or null for none.
package com.necro.raid.dens.common.data.raid;

import net.minecraft.world.item.ItemStack;

public record UniqueKey(String item) {
    public boolean isEmpty() {
        return item == null;
    }

    public boolean matches(ItemStack stack) {
        return stack.is(item);
    }
}
