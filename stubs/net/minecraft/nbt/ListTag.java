// Stand-in for Minecraft's ListTag (not the real game class): NBT type 9, a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Element types are not checked on add, unlike Minecraft's ListTag.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public byte getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public String getString(int index) {
        return index >= 0 && index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }
}
