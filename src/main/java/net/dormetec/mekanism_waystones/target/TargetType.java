/*
 * Names where a teleport target comes from: a Mekanism teleporter frequency or a Waystones stone.
 * Saved data uses the lowercase strings given to each constructor, and the network uses the
 * ordinal, so the order of the constants is part of the wire format.
 */
package net.dormetec.mekanism_waystones.target;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * 傳送目標來源類型。
 */
public enum TargetType implements StringRepresentable {
    MEKANISM("mekanism"),    // Mekanism 傳送器頻率
    WAYSTONE("waystone");    // Waystones 傳送石

    public static final Codec<TargetType> CODEC = StringRepresentable.fromEnum(TargetType::values);
    public static final StreamCodec<ByteBuf, TargetType> STREAM_CODEC =
            ByteBufCodecs.idMapper(i -> TargetType.values()[i], Enum::ordinal);

    private final String name;

    TargetType(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
