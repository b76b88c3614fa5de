// Stand-in for Minecraft's BlockState (a host class): a block and values for the properties it added.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final List<Property<?>> properties;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, List<Property<?>> properties) {
        this(block, properties, Map.of());
    }

    private BlockState(Block block, List<Property<?>> properties, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.properties = properties;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!properties.contains(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        // Any value is taken; Minecraft refuses values the property does not allow.
        changed.put(property, value);
        return new BlockState(block, properties, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        // Gives null for a missing property; Minecraft throws.
        return (T) values.get(property);
    }
}
