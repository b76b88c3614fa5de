// Stand-in for the raid-den mod's main class: its tier configs, where tiers five to seven need a raid den key.
package com.necro.raid.dens.common;

import java.util.EnumMap;
import java.util.Map;

import com.necro.raid.dens.common.config.TierConfig;
import com.necro.raid.dens.common.data.raid.RaidTier;

public final class CobblemonRaidDens {
    public static final Map<RaidTier, TierConfig> TIER_CONFIG = new EnumMap<>(RaidTier.class);

    static {
        for (RaidTier tier : RaidTier.values()) {
            TIER_CONFIG.put(tier, new TierConfig(tier.ordinal() >= RaidTier.TIER_FIVE.ordinal(), false));
        }
    }

    private CobblemonRaidDens() {}
}
