// Stand-in for the raid-den mod's RaidJoinHelper: the raid each participant is in, and the queue with each player's key.
package com.necro.raid.dens.common.raids.helpers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class RaidJoinHelper {
    public static final Map<UUID, UUID> PARTICIPANTS = new HashMap<>();
    public static final Map<UUID, ItemStack> QUEUE = new HashMap<>();

    private RaidJoinHelper() {}

    /** False when the player already takes part in a raid. */
    public static boolean addParticipant(ServerPlayer player, UUID raid, boolean isHost, boolean sendMessage) {
        return PARTICIPANTS.putIfAbsent(player.getUUID(), raid) == null;
    }

    public static boolean isParticipatingOrInQueue(ServerPlayer player, boolean sendMessage) {
        return PARTICIPANTS.containsKey(player.getUUID()) || QUEUE.containsKey(player.getUUID());
    }

    public static void addToQueue(ServerPlayer player, ItemStack key) {
        QUEUE.put(player.getUUID(), key);
    }
}
