// Stand-in for the raid-den mod's dimensions: the raid dimension level of a server.
package com.necro.raid.dens.common.dimensions;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class ModDimensions {
    public static final ResourceKey<Level> RAID_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("cobblemonraiddens", "raid_dimension"));

    private ModDimensions() {}

    public static ServerLevel getRaidDimension(MinecraftServer server) {
        return server.getLevel(RAID_DIMENSION);
    }
}
