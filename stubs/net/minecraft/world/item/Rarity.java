// Stand-in for Minecraft's Rarity (not the real game class).
package net.minecraft.world.item;

/**
 * Lacks the game's COMMON and EPIC.
 */
public enum Rarity {
    UNCOMMON, RARE
}
