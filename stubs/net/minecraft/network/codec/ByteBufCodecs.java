// Stand-in for Minecraft's ByteBufCodecs (not the real game class): the basic codecs over a netty buffer.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.network.VarInt;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<ByteBuf, Integer> VAR_INT =
            StreamCodec.of(VarInt::write, VarInt::read);

    /**
     * There is no length limit here, whereas the game's codec rejects strings longer than 32767
     * characters.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
            (buf, text) -> {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                VarInt.write(buf, bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> {
                byte[] bytes = new byte[VarInt.read(buf)];
                buf.readBytes(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            });

    public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return VAR_INT.map(byId::apply, toId::applyAsInt);
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of(
                (buf, values) -> {
                    VarInt.write(buf, values.size());
                    values.forEach(value -> codec.encode(buf, value));
                },
                buf -> {
                    int size = VarInt.read(buf);
                    List<V> values = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        values.add(codec.decode(buf));
                    }
                    return values;
                });
    }
}
