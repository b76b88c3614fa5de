// Stand-in for the raid-den mod's ComponentUtils: system and error messages, with no styling.
package com.necro.raid.dens.common.util;

import net.minecraft.network.chat.Component;

public final class ComponentUtils {
    private ComponentUtils() {}

    public static Component getSystemMessage(Component message) {
        return message;
    }

    public static Component getSystemMessage(String key) {
        return Component.translatable(key);
    }

    public static Component getErrorMessage(String key) {
        return Component.literal("error: " + key);
    }
}
