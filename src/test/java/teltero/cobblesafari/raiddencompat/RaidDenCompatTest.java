/*
 * Tests the raid den integration from start to finish on a fresh server. A portal for the raid
 * dungeon spawned at y 64 places a RaidCompatBlockEntity crystal at y 319 in the same column, and
 * the imported enter, expire and tooltip hooks then drive a raid through that crystal. Raid state
 * lives in static maps of RaidHelper, RaidJoinHelper and RaidDenRegistry, so setUp empties three
 * of them and seeds a one-boss pool before each test. Tests that need separate raids use different
 * x, because each column has its own crystal and raid UUID.
 */
package teltero.cobblesafari.raiddencompat;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.data.raid.RaidBoss;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.necro.raid.dens.common.data.raid.UniqueKey;
import com.necro.raid.dens.common.dimensions.ModDimensions;
import com.necro.raid.dens.common.events.RaidEvents;
import com.necro.raid.dens.common.raids.RaidInstance;
import com.necro.raid.dens.common.raids.helpers.RaidHelper;
import com.necro.raid.dens.common.raids.helpers.RaidJoinHelper;
import com.necro.raid.dens.common.registry.RaidDenRegistry;
import com.necro.raid.dens.common.util.RaidUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;
import teltero.cobblesafari.block.dungeon.DungeonPortalBlockEntity;
import teltero.cobblesafari.raiddencompat.block.RaidCompatBlock;
import teltero.cobblesafari.raiddencompat.block.RaidCompatBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import static teltero.cobblesafari.api.DungeonRegistrationAPI.*;

class RaidDenCompatTest {
    static {
        // The first test asserts the block, block entity and dungeon registrations, and no test
        // registers them itself, so they must come from this load before any test runs.
        StandInServer.loadMod();
    }

    private static final String RAID = StandInServer.RAID_DUNGEON;
    private MinecraftServer server;
    private ServerLevel overworld;

    @BeforeEach
    void setUp() {
        // These maps are static and outlive each test, so a raid or participant left over from an
        // earlier test would change isInProgress, isFull and the refusal messages.
        RaidHelper.ACTIVE_RAIDS.clear();
        RaidJoinHelper.PARTICIPANTS.clear();
        RaidDenRegistry.BOSSES.clear();
        // With one boss in the pool, generateRaidBoss can only draw index 0, so every crystal gets
        // this tier-five boss unless a test replaces entry 0 first.
        RaidDenRegistry.BOSSES.add(boss("pikachu", RaidTier.TIER_FIVE, null));
        // Registers the species so that tooltips and start messages can show "Pikachu".
        PokemonSpecies.SPECIES.put(ResourceLocation.fromNamespaceAndPath("cobblemon", "pikachu"), new Species("Pikachu"));
        server = StandInServer.newServer();
        overworld = server.getLevel(Level.OVERWORLD);
    }

    /**
     * A null key gives a UniqueKey whose isEmpty is true, so the boss asks for no unique key item.
     */
    private static RaidBoss boss(String species, RaidTier tier, String key) {
        return new RaidBoss(ResourceLocation.fromNamespaceAndPath("cobblemon", species), tier, new UniqueKey(key));
    }

    private DungeonPortalBlockEntity spawn(int x) {
        return spawnPortal(overworld, new BlockPos(x, 64, 0), RAID);
    }

    private RaidCompatBlockEntity crystal(int x) {
        // Returns null when no block entity stands there, for example after expiry removes the
        // crystal.
        return (RaidCompatBlockEntity) overworld.getBlockEntity(new BlockPos(x, 319, 0));
    }

    private ServerPlayer player(String name, String item) {
        ServerPlayer player = new ServerPlayer(server, name);
        // The player holds exactly one item, so getCount shows whether entry used the key up (0)
        // or left it (1).
        player.mainHand = new ItemStack(item, 1);
        return player;
    }

    @Test
    void loadRegistersTheBlocksAndTheRaidDungeonOnce() {
        assertSame(RaidDenCompatMod.RAID_COMPAT_BLOCK.get(), BuiltInRegistries.BLOCK.get(
                ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "raid_compat_block")));
        assertSame(RaidDenCompatMod.RAID_COMPAT_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(
                ResourceLocation.fromNamespaceAndPath(Constants.MOD_ID, "raid_compat_be")));
        assertEquals(1, DUNGEONS.get(RAID).weight());
        for (Map<String, ?> hooks : List.of(INTERCEPTORS, EXPIRATION_HANDLERS, RESTRICTIONS, TOOLTIP_PROVIDERS, SPAWN_CALLBACKS)) {
            assertTrue(hooks.containsKey(RAID));
        }
        // Takes the entry out and calls init again; the entry must not come back, which shows
        // registration runs only once. The entry is then restored because the hook maps are static
        // and shared by later tests.
        boolean[] restrictions = RESTRICTIONS.remove(RAID);
        CommonClass.init();
        assertFalse(RESTRICTIONS.containsKey(RAID));
        RESTRICTIONS.put(RAID, restrictions);
    }

    @Test
    void portalSpawnPlacesACrystalAtTheTopAndReusesIt() {
        spawn(0);
        RaidCompatBlockEntity crystal = crystal(0);
        RaidBoss boss = crystal.getRaidBoss();
        assertNotNull(boss);
        // With an empty pool, a new draw would give a null boss. The same boss after the second
        // spawn therefore proves that the existing crystal was reused rather than generated again.
        RaidDenRegistry.BOSSES.clear();
        spawn(0);
        assertSame(crystal, crystal(0));
        assertSame(boss, crystal.getRaidBoss());
    }

    @Test
    void tooltipShowsNameAndStars() {
        // TIER_FIVE has ordinal 4, so getStars repeats the star 4 + 1 = 5 times.
        assertEquals("Pikachu ★★★★★", tooltip(spawn(0)));
        RaidDenRegistry.BOSSES.set(0, boss("mr_mime", RaidTier.TIER_TWO, null));
        // No species is registered for mr_mime, so the expected "Mr Mime" can only come from the
        // id's path.
        assertEquals("Mr Mime ★★", tooltip(spawn(1)));
        // A boss with no species id expects the plain "Raid" label; TIER_ONE gives one star.
        RaidDenRegistry.BOSSES.set(0, new RaidBoss(null, RaidTier.TIER_ONE, new UniqueKey(null)));
        DungeonPortalBlockEntity portal = spawn(2);
        assertEquals("Raid ★", tooltip(portal));
        overworld.removeBlock(new BlockPos(2, 319, 0), false);
        // Once the crystal block is gone, the portal's tooltip is expected to be null.
        assertNull(tooltip(portal));
    }

    @Test
    void enterStartsTheRaidAsHostAndUsesUpTheKey() {
        DungeonPortalBlockEntity portal = spawn(0);
        ServerPlayer alice = player("Alice", RaidUtils.RAID_DEN_KEY);
        assertTrue(enter(alice, portal));
        // Active raids are keyed by the crystal's UUID, so the raid is looked up through the
        // crystal.
        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystal(0).getUuid());
        assertEquals(alice.getUUID(), raid.getHost());
        assertEquals(List.of(alice), raid.getPlayers());
        assertSame(ModDimensions.getRaidDimension(server), alice.level);
        assertTrue(alice.received.contains("message.cobblemonraiddens.raid.raid_start [Pikachu]"));
        assertTrue(alice.mainHand.isEmpty());
    }

    /**
     * Every refusal still returns true from enter. It must send its message last, start no raid
     * and leave the single key in the hand.
     */
    private void assertRefused(int x, String item, Consumer<RaidCompatBlockEntity> setUp, String message) {
        DungeonPortalBlockEntity portal = spawn(x);
        setUp.accept(crystal(x));
        ServerPlayer player = player("Player" + x, item);
        assertTrue(enter(player, portal));
        assertEquals(message, player.received.get(player.received.size() - 1));
        assertFalse(crystal(x).isInProgress());
        assertEquals(1, player.mainHand.getCount());
    }

    @Test
    void refusedEntryStartsNoRaidAndKeepsTheKey() {
        String key = RaidUtils.RAID_DEN_KEY;
        // Tier five needs a key, since TIER_CONFIG sets requiresKey for ordinal 4 and up, and a
        // stick is not the raid den key.
        assertRefused(0, "minecraft:stick", crystal -> {}, "message.cobblemonraiddens.raid.no_key");
        // A tier-one boss with a unique key item refuses the ordinary raid den key, because
        // matches compares the item id. The message shows only the path, gold_key.
        RaidDenRegistry.BOSSES.set(0, boss("pikachu", RaidTier.TIER_ONE, "mymod:gold_key"));
        assertRefused(1, key, crystal -> {}, "message.cobblemonraiddens.raid.no_unique_key [gold_key]");
        RaidDenRegistry.BOSSES.set(0, boss("pikachu", RaidTier.TIER_FIVE, null));
        assertRefused(2, key, crystal -> crystal.setBlockState(crystal.getBlockState().setValue(RaidCrystalBlock.ACTIVE, false)),
                "message.cobblemonraiddens.raid.is_not_active");
        assertRefused(3, key, crystal -> RaidHelper.CLEARED_RAIDS.put(crystal.getUuid(), Set.of(player("Player3", key).getUUID())),
                "message.cobblemonraiddens.raid.player_cleared");
        // A listener that returns false makes postWithResult false, and the refusal arrives with
        // the "error: " prefix that getErrorMessage adds.
        RaidEvents.RAID_JOIN.listeners.add(event -> false);
        try {
            assertRefused(4, key, crystal -> {}, "error: message.cobblemonraiddens.raid.boss_spawn_failed");
        } finally {
            // RAID_JOIN is static, so the veto must be removed even when the assertion fails;
            // otherwise it would refuse joins in later tests.
            RaidEvents.RAID_JOIN.listeners.clear();
        }
        // A player with no server is expected to be ignored without any error: enter still returns
        // true, no raid starts and no message is sent.
        ServerPlayer offline = new ServerPlayer(null, "Offline");
        assertTrue(enter(offline, spawn(5)));
        assertTrue(RaidHelper.ACTIVE_RAIDS.isEmpty());
        assertTrue(offline.received.isEmpty());
    }

    @Test
    void enteringARunningRaidSendsTheHostARequestAndQueues() {
        DungeonPortalBlockEntity portal = spawn(0);
        ServerPlayer alice = player("Alice", RaidUtils.RAID_DEN_KEY);
        enter(alice, portal);
        ServerPlayer bob = player("Bob", RaidUtils.RAID_DEN_KEY);
        // The same stack object is expected in QUEUE, emptied, which shows the key moves from
        // Bob's hand into the queue instead of being copied.
        ItemStack bobsKey = bob.mainHand;
        assertTrue(enter(bob, portal));
        assertTrue(alice.received.contains("packet join request from Bob"));
        assertSame(bobsKey, RaidJoinHelper.QUEUE.get(bob.getUUID()));
        assertTrue(bobsKey.isEmpty());
        bob.mainHand = new ItemStack(RaidUtils.RAID_DEN_KEY, 1);
        // Bob is already queued, so isParticipatingOrInQueue holds and his new key stays at count
        // 1.
        enter(bob, portal);
        assertEquals(1, bob.mainHand.getCount());

        UUID raid = crystal(0).getUuid();
        // Three random participants plus Alice make 4, which equals MAX_PLAYERS, so isFull is true
        // and Carol receives only the full-lobby message.
        for (int i = 0; i < 3; i++) RaidJoinHelper.PARTICIPANTS.put(UUID.randomUUID(), raid);
        ServerPlayer carol = player("Carol", RaidUtils.RAID_DEN_KEY);
        enter(carol, portal);
        assertEquals(List.of("message.cobblemonraiddens.raid.lobby_is_full"), carol.received);

        RaidJoinHelper.PARTICIPANTS.values().removeIf(raid::equals);
        // Clearing the participants frees the lobby. Dropping Alice from the player list means the
        // host is not online, so Carol receives a second message, no_host, and is not queued.
        server.getPlayerList().players.remove(alice.getUUID());
        enter(carol, portal);
        assertEquals("message.cobblemonraiddens.raid.no_host", carol.received.get(1));
        assertFalse(RaidJoinHelper.QUEUE.containsKey(carol.getUUID()));
        assertEquals(1, carol.mainHand.getCount());
    }

    @Test
    void participantGoesBackWithoutAKeyAndAGoneBossIsRespawned() {
        DungeonPortalBlockEntity portal = spawn(0);
        ServerPlayer alice = player("Alice", RaidUtils.RAID_DEN_KEY);
        enter(alice, portal);
        // Alice's key was used up on the first entry; moving her back to the overworld checks that
        // a participant is teleported again with an empty hand.
        alice.level = overworld;
        enter(alice, portal);
        assertSame(ModDimensions.getRaidDimension(server), alice.level);

        RaidInstance raid = RaidHelper.ACTIVE_RAIDS.get(crystal(0).getUuid());
        PokemonEntity gone = raid.getBossEntity();
        gone.discard();
        // spawnRaidBoss discards any old boss and sets a new PokemonEntity, so the boss after this
        // entry must be a different, live object.
        enter(alice, portal);
        assertNotSame(gone, raid.getBossEntity());
        assertFalse(raid.getBossEntity().isRemoved());

        RaidJoinHelper.PARTICIPANTS.remove(alice.getUUID());
        // Alice is expected to be registered as a participant again without being added a second
        // time to the raid's player list.
        enter(alice, portal);
        assertTrue(crystal(0).isPlayerParticipating(alice));
        assertEquals(List.of(alice), raid.getPlayers());
    }

    @Test
    void expiryClosesTheRaidAndRemovesTheCrystalOnce() {
        DungeonPortalBlockEntity portal = spawn(0);
        enter(player("Alice", RaidUtils.RAID_DEN_KEY), portal);
        expire(server, portal);
        assertTrue(RaidHelper.ACTIVE_RAIDS.isEmpty());
        assertNull(crystal(0));
        spawn(0);
        RaidCompatBlockEntity next = crystal(0);
        // Runs the expiration handler a second time for the same portal, this time against a newly
        // spawned crystal, and expects that crystal to stay in place.
        EXPIRATION_HANDLERS.get(RAID).onExpire(server, portal, DUNGEONS.get(RAID));
        assertSame(next, crystal(0));
    }

    @Test
    void crystalTicksOnTheServerOnly() {
        spawn(0);
        RaidCompatBlockEntity crystal = crystal(0);
        RaidCompatBlock block = (RaidCompatBlock) RaidDenCompatMod.RAID_COMPAT_BLOCK.get();
        // No ticker is expected for this Level, which the test name marks as not being the server
        // side.
        assertNull(block.getTicker(new Level(Level.OVERWORLD, 320, true), crystal.getBlockState(), RaidDenCompatMod.RAID_COMPAT_BE.get()));
        overworld.tick();
        // A single server tick of the overworld should raise the crystal's tick count from 0 to 1.
        assertEquals(1, crystal.ticks);
    }
}
