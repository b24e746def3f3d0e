// Stand-in for Minecraft's TooltipFlag (not the real game class).
package net.minecraft.world.item;

/**
 * Lacks the game's ADVANCED flag.
 */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
