package teltero.cobblesafari.raiddencompat;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.necro.raid.dens.common.CobblemonRaidDens;
import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;
import com.necro.raid.dens.common.config.TierConfig;
import com.necro.raid.dens.common.data.dimension.RaidRegion;
import com.necro.raid.dens.common.data.raid.RaidBoss;
import com.necro.raid.dens.common.data.raid.UniqueKey;
import com.necro.raid.dens.common.dimensions.ModDimensions;
import com.necro.raid.dens.common.events.RaidEvents;
import com.necro.raid.dens.common.events.RaidJoinEvent;
import com.necro.raid.dens.common.network.RaidDenNetworkMessages;
import com.necro.raid.dens.common.raids.RaidInstance;
import com.necro.raid.dens.common.raids.helpers.RaidHelper;
import com.necro.raid.dens.common.raids.helpers.RaidJoinHelper;
import com.necro.raid.dens.common.raids.helpers.RaidRegionHelper;
import com.necro.raid.dens.common.registry.RaidDenRegistry;
import com.necro.raid.dens.common.util.ComponentUtils;
import com.necro.raid.dens.common.util.RaidUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import teltero.cobblesafari.api.DungeonRegistrationAPI;
import teltero.cobblesafari.block.dungeon.DungeonPortalBlockEntity;
import teltero.cobblesafari.dungeon.DungeonConfig;
import teltero.cobblesafari.raiddencompat.block.RaidCompatBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cobblesafari bridge for Cobblemon Raid Dens.
 *
 * <p>Hooks the raid den as an additional dungeon in CobbleSafari's <b>main portal pool</b>
 * via the existing {@link DungeonRegistrationAPI}. When a raid portal spawns, a hidden
 * raid crystal is created at the top of the portal's column using Raid Den's native
 * generation code. Entering the portal behaves like clicking a crystal in
 * Raid Den's standalone mode (raid start, key check, queue, join, ...).
 *
 * <p>No mixins, no event subscriptions — only CobbleSafari's public API plus existing
 * Raid Den public APIs (RaidHelper, RaidJoinHelper, RaidDenNetworkMessages, etc.).
 */
public final class CommonClass {

    /** Crystal lives at the very top of the portal's level — out of the way, never visible. */
    private static int getCrystalY(ServerLevel level) {
        // getMaxBuildHeight() is exclusive, so this is the highest placeable layer: with a build
        // limit of 320 the crystal sits at y=319. getRaidPortalTooltip recomputes the same
        // position, so both must keep using this method.
        return level.getMaxBuildHeight() - 1;
    }

    /**
     * A raid is considered broken if it's missing, or its boss PokemonEntity is missing
     * or was removed.
     */
    private static boolean isBossEntityRemoved(RaidInstance raid) {
        // A null raid counts as broken, so callers can pass an ACTIVE_RAIDS lookup straight in.
        if (raid == null) return true;
        PokemonEntity boss = raid.getBossEntity();
        return boss == null || boss.isRemoved();
    }

    /**
     * Recovery path: the previous boss is gone before the player came back. Spawn a fresh boss
     * and send the player back in, optionally registering them as a participant first.
     */
    private static boolean respawnBossAndReenter(ServerPlayer player, RaidCrystalBlockEntity crystalEntity,
                                                 MinecraftServer server, RaidRegion existingRegion, boolean addParticipantFirst) {
        // The participant is registered before the spawn, so a rejected join leaves no new boss
        // behind. A false return makes the caller close the raid.
        if (addParticipantFirst && !RaidJoinHelper.addParticipant(player, crystalEntity.getUuid(), true, true)) {
            return false;
        }
        // Respawns at scale 1.0, not at the den structure's scale modifier that startRaid uses.
        if (!crystalEntity.spawnRaidBoss(player.getUUID(), 1.0)) {
            return false;
        }
        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
        // The check stops the player from being listed twice in the raid's player list.
        if (raid != null && !raid.getPlayers().contains(player)) {
            raid.addPlayer(player);
        }
        RaidDenNetworkMessages.JOIN_RAID.accept(player, true);
        RaidUtils.teleportPlayerToRaid(player, server, existingRegion);
        crystalEntity.syncAspects(player);
        return true;
    }

    /** CobbleSafari portal UUID → crystal position & level. */
    private static final Map<UUID, CrystalData> portalToCrystal = new ConcurrentHashMap<>();

    /**
     * Entries live only in this static map. After a restart, getOrCreateCrystal finds the crystal
     * again at its computed position and re-adds the entry.
     */
    private record CrystalData(BlockPos pos, ResourceKey<Level> dimension) {}

    private static final Logger LOGGER = LoggerFactory.getLogger(Constants.MOD_NAME);
    private static final String RAID_DIMENSION_ID = "cobblemonraiddens:raid_dimension";
    /**
     * The same weight goes into DungeonConfig and the init log, so change it only here.
     */
    private static final int RAID_DUNGEON_SPAWN_WEIGHT = 1;

    private CommonClass() {}

    public static void init() {
        ResourceKey<Level> raidDimensionKey = ResourceKey.create(
                Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("cobblemonraiddens", "raid_dimension")
        );

        DungeonConfig config = new DungeonConfig(
                RAID_DIMENSION_ID,
                raidDimensionKey,
                "cobblemonraiddens:raid_den",
                0, RAID_DUNGEON_SPAWN_WEIGHT, 0, 0, 1,
                true,
                true
        );

        // If registration fails, none of the hooks below are registered. The raid portal then gets
        // no interceptor, no tooltip and no cleanup.
        boolean registered = DungeonRegistrationAPI.registerDungeon(config);
        if (!registered) {
            LOGGER.warn("Failed to register raid dimension (already registered?)");
            return;
        }

        // Replace CobbleSafari's portal-entry behavior with the Raid Den crystal flow.
        DungeonRegistrationAPI.registerPortalInterceptor(RAID_DIMENSION_ID, CommonClass::handlePortalInteraction);

        // When the portal expires, despawn the hidden crystal and close any active raid.
        DungeonRegistrationAPI.registerPortalExpirationHandler(RAID_DIMENSION_ID, CommonClass::handlePortalExpiration);

        // Dimensional restrictions for the raid dimension.
        DungeonRegistrationAPI.registerDimensionalRestrictions(RAID_DIMENSION_ID, false, false, true);

        // Provide a portal tooltip showing the boss preview, and generate the boss on portal spawn
        // so the tooltip has a crystal to read from.
        DungeonRegistrationAPI.registerPortalTooltipProvider(RAID_DIMENSION_ID, CommonClass::getRaidPortalTooltip);
        DungeonRegistrationAPI.registerPortalSpawnCallback(RAID_DIMENSION_ID, CommonClass::onRaidPortalSpawned);

        LOGGER.info("{} initialized -- raid dimension added to portal pool (weight: {})", Constants.MOD_NAME, RAID_DUNGEON_SPAWN_WEIGHT);
    }

    /**
     * Player entered the portal. Replicates the behavior of clicking the crystal block
     * directly in Raid Den's standalone world.
     */
    private static boolean handlePortalInteraction(
            ServerPlayer player,
            DungeonPortalBlockEntity portalEntity,
            DungeonConfig config) {

        // Every path returns true, even on errors, so CobbleSafari's default portal entry never
        // runs for this dungeon.
        MinecraftServer server = player.getServer();
        if (server == null) {
            LOGGER.error("No server for player {}", player.getName().getString());
            return true; // True = we handled it
        }

        ServerLevel raidDim = ModDimensions.getRaidDimension(server);
        if (raidDim == null) {
            LOGGER.error("Raid dimension is not loaded");
            return true;
        }

        UUID portalId = portalEntity.getPortalId();
        ServerLevel portalLevel = (ServerLevel) portalEntity.getLevel();
        if (portalLevel == null) {
            LOGGER.error("Portal {} has no level", portalId);
            return true;
        }

        // Reuses the crystal made when the portal spawned. It is created here if the spawn
        // callback was skipped or the block was lost.
        RaidCrystalBlockEntity crystalEntity = getOrCreateCrystal(portalLevel, portalEntity.getBlockPos(), portalId);
        if (crystalEntity == null) {
            player.displayClientMessage(ComponentUtils.getErrorMessage("message.cobblemonraiddens.raid.boss_spawn_failed"), true);
            return true;
        }
        // checkKey and startRaid call getRaidBoss() without a null check, so a crystal with no
        // boss must stop here.
        if (crystalEntity.getRaidBoss() == null) {
            player.displayClientMessage(ComponentUtils.getErrorMessage("message.cobblemonraiddens.raid.boss_spawn_failed"), true);
            return true;
        }

        BlockState blockState = crystalEntity.getBlockState();
        // An inactive crystal, or one with no clears left, rejects everyone, including current
        // participants.
        if (!crystalEntity.isActive(blockState) || crystalEntity.isAtMaxClears()) {
            player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.is_not_active"), true);
            return true;
        }

        // Already cleared this den?
        if (RaidHelper.hasClearedRaid(crystalEntity.getUuid(), player)) {
            player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.player_cleared"), true);
            return true;
        }

        // Player already participating?
        RaidRegion existingRegion = RaidRegionHelper.getRegion(crystalEntity.getUuid());
        // A participant whose region still exists re-enters without a key check and without using
        // up a key.
        if (existingRegion != null && crystalEntity.isPlayerParticipating(player)) {
            RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
            if (raid != null && !isBossEntityRemoved(raid)) {
                RaidDenNetworkMessages.JOIN_RAID.accept(player, true);
                if (!raid.getPlayers().contains(player)) raid.addPlayer(player);
                RaidUtils.teleportPlayerToRaid(player, server, existingRegion);
                crystalEntity.syncAspects(player);
                return true;
            }
            // Boss is gone: spawn a fresh one and send the player back in, or close the raid if that fails.
            if (!respawnBossAndReenter(player, crystalEntity, server, existingRegion, false)) {
                crystalEntity.closeRaid();
                player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.is_not_active"), true);
            }
            return true;
        }

        // Host returning without being listed as a participant: rejoin as host, respawning
        // the boss if it is gone.
        RaidInstance activeRaidForHost = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
        UUID activeHostUUID = activeRaidForHost != null ? activeRaidForHost.getHost() : null;
        // This covers a host who left the participant list while their raid stayed in
        // ACTIVE_RAIDS.
        if (activeHostUUID != null && activeHostUUID.equals(player.getUUID()) && !crystalEntity.isPlayerParticipating(player)) {
            if (existingRegion != null) {
                RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
                if (raid != null && !isBossEntityRemoved(raid)) {
                    RaidJoinHelper.addParticipant(player, crystalEntity.getUuid(), true, true);
                    RaidDenNetworkMessages.JOIN_RAID.accept(player, true);
                    if (!raid.getPlayers().contains(player)) raid.addPlayer(player);
                    RaidUtils.teleportPlayerToRaid(player, server, existingRegion);
                    crystalEntity.syncAspects(player);
                    return true;
                }
                // Boss is gone: register the player again, spawn a fresh boss and send them back in.
                if (!respawnBossAndReenter(player, crystalEntity, server, existingRegion, true)) {
                    crystalEntity.closeRaid();
                    player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.is_not_active"), true);
                }
                return true;
            }
            // Active raid without a region is broken state — wipe so the player can start a fresh raid.
            crystalEntity.closeRaid();
        }

        // null means the player was already told which key is missing. ItemStack.EMPTY means no
        // key is needed.
        ItemStack key = checkKey(player, crystalEntity);
        if (key == null) return true;

        // Returns without a message, and the key is kept.
        if (RaidJoinHelper.isParticipatingOrInQueue(player, true)) {
            return true;
        }

        // With no raid running, this player becomes host. Otherwise they ask the current host to
        // let them join.
        if (!crystalEntity.isInProgress()) {
            if (startRaid(player, crystalEntity, portalLevel, server)) {
                // The key is used up only after the raid really started or the request was sent.
                // Consuming ItemStack.EMPTY does nothing.
                key.consume(1, player);
            }
            return true;
        }

        if (crystalEntity.isFull()) {
            player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.lobby_is_full"), true);
            return true;
        }

        if (requestJoinRaid(player, crystalEntity, server, key)) {
            key.consume(1, player);
        }
        return true;
    }

    /**
     * Requires the crystal to have a non-null raid boss. Returns EMPTY when the crystal is open or
     * no key is required, the held stack when it passes, and null after telling the player why
     * not.
     */
    private static ItemStack checkKey(ServerPlayer player, RaidCrystalBlockEntity crystalEntity) {
        RaidBoss boss = crystalEntity.getRaidBoss();
        UniqueKey key = boss.getKey();
        TierConfig tierConfig = CobblemonRaidDens.TIER_CONFIG.get(boss.getTier());

        if (crystalEntity.isOpen()) return ItemStack.EMPTY;
        if (key.isEmpty() && !tierConfig.requiresKey()) return ItemStack.EMPTY;

        ItemStack held = player.getMainHandItem();
        if (!key.isEmpty()) {
            // The message shows only the part of the key's item id after the colon, e.g.
            // "modid:some_key" shows "some_key".
            if (!key.matches(held)) {
                player.displayClientMessage(ComponentUtils.getSystemMessage(
                        Component.translatable("message.cobblemonraiddens.raid.no_unique_key", key.item().split(":")[1])), true);
                return null;
            }
            // A matched unique key opens the crystal for later players, unless the tier wants a
            // unique key from everyone. Later entrants then pass the isOpen() check above.
            if (!tierConfig.allRequireUniqueKey()) crystalEntity.setOpen();
        } else if (tierConfig.requiresKey()) {
            if (!RaidUtils.isRaidDenKey(held)) {
                player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.no_key"), true);
                return null;
            }
        }
        return held;
    }


    /**
     * Closes the raid when {@link #startRaid} can't go through, so the crystal doesn't stay
     * "in progress" and block subsequent attempts.
     */
    private static void failRaidStart(ServerPlayer player, RaidCrystalBlockEntity crystalEntity) {
        // Tells the client the join failed before the raid is closed.
        RaidDenNetworkMessages.JOIN_RAID.accept(player, false);
        crystalEntity.closeRaid();
        player.displayClientMessage(ComponentUtils.getErrorMessage("message.cobblemonraiddens.raid.boss_spawn_failed"), true);
    }

    private static boolean startRaid(ServerPlayer player, RaidCrystalBlockEntity crystalEntity,
                                     ServerLevel portalLevel, MinecraftServer server) {
        RandomSource random = portalLevel.getRandom();
        // The den structure is picked first because both the region and the boss scale depend on
        // it.
        ResourceLocation structure = crystalEntity.getRaidBoss().getRandomDen(random);
        RaidRegion region = RaidRegionHelper.createRegion(crystalEntity.getUuid(), structure, random);

        if (region == null || !crystalEntity.spawnRaidBoss(player.getUUID(), RaidDenRegistry.getScaleModifier(structure))) {
            failRaidStart(player, crystalEntity);
            return false;
        }

        // Other mods can veto the join through RAID_JOIN. A veto undoes the start just like a
        // failed spawn.
        if (!RaidEvents.RAID_JOIN.postWithResult(new RaidJoinEvent(player, true, crystalEntity.getRaidBoss()))) {
            failRaidStart(player, crystalEntity);
            return false;
        }

        if (!RaidJoinHelper.addParticipant(player, crystalEntity.getUuid(), true, true)) {
            return false;
        }

        RaidHelper.initRequest(player, crystalEntity);
        // If the raid is missing after initRequest, the start is treated as failed.
        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
        if (raid == null) {
            LOGGER.error("Raid {} vanished from ACTIVE_RAIDS right after spawning", crystalEntity.getUuid());
            failRaidStart(player, crystalEntity);
            return false;
        }
        raid.addPlayer(player);
        RaidUtils.teleportPlayerToRaid(player, server, region);
        crystalEntity.syncAspects(player);
        Component bossName = speciesDisplayComponent(crystalEntity.getRaidBoss().getDisplaySpeciesIdentifier());
        player.displayClientMessage(ComponentUtils.getSystemMessage(
                Component.translatable("message.cobblemonraiddens.raid.raid_start", bossName)), true);
        return true;
    }

    private static boolean requestJoinRaid(ServerPlayer player, RaidCrystalBlockEntity crystalEntity,
                                           MinecraftServer server, ItemStack key) {
        RaidInstance activeRaid = RaidHelper.ACTIVE_RAIDS.get(crystalEntity.getUuid());
        UUID hostUUID = activeRaid != null ? activeRaid.getHost() : null;
        ServerPlayer raidHost = hostUUID != null ? server.getPlayerList().getPlayer(hostUUID) : null;

        // An absent or offline host cannot get the request, so nothing is queued and the key is
        // kept.
        if (raidHost == null) {
            player.displayClientMessage(ComponentUtils.getSystemMessage("message.cobblemonraiddens.raid.no_host"), true);
            return false;
        }

        // null is queued when no key was needed.
        RaidJoinHelper.addToQueue(player, key.isEmpty() ? null : key);
        RaidHelper.addRequest(raidHost, player);
        RaidDenNetworkMessages.REQUEST_PACKET.accept(raidHost, player.getName().getString());
        return true;
    }


    /**
     * Find or create the hidden raid crystal for a CobbleSafari portal.
     * Places a {@link RaidCompatBlock} at the top of the portal's column and lets the
     * crystal generate its raid boss.
     */
    private static RaidCrystalBlockEntity getOrCreateCrystal(ServerLevel level, BlockPos portalPos, UUID portalId) {
        CrystalData existing = portalToCrystal.get(portalId);
        if (existing != null) {
            ServerLevel existingLevel = level.getServer().getLevel(existing.dimension());
            if (existingLevel != null) {
                BlockEntity be = existingLevel.getBlockEntity(existing.pos());
                if (be instanceof RaidCrystalBlockEntity crystal) {
                    return crystal;
                }
            }
            // Drops a stale entry (level unloaded or crystal gone) and falls through to rebuild at
            // the computed position.
            portalToCrystal.remove(portalId);
        }

        // Place the crystal at the very top of the portal's level — out of the way,
        // unreachable, never visible to players.
        BlockPos crystalPos = new BlockPos(portalPos.getX(), getCrystalY(level), portalPos.getZ());

        // Reclaims a crystal already at that spot, e.g. when the map is empty after a restart.
        // This avoids placing a second block and regenerating the boss.
        BlockEntity existingBe = level.getBlockEntity(crystalPos);
        if (existingBe instanceof RaidCrystalBlockEntity existingCrystal) {
            portalToCrystal.put(portalId, new CrystalData(crystalPos, level.dimension()));
            return existingCrystal;
        }

        Block block = RaidCompatBlock.getRegisteredBlock();
        if (block == null) {
            LOGGER.error("RaidCompatBlock not registered");
            return null;
        }

        BlockState crystalState = block.defaultBlockState();

        // UPDATE_ALL updates neighbours and sends the change to clients.
        boolean placed = level.setBlock(crystalPos, crystalState, Block.UPDATE_ALL);
        if (!placed) {
            LOGGER.error("setBlock returned false for crystal at {}", crystalPos);
            return null;
        }

        BlockEntity be = level.getBlockEntity(crystalPos);
        if (be instanceof RaidCrystalBlockEntity crystal) {
            // The boss is generated only when the crystal is first placed, not when it is reused,
            // so returning players meet the same boss.
            crystal.generateRaidBoss(level, crystalPos, crystalState);
            portalToCrystal.put(portalId, new CrystalData(crystalPos, level.dimension()));
            LOGGER.info("Created hidden raid crystal at {} for portal {}", crystalPos, portalId);
            return crystal;
        }

        LOGGER.error("Failed to create RaidCompatBlockEntity at {} (got: {})", crystalPos,
            be != null ? be.getClass().getName() : "null");
        // Removes the placed block so a block without a crystal entity does not stay at the top.
        level.removeBlock(crystalPos, false);
        return null;
    }

    /** When a raid portal spawns, eagerly create + boss-generate hidden crystal so the tooltip works. */
    private static void onRaidPortalSpawned(ServerLevel level, DungeonPortalBlockEntity portalEntity) {
        // Without the registered block no crystal can exist, so this returns quietly instead of
        // logging an error as getOrCreateCrystal does.
        if (RaidCompatBlock.getRegisteredBlock() == null) {
            return;
        }
        getOrCreateCrystal(level, portalEntity.getBlockPos(), portalEntity.getPortalId());
    }

    /** When a portal expires, clean up the hidden crystal. */
    private static void handlePortalExpiration(MinecraftServer server, DungeonPortalBlockEntity portalEntity,
                                                DungeonConfig config) {
        UUID portalId = portalEntity.getPortalId();
        // The entry is removed first, so a second expiry for the same portal returns early.
        CrystalData crystalData = portalToCrystal.remove(portalId);
        if (crystalData == null) return;

        ServerLevel crystalLevel = server.getLevel(crystalData.dimension());
        if (crystalLevel == null) return;

        BlockEntity be = crystalLevel.getBlockEntity(crystalData.pos());
        if (be instanceof RaidCrystalBlockEntity crystal) {
            crystal.closeRaid();
            LOGGER.info("Closed raid at crystal {} (portal {} expired)", crystalData.pos(), portalId);
        }

        // The block is removed even when no crystal entity was found there.
        crystalLevel.removeBlock(crystalData.pos(), false);
        LOGGER.info("Portal {} expired, crystal at {} cleaned up", portalId, crystalData.pos());
    }

    /** Show the raid boss preview / tier as the portal tooltip. */
    public static String getRaidPortalTooltip(ServerLevel level, DungeonPortalBlockEntity portalEntity) {
        // Reads the computed position, not the map, so the tooltip works whenever a crystal sits
        // at the top of this column.
        BlockPos crystalPos = new BlockPos(portalEntity.getBlockPos().getX(), getCrystalY(level), portalEntity.getBlockPos().getZ());
        BlockEntity be = level.getBlockEntity(crystalPos);
        if (be instanceof RaidCrystalBlockEntity crystal) {
            RaidBoss boss = crystal.getRaidBoss();
            if (boss == null) return null;
            // Lazy init: createDisplayAspects() not yet called?
            if (boss.getDisplaySpeciesIdentifier() == null) {
                boss.createDisplayAspects();
            }
            String name = speciesDisplayString(boss.getDisplaySpeciesIdentifier());
            String stars = boss.getTier() != null ? boss.getTier().getStars() : "";
            // Gives "name stars", or "Raid stars" when there is no name, or null when both are
            // empty so no tooltip is shown.
            return name != null && !name.isEmpty() ? name + " " + stars : (stars.isEmpty() ? null : "Raid " + stars);
        }
        return null;
    }


    /** Returns a human-readable species name, or null. */
    private static String speciesDisplayString(ResourceLocation speciesId) {
        if (speciesId == null) return null;
        Species species = PokemonSpecies.getByIdentifier(speciesId);
        if (species != null) return species.getTranslatedName().getString();
        // A species missing from the registry falls back to its formatted id path.
        return formatSpeciesName(speciesId);
    }

    /** Returns a Component for messages — translated species name or fallback. */
    private static Component speciesDisplayComponent(ResourceLocation speciesId) {
        if (speciesId == null) return Component.literal("Raid Boss");
        Species species = PokemonSpecies.getByIdentifier(speciesId);
        if (species != null) return species.getTranslatedName();
        String fallback = formatSpeciesName(speciesId);
        return Component.literal(fallback != null ? fallback : "Raid Boss");
    }

    /**
     * Splits on '_' or space, capitalises each word and lowercases the rest: "mr_mime" gives "Mr
     * Mime", "TAPU_KOKO" gives "Tapu Koko". Repeated separators give repeated spaces.
     */
    private static String formatSpeciesName(ResourceLocation speciesId) {
        if (speciesId == null) return null;
        String path = speciesId.getPath();
        if (path == null || path.isEmpty()) return null;
        StringBuilder sb = new StringBuilder(path.length());
        boolean cap = true;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '_' || c == ' ') {
                sb.append(' ');
                cap = true;
            } else {
                if (cap) { sb.append(Character.toUpperCase(c)); cap = false; }
                else sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
