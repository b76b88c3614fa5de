// Stand-in for Minecraft's BlockBehaviour (a host class): only its Properties builder, which the host does not read here.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }
    }
}
