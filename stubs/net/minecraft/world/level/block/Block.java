// Stand-in for Minecraft's Block (not the real game class): solid or not, and the fluid it holds.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    private final BlockState defaultState;

    public Block(boolean solid, Fluid fluid) {
        this.defaultState = new BlockState(solid, fluid.defaultFluidState());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
