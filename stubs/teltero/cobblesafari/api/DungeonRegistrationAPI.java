// Stand-in for the dungeon-portal mod's registration API: stores each registration; its host side calls the hooks for a portal.
package teltero.cobblesafari.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import teltero.cobblesafari.block.dungeon.DungeonPortalBlockEntity;
import teltero.cobblesafari.dungeon.DungeonConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class DungeonRegistrationAPI {
    public interface PortalInterceptor {
        boolean intercept(ServerPlayer player, DungeonPortalBlockEntity portal, DungeonConfig config);
    }

    public interface PortalExpirationHandler {
        void onExpire(MinecraftServer server, DungeonPortalBlockEntity portal, DungeonConfig config);
    }

    public static final Map<String, DungeonConfig> DUNGEONS = new LinkedHashMap<>();
    public static final Map<String, PortalInterceptor> INTERCEPTORS = new HashMap<>();
    public static final Map<String, PortalExpirationHandler> EXPIRATION_HANDLERS = new HashMap<>();
    public static final Map<String, boolean[]> RESTRICTIONS = new HashMap<>();
    public static final Map<String, BiFunction<ServerLevel, DungeonPortalBlockEntity, String>> TOOLTIP_PROVIDERS = new HashMap<>();
    public static final Map<String, BiConsumer<ServerLevel, DungeonPortalBlockEntity>> SPAWN_CALLBACKS = new HashMap<>();

    private DungeonRegistrationAPI() {}

    public static boolean registerDungeon(DungeonConfig config) {
        return DUNGEONS.putIfAbsent(config.id(), config) == null;
    }

    public static void registerPortalInterceptor(String dungeonId, PortalInterceptor interceptor) {
        INTERCEPTORS.put(dungeonId, interceptor);
    }

    public static void registerPortalExpirationHandler(String dungeonId, PortalExpirationHandler handler) {
        EXPIRATION_HANDLERS.put(dungeonId, handler);
    }

    public static void registerDimensionalRestrictions(String dungeonId, boolean... restrictions) {
        RESTRICTIONS.put(dungeonId, restrictions);
    }

    public static void registerPortalTooltipProvider(String dungeonId, BiFunction<ServerLevel, DungeonPortalBlockEntity, String> provider) {
        TOOLTIP_PROVIDERS.put(dungeonId, provider);
    }

    public static void registerPortalSpawnCallback(String dungeonId, BiConsumer<ServerLevel, DungeonPortalBlockEntity> callback) {
        SPAWN_CALLBACKS.put(dungeonId, callback);
    }

    /** Host side from here on; enter answers false when the default portal entry would run. */
    public static DungeonPortalBlockEntity spawnPortal(ServerLevel level, BlockPos pos, String dungeonId) {
        DungeonPortalBlockEntity portal = new DungeonPortalBlockEntity(pos, dungeonId);
        level.setBlockEntity(portal);
        SPAWN_CALLBACKS.getOrDefault(dungeonId, (lvl, p) -> {}).accept(level, portal);
        return portal;
    }

    public static String tooltip(DungeonPortalBlockEntity portal) {
        var provider = TOOLTIP_PROVIDERS.get(portal.getDungeonId());
        return provider == null ? null : provider.apply((ServerLevel) portal.getLevel(), portal);
    }

    public static boolean enter(ServerPlayer player, DungeonPortalBlockEntity portal) {
        PortalInterceptor interceptor = INTERCEPTORS.get(portal.getDungeonId());
        return interceptor != null && interceptor.intercept(player, portal, DUNGEONS.get(portal.getDungeonId()));
    }

    public static void expire(MinecraftServer server, DungeonPortalBlockEntity portal) {
        PortalExpirationHandler handler = EXPIRATION_HANDLERS.get(portal.getDungeonId());
        if (handler != null) handler.onExpire(server, portal, DUNGEONS.get(portal.getDungeonId()));
        portal.getLevel().removeBlock(portal.getBlockPos(), false);
    }
}
