// Stand-in for the raid-den mod's RaidType.
package com.necro.raid.dens.common.data.raid;

public enum RaidType {
    STELLAR
}
