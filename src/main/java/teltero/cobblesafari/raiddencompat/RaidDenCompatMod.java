/*
 * Mod entry point that registers the hidden crystal block and its block entity type through
 * deferred registers, then starts the portal bridge. The constructor attaches both registers to
 * the mod event bus and hands RaidCompatBlock the entity factory and both suppliers before calling
 * CommonClass.init().
 */
package teltero.cobblesafari.raiddencompat;

import java.util.function.Supplier;

import teltero.cobblesafari.raiddencompat.block.RaidCompatBlock;
import teltero.cobblesafari.raiddencompat.block.RaidCompatBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Constants.MOD_ID)
public class RaidDenCompatMod {
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, Constants.MOD_ID);

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, Constants.MOD_ID);

    public static final Supplier<Block> RAID_COMPAT_BLOCK = BLOCKS.register("raid_compat_block", RaidCompatBlock::new);

    /**
     * The builder calls RAID_COMPAT_BLOCK.get(), so the block must already be registered when this
     * type is built; build(null) gives no data-fixer type.
     */
    public static final Supplier<BlockEntityType<RaidCompatBlockEntity>> RAID_COMPAT_BE =
            BLOCK_ENTITIES.register("raid_compat_be", () ->
                    BlockEntityType.Builder.of(
                            RaidDenCompatMod::createBlockEntity,
                            RAID_COMPAT_BLOCK.get()
                    ).build(null)
            );

    /**
     * Reads RAID_COMPAT_BE, so it works only once that type is registered.
     */
    private static RaidCompatBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new RaidCompatBlockEntity(RAID_COMPAT_BE.get(), pos, state);
    }

    public RaidDenCompatMod(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);

        // Hand the registered deferred values to RaidCompatBlock
        RaidCompatBlock.setEntityFactory(RaidDenCompatMod::createBlockEntity);
        RaidCompatBlock.setRegisteredBlockSupplier(RAID_COMPAT_BLOCK);
        RaidCompatBlock.setBlockEntityTypeSupplier(RAID_COMPAT_BE);

        // The portal spawn callback set up here skips crystal creation while getRegisteredBlock()
        // returns null.
        CommonClass.init();
    }
}
