/*
 * Block entity for the compat block that adds nothing of its own and passes the type, position and
 * state to the raid crystal block entity constructor.
 */
package teltero.cobblesafari.raiddencompat.block;

import com.necro.raid.dens.common.blocks.entity.RaidCrystalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class RaidCompatBlockEntity extends RaidCrystalBlockEntity {

    public RaidCompatBlockEntity(BlockEntityType<? extends RaidCrystalBlockEntity> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
