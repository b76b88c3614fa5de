// Stand-in for the raid-den mod's registry: the den structures with their scale modifiers, and the boss pool.
package com.necro.raid.dens.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.necro.raid.dens.common.data.raid.RaidBoss;

import net.minecraft.resources.ResourceLocation;

public final class RaidDenRegistry {
    public static final Map<ResourceLocation, Double> DENS = new LinkedHashMap<>(
            Map.of(ResourceLocation.fromNamespaceAndPath("cobblemonraiddens", "raid_den"), 1.0));
    public static final List<RaidBoss> BOSSES = new ArrayList<>();

    private RaidDenRegistry() {}

    public static double getScaleModifier(ResourceLocation structure) {
        return DENS.getOrDefault(structure, 1.0);
    }
}
