// Stand-in for the dungeon-portal mod's DungeonConfig: one dungeon of the portal pool.
package teltero.cobblesafari.dungeon;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record DungeonConfig(String id, ResourceKey<Level> dimension, String structure, int minTier, int weight,
                            int minPlayers, int cooldown, int maxPortals, boolean enabled, boolean custom) {}
