// Stand-in for Minecraft's ServerPlayer (a host class): what the client would be told is printed as "[name] text".
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    public final List<String> received = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public ServerLevel level;

    /** Joins the server's player list, with a UUID from the name; a null server leaves the player alone. */
    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        if (server != null) server.getPlayerList().players.put(uuid, this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public UUID getUUID() {
        return uuid;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        tell(message.getString());
    }

    public void teleportTo(ServerLevel target, BlockPos pos) {
        level = target;
        tell("teleported to " + target.dimension().location() + " " + pos);
    }

    /** Host side: what reaches this player's client. */
    public void tell(String text) {
        received.add(text);
        System.out.println("[" + name + "] " + text);
    }
}
