// Stand-in for the host (a NeoForge server): loads the mod, then turns each command on standard input into one host call.
package standin;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.function.Function;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;
import com.necro.raid.dens.common.data.raid.RaidBoss;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.necro.raid.dens.common.data.raid.UniqueKey;
import com.necro.raid.dens.common.dimensions.ModDimensions;
import com.necro.raid.dens.common.registry.RaidDenRegistry;

import teltero.cobblesafari.api.DungeonRegistrationAPI;
import teltero.cobblesafari.block.dungeon.DungeonPortalBlockEntity;
import teltero.cobblesafari.raiddencompat.RaidDenCompatMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInServer {
    public static final String RAID_DUNGEON = "cobblemonraiddens:raid_dimension";
    private static final String USAGE = "usage: species ID NAME | boss SPECIES TIER [KEY] | hold PLAYER ITEM COUNT"
            + " | spawn X Z | tooltip X Z | enter PLAYER X Z | tick | expire X Z";

    private StandInServer() {}

    /** Constructs the mod with a real event bus and posts the registry events, blocks first. */
    public static void loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        new RaidDenCompatMod(modBus);
        // Only these two registries get a RegisterEvent here, whereas NeoForge posts one for each
        // registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        System.out.println("blocks: " + BuiltInRegistries.BLOCK.keySet());
        System.out.println("block entity types: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet());
    }

    /** A server with an overworld and the raid dimension. */
    public static MinecraftServer newServer() {
        MinecraftServer server = new MinecraftServer();
        new ServerLevel(server, Level.OVERWORLD, 320);
        new ServerLevel(server, ModDimensions.RAID_DIMENSION, 320);
        return server;
    }

    public static void main(String[] args) {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        // Logs go to standard output at INFO, whatever level Maven's -q set; the bus's own logging takes log4j's simple logger.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        loadMod();
        MinecraftServer server = newServer();
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        Map<String, ServerPlayer> players = new HashMap<>();
        // A player comes into being when a command first names them, with no login as on a real
        // server.
        Function<String, ServerPlayer> player = name -> players.computeIfAbsent(name, joining -> new ServerPlayer(server, joining));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            try {
                switch (words[0] + " " + words.length) {
                    case "species 3" -> PokemonSpecies.SPECIES.put(species(words[1]), new Species(words[2]));
                    case "boss 3", "boss 4" -> RaidDenRegistry.BOSSES.add(new RaidBoss(species(words[1]),
                            RaidTier.values()[Integer.parseInt(words[2]) - 1], new UniqueKey(words.length == 4 ? words[3] : null)));
                    case "hold 4" -> player.apply(words[1]).mainHand = new ItemStack(words[2], Integer.parseInt(words[3]));
                    case "spawn 3" -> DungeonRegistrationAPI.spawnPortal(overworld, portalPos(words, 1), RAID_DUNGEON);
                    case "tooltip 3" -> {
                        DungeonPortalBlockEntity portal = portal(overworld, words, 1);
                        String tooltip = portal == null ? null : DungeonRegistrationAPI.tooltip(portal);
                        System.out.println("tooltip: " + (tooltip == null ? "none" : tooltip));
                    }
                    case "enter 4" -> System.out.println("handled: " + DungeonRegistrationAPI.enter(
                            player.apply(words[1]), Objects.requireNonNull(portal(overworld, words, 2), "no portal there")));
                    // One tick command advances every level once, whereas a real server ticks its
                    // levels by itself, twenty times a second.
                    case "tick 1" -> server.levels.values().forEach(Level::tick);
                    case "expire 3" -> DungeonRegistrationAPI.expire(server, Objects.requireNonNull(portal(overworld, words, 1), "no portal there"));
                    default -> System.out.println(USAGE);
                }
            } catch (RuntimeException e) {
                System.out.println(USAGE + " (" + e.getMessage() + ")");
            }
        }
    }

    private static ResourceLocation species(String id) {
        return ResourceLocation.fromNamespaceAndPath("cobblemon", id);
    }

    private static BlockPos portalPos(String[] words, int at) {
        return new BlockPos(Integer.parseInt(words[at]), 64, Integer.parseInt(words[at + 1]));
    }

    private static DungeonPortalBlockEntity portal(ServerLevel level, String[] words, int at) {
        return level.getBlockEntity(portalPos(words, at)) instanceof DungeonPortalBlockEntity portal ? portal : null;
    }
}
