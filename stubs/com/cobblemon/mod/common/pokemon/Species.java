// Stand-in for the Pokemon mod's Species: a species known by its name.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.network.chat.Component;

public class Species {
    private final String name;

    public Species(String name) {
        this.name = name;
    }

    public Component getTranslatedName() {
        return Component.literal(name);
    }
}
