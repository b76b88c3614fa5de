// Stand-in for Minecraft's Component (a host class): no language files, so a translatable text shows its key and arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(args.length == 0 ? key : key + " " + Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toList());
    }

    public String getString() {
        return text;
    }
}
