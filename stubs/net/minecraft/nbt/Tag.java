// Stand-in for Minecraft's Tag (not the real game class): an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();
}
