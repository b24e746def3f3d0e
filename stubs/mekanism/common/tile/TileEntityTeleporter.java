// Replacement for Mekanism's TileEntityTeleporter (not Mekanism's code): a teleporter block entity tuned to a frequency.
package mekanism.common.tile;

import mekanism.common.content.teleporter.TeleporterFrequency;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TileEntityTeleporter extends BlockEntity {
    private static final Logger LOGGER = LoggerFactory.getLogger(TileEntityTeleporter.class);

    /** Places the teleporter in the level and adds its position to the frequency's teleporters. */
    public TileEntityTeleporter(Level level, BlockPos pos, TeleporterFrequency frequency) {
        super(pos);
        level.setBlockEntity(this);
        frequency.getActiveCoords().add(GlobalPos.of(level.dimension(), pos));
    }

    /** Players arrive on the block above the teleporter. */
    public BlockPos getTeleporterTargetPos() {
        return worldPosition.above();
    }

    public void sendTeleportParticles() {
        // Only logs here; Mekanism's version sends particle packets to nearby players.
        LOGGER.info("Teleport particles at {} in {}", worldPosition, level.dimension().location());
    }
}
