// Stand-in for Minecraft's ChatFormatting (not the real game class): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA, RED, GOLD
}
