// Stand-in for the raid-den mod's crystal block entity: its boss, its raid and a plain tick of its own.
package com.necro.raid.dens.common.blocks.entity;

import java.util.UUID;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.data.raid.RaidBoss;
import com.necro.raid.dens.common.raids.RaidInstance;
import com.necro.raid.dens.common.raids.helpers.RaidHelper;
import com.necro.raid.dens.common.raids.helpers.RaidJoinHelper;
import com.necro.raid.dens.common.raids.helpers.RaidRegionHelper;
import com.necro.raid.dens.common.registry.RaidDenRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class RaidCrystalBlockEntity extends BlockEntity {
    public static final int MAX_PLAYERS = 4;
    public static final int MAX_CLEARS = 1;

    private final UUID uuid = UUID.randomUUID();
    private RaidBoss raidBoss;
    private boolean open;
    public int clears;
    public int ticks;

    public RaidCrystalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public UUID getUuid() {
        return uuid;
    }

    public RaidBoss getRaidBoss() {
        return raidBoss;
    }

    /** Picks a boss from the pool with the level's random; an empty pool leaves none. */
    public void generateRaidBoss(Level level, BlockPos pos, BlockState state) {
        raidBoss = RaidDenRegistry.BOSSES.isEmpty() ? null
                : RaidDenRegistry.BOSSES.get(level.getRandom().nextInt(RaidDenRegistry.BOSSES.size()));
    }

    public boolean isActive(BlockState state) {
        return state.getValue(RaidCrystalBlock.ACTIVE);
    }

    public boolean isAtMaxClears() {
        return clears >= MAX_CLEARS;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen() {
        open = true;
    }

    public boolean isInProgress() {
        return RaidHelper.ACTIVE_RAIDS.containsKey(uuid);
    }

    public boolean isPlayerParticipating(ServerPlayer player) {
        return uuid.equals(RaidJoinHelper.PARTICIPANTS.get(player.getUUID()));
    }

    public boolean isFull() {
        return RaidJoinHelper.PARTICIPANTS.values().stream().filter(uuid::equals).count() >= MAX_PLAYERS;
    }

    /** Spawns a fresh boss for the raid, starting the raid for the host when none runs; needs a region and a boss. */
    public boolean spawnRaidBoss(UUID host, double scale) {
        if (RaidRegionHelper.getRegion(uuid) == null || raidBoss == null) return false;
        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.computeIfAbsent(uuid, id -> new RaidInstance(host));
        if (raid.getBossEntity() != null) raid.getBossEntity().discard();
        raid.setBossEntity(new PokemonEntity());
        return true;
    }

    /** Sends the boss's display aspects to the player, creating them first when needed. */
    public void syncAspects(ServerPlayer player) {
        if (raidBoss.getDisplaySpeciesIdentifier() == null) raidBoss.createDisplayAspects();
        player.tell("packet raid aspects " + raidBoss.getDisplaySpeciesIdentifier());
    }

    /** Ends the raid, its boss, its region and its participants. */
    public void closeRaid() {
        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.remove(uuid);
        if (raid != null && raid.getBossEntity() != null) raid.getBossEntity().discard();
        RaidRegionHelper.REGIONS.remove(uuid);
        RaidJoinHelper.PARTICIPANTS.values().removeIf(uuid::equals);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        ticks++;
        System.out.println("crystal at " + pos + " tick " + ticks + (isInProgress() ? ", raid running" : ""));
    }
}
