// Stand-in for Minecraft's Tag (not the real game class): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
