// Stand-in for the dungeon-portal mod's portal block entity: a portal id and the dungeon it leads to.
package teltero.cobblesafari.block.dungeon;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class DungeonPortalBlockEntity extends BlockEntity {
    private final UUID portalId = UUID.randomUUID();
    private final String dungeonId;

    public DungeonPortalBlockEntity(BlockPos pos, String dungeonId) {
        super(null, pos, null);
        this.dungeonId = dungeonId;
    }

    public UUID getPortalId() {
        return portalId;
    }

    public String getDungeonId() {
        return dungeonId;
    }
}
