// Stand-in for the raid-den mod's RaidBoss: a species, a tier and a unique key, picking its den from the registry.
package com.necro.raid.dens.common.data.raid;

import java.util.List;

import com.necro.raid.dens.common.registry.RaidDenRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class RaidBoss {
    private final ResourceLocation species;
    private final RaidTier tier;
    private final UniqueKey key;
    private ResourceLocation displaySpecies;

    public RaidBoss(ResourceLocation species, RaidTier tier, UniqueKey key) {
        this.species = species;
        this.tier = tier;
        this.key = key;
    }

    public RaidTier getTier() {
        return tier;
    }

    public UniqueKey getKey() {
        return key;
    }

    public ResourceLocation getRandomDen(RandomSource random) {
        List<ResourceLocation> dens = List.copyOf(RaidDenRegistry.DENS.keySet());
        return dens.get(random.nextInt(dens.size()));
    }

    public void createDisplayAspects() {
        displaySpecies = species;
    }

    /** Null until createDisplayAspects has run. */
    public ResourceLocation getDisplaySpeciesIdentifier() {
        return displaySpecies;
    }
}
