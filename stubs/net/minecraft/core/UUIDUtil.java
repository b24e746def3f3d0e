// Stand-in for Minecraft's UUIDUtil (not the real game class): UUID codecs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
    /**
     * This codec is empty here, whereas the game's codec stores a UUID as four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>() {};
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
            (buf, uuid) -> buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));

    private UUIDUtil() {}
}
