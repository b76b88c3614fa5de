// Stand-in for the raid-den mod's TierConfig: the key rules of one tier.
package com.necro.raid.dens.common.config;

public record TierConfig(boolean requiresKey, boolean allRequireUniqueKey) {}
