// Stand-in for the raid-den mod's RaidJoinEvent: a player joining a raid.
package com.necro.raid.dens.common.events;

import com.necro.raid.dens.common.data.raid.RaidBoss;

import net.minecraft.server.level.ServerPlayer;

public record RaidJoinEvent(ServerPlayer player, boolean isHost, RaidBoss raidBoss) {}
