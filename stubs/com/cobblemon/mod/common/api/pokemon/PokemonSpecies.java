// Stand-in for the Pokemon mod's species table.
package com.cobblemon.mod.common.api.pokemon;

import java.util.HashMap;
import java.util.Map;

import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.resources.ResourceLocation;

public final class PokemonSpecies {
    /**
     * Filled by the species command here, not loaded from data as Cobblemon's species table is.
     */
    public static final Map<ResourceLocation, Species> SPECIES = new HashMap<>();

    private PokemonSpecies() {}

    public static Species getByIdentifier(ResourceLocation identifier) {
        return SPECIES.get(identifier);
    }
}
