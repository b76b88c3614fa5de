// Stand-in for Minecraft's Level (a host class): blocks and block entities in maps, and a host-side tick.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    private final ResourceKey<Level> dimension;
    private final int maxBuildHeight;
    private final boolean clientSide;
    /**
     * The seed is fixed, unlike Minecraft, whose level random does not start from the same seed
     * each run.
     */
    private final RandomSource random = new RandomSource(0);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(ResourceKey<Level> dimension, int maxBuildHeight, boolean clientSide) {
        this.dimension = dimension;
        this.maxBuildHeight = maxBuildHeight;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }

    public RandomSource getRandom() {
        return random;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are ignored and no neighbours or clients are updated, unlike Minecraft; heights below
     * zero are refused, though Minecraft's overworld goes down to -64.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < 0 || pos.getY() >= maxBuildHeight) return false;
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof BaseEntityBlock block) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            if (blockEntity != null) setBlockEntity(blockEntity);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    /** Host side: each block with an entity is asked for its ticker, which then runs once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        blocks.forEach((pos, state) -> {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null && state.getBlock() instanceof BaseEntityBlock block) {
                BlockEntityTicker ticker = block.getTicker(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, pos, state, blockEntity);
            }
        });
    }
}
