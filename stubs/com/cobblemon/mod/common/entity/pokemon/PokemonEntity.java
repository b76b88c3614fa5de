// Stand-in for the Pokemon mod's PokemonEntity: an entity that can be removed from the world.
package com.cobblemon.mod.common.entity.pokemon;

public class PokemonEntity {
    private boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }
}
