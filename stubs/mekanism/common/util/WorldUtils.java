// Replacement for Mekanism's WorldUtils (not Mekanism's code): lookups that never load a chunk.
package mekanism.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WorldUtils {
    private WorldUtils() {}

    public static boolean isBlockLoaded(Level level, BlockPos pos) {
        return level != null && level.isLoaded(pos);
    }

    /** The block entity at the position if its chunk is loaded and it is of the given class, else null. */
    public static <T extends BlockEntity> T getTileEntity(Class<T> clazz, Level level, BlockPos pos) {
        if (!isBlockLoaded(level, pos)) {
            return null;
        }
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return clazz.isInstance(blockEntity) ? clazz.cast(blockEntity) : null;
    }
}
