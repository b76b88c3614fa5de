// Stand-in for the raid-den mod's RaidTier: one star per tier.
package com.necro.raid.dens.common.data.raid;

public enum RaidTier {
    TIER_ONE, TIER_TWO, TIER_THREE, TIER_FOUR, TIER_FIVE, TIER_SIX, TIER_SEVEN;

    public String getStars() {
        return "★".repeat(ordinal() + 1);
    }
}
