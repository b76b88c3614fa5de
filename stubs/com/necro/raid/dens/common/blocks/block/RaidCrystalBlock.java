// Stand-in for the raid-den mod's RaidCrystalBlock: only the block state properties of a crystal.
package com.necro.raid.dens.common.blocks.block;

import com.necro.raid.dens.common.data.raid.RaidCycleMode;
import com.necro.raid.dens.common.data.raid.RaidTier;
import com.necro.raid.dens.common.data.raid.RaidType;

import net.minecraft.world.level.block.state.properties.Property;

public final class RaidCrystalBlock {
    /**
     * These are plain Property objects here, whereas Minecraft block states use BooleanProperty
     * and EnumProperty, which also carry the allowed values.
     */
    public static final Property<Boolean> ACTIVE = new Property<>("active");
    public static final Property<RaidType> RAID_TYPE = new Property<>("raid_type");
    public static final Property<RaidTier> RAID_TIER = new Property<>("raid_tier");
    public static final Property<Boolean> CAN_RESET = new Property<>("can_reset");
    public static final Property<RaidCycleMode> CYCLE_MODE = new Property<>("cycle_mode");
    public static final Property<Boolean> IS_NATURAL = new Property<>("is_natural");

    private RaidCrystalBlock() {}
}
