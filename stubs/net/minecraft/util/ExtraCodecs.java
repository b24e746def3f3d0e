// Stand-in for Minecraft's ExtraCodecs (not the real game class).
package net.minecraft.util;

import com.mojang.serialization.Codec;

public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = new Codec<>() {};

    private ExtraCodecs() {}
}
