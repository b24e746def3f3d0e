// Stand-in for Minecraft's BlockState (not the real game class): a solid block suffocates, and it may hold a fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final boolean solid;
    private final FluidState fluid;

    public BlockState(boolean solid, FluidState fluid) {
        this.solid = solid;
        this.fluid = fluid;
    }

    /**
     * Level and pos are ignored here.
     */
    public boolean isSuffocating(Level level, BlockPos pos) {
        return solid;
    }

    public FluidState getFluidState() {
        return fluid;
    }
}
