// Stand-in for the raid-den mod's RaidCycleMode.
package com.necro.raid.dens.common.data.raid;

public enum RaidCycleMode {
    CONFIG
}
