// Stand-in for Minecraft's RenderShape (a host enum).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
