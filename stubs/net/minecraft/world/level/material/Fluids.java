// Stand-in for Minecraft's Fluids (not the real game class).
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid LAVA = new Fluid();
    public static final Fluid FLOWING_LAVA = new Fluid();

    private Fluids() {}
}
