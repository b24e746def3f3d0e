// Stand-in for Minecraft's Blocks (not the real game class): the few blocks the host places.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block(false, Fluids.EMPTY);
    public static final Block STONE = new Block(true, Fluids.EMPTY);
    public static final Block WATER = new Block(false, Fluids.WATER);
    public static final Block LAVA = new Block(false, Fluids.LAVA);

    private Blocks() {}
}
