// Stand-in for the raid-den mod's RaidRegionHelper: one region of the raid dimension per raid, 512 blocks apart.
package com.necro.raid.dens.common.raids.helpers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.necro.raid.dens.common.data.dimension.RaidRegion;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public final class RaidRegionHelper {
    public static final Map<UUID, RaidRegion> REGIONS = new HashMap<>();
    private static int created;

    private RaidRegionHelper() {}

    public static RaidRegion getRegion(UUID raid) {
        return REGIONS.get(raid);
    }

    public static RaidRegion createRegion(UUID raid, ResourceLocation structure, RandomSource random) {
        RaidRegion region = new RaidRegion(structure, new BlockPos(created++ * 512, 64, 0));
        REGIONS.put(raid, region);
        return region;
    }
}
