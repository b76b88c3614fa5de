// Stand-in for the raid-den mod's RaidUtils: raid den keys and the teleport into a raid region.
package com.necro.raid.dens.common.util;

import com.necro.raid.dens.common.data.dimension.RaidRegion;
import com.necro.raid.dens.common.dimensions.ModDimensions;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class RaidUtils {
    public static final String RAID_DEN_KEY = "cobblemonraiddens:raid_den_key";

    private RaidUtils() {}

    public static boolean isRaidDenKey(ItemStack stack) {
        return stack.is(RAID_DEN_KEY);
    }

    public static void teleportPlayerToRaid(ServerPlayer player, MinecraftServer server, RaidRegion region) {
        player.teleportTo(ModDimensions.getRaidDimension(server), region.centre());
    }
}
