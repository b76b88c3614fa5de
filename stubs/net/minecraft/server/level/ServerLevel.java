// Stand-in for Minecraft's ServerLevel (a host class): a server-side level that its server knows by dimension.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int maxBuildHeight) {
        super(dimension, maxBuildHeight, false);
        this.server = server;
        server.levels.put(dimension, this);
    }

    public MinecraftServer getServer() {
        return server;
    }
}
