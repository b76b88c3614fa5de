// Stand-in for the raid-den mod's RaidRegion: a den structure placed at a spot of the raid dimension.
package com.necro.raid.dens.common.data.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public record RaidRegion(ResourceLocation structure, BlockPos centre) {}
