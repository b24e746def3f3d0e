// Stand-in for Minecraft's FluidState (not the real game class): the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(Fluid type) {
    public boolean is(Fluid fluid) {
        return type == fluid;
    }
}
