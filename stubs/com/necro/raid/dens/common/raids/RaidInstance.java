// Stand-in for the raid-den mod's RaidInstance: a running raid's host, boss and players.
package com.necro.raid.dens.common.raids;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stores state only: no battle runs here, unlike the mod's raid instance.
 */
public class RaidInstance {
    private final UUID host;
    private final List<ServerPlayer> players = new ArrayList<>();
    private PokemonEntity bossEntity;

    public RaidInstance(UUID host) {
        this.host = host;
    }

    public UUID getHost() {
        return host;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public PokemonEntity getBossEntity() {
        return bossEntity;
    }

    public void setBossEntity(PokemonEntity bossEntity) {
        this.bossEntity = bossEntity;
    }
}
