// Stand-in for the raid-den mod's RaidHelper: active raids by crystal, cleared players and join requests by host.
package com.necro.raid.dens.common.raids.helpers;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.raids.RaidInstance;

import net.minecraft.server.level.ServerPlayer;

public final class RaidHelper {
    public static final Map<UUID, RaidInstance> ACTIVE_RAIDS = new HashMap<>();
    public static final Map<UUID, Set<UUID>> CLEARED_RAIDS = new HashMap<>();
    public static final Map<UUID, Set<UUID>> JOIN_REQUESTS = new HashMap<>();

    private RaidHelper() {}

    public static boolean hasClearedRaid(UUID raid, ServerPlayer player) {
        return CLEARED_RAIDS.getOrDefault(raid, Set.of()).contains(player.getUUID());
    }

    /** The host starts with no join requests. */
    public static void initRequest(ServerPlayer host, RaidCrystalBlockEntity crystal) {
        JOIN_REQUESTS.put(host.getUUID(), new LinkedHashSet<>());
    }

    public static void addRequest(ServerPlayer host, ServerPlayer player) {
        JOIN_REQUESTS.computeIfAbsent(host.getUUID(), uuid -> new LinkedHashSet<>()).add(player.getUUID());
    }
}
