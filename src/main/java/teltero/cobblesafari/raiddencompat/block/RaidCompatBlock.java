/*
 * Defines an invisible, unbreakable block that carries the same state properties as the raid
 * crystal block. Its block entity creation and server ticking go through static factory and
 * supplier hooks, which are set from outside through the setters. The hooks are shared by every
 * instance and start as null. Until they are set, the block creates no block entity and gets no
 * ticker, so registration code must call the setters before any of these blocks are placed or
 * loaded.
 */
package teltero.cobblesafari.raiddencompat.block;

import com.mojang.serialization.MapCodec;
import com.necro.raid.dens.common.blocks.block.RaidCrystalBlock;
import com.necro.raid.dens.common.data.raid.RaidCycleMode;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.necro.raid.dens.common.data.raid.RaidType;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RaidCompatBlock extends BaseEntityBlock {

    /**
     * The codec ignores the decoded properties and always builds a fresh block with the fixed
     * settings from the constructor.
     */
    private static final MapCodec<RaidCompatBlock> CODEC = simpleCodec(props -> new RaidCompatBlock());

    @NotNull
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * These static hooks are shared by all instances and written only by the setters below, so the
     * last call wins.
     */
    private static BiFunction<BlockPos, BlockState, BlockEntity> entityFactory;
    private static Supplier<Block> registeredBlockSupplier;
    private static Supplier<BlockEntityType<RaidCompatBlockEntity>> blockEntityTypeSupplier;

    public static void setEntityFactory(BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        RaidCompatBlock.entityFactory = factory;
    }

    public static void setRegisteredBlockSupplier(Supplier<Block> supplier) {
        registeredBlockSupplier = supplier;
    }

    public static void setBlockEntityTypeSupplier(Supplier<BlockEntityType<RaidCompatBlockEntity>> supplier) {
        blockEntityTypeSupplier = supplier;
    }

    /**
     * Returns null, rather than failing, when no supplier has been set yet.
     */
    public static Block getRegisteredBlock() {
        return registeredBlockSupplier != null ? registeredBlockSupplier.get() : null;
    }

    public RaidCompatBlock() {
        // A hardness of -1 makes the block unbreakable in survival, the very large blast
        // resistance stops explosions, and noLootTable means it drops nothing.
        super(BlockBehaviour.Properties.of()
                .noLootTable()
                .strength(-1.0f, 3600000.0f));
        // Every property set here must also be added in createBlockStateDefinition, because
        // setValue throws for a property the state does not have.
        registerDefaultState(this.defaultBlockState()
                .setValue(RaidCrystalBlock.ACTIVE, true)
                .setValue(RaidCrystalBlock.RAID_TYPE, RaidType.STELLAR)
                .setValue(RaidCrystalBlock.RAID_TIER, RaidTier.TIER_ONE)
                .setValue(RaidCrystalBlock.CAN_RESET, false)
                .setValue(RaidCrystalBlock.CYCLE_MODE, RaidCycleMode.CONFIG)
                .setValue(RaidCrystalBlock.IS_NATURAL, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Reuses the crystal block's own property objects, so this block's states use the same
        // keys and values as a raid crystal.
        builder.add(RaidCrystalBlock.RAID_TYPE, RaidCrystalBlock.RAID_TIER, RaidCrystalBlock.ACTIVE,
                RaidCrystalBlock.CAN_RESET, RaidCrystalBlock.CYCLE_MODE, RaidCrystalBlock.IS_NATURAL);
    }

    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return entityFactory != null ? entityFactory.apply(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Ticking runs only on the server, and only after the block entity type supplier has been
        // set.
        if (level.isClientSide() || blockEntityTypeSupplier == null) {
            return null;
        }

        // createTickerHelper returns a ticker only when the requested type equals the supplied
        // type; otherwise it returns null.
        return createTickerHelper(type,
                blockEntityTypeSupplier.get(),
                (lvl, pos, st, blockEntity) -> blockEntity.tick(lvl, pos, st));
    }

    @NotNull
    @Override
    protected RenderShape getRenderShape(@NotNull BlockState state) {
        // INVISIBLE skips model rendering entirely.
        return RenderShape.INVISIBLE;
    }
}
