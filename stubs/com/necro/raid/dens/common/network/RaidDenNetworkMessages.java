// Stand-in for the raid-den mod's network messages: each prints what the client would get.
package com.necro.raid.dens.common.network;

import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;

public final class RaidDenNetworkMessages {
    public static final BiConsumer<ServerPlayer, Boolean> JOIN_RAID =
            (player, joined) -> player.tell("packet join_raid " + joined);
    public static final BiConsumer<ServerPlayer, String> REQUEST_PACKET =
            (host, name) -> host.tell("packet join request from " + name);

    private RaidDenNetworkMessages() {}
}
