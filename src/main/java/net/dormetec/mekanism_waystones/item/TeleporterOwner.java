package net.dormetec.mekanism_waystones.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Data component stored on items that belong to a specific player.
 * The item cannot be used by other players once an owner is registered.
 */
public record TeleporterOwner(UUID uuid, String name) {

    /**
     * The persisted form keeps the UUID as the identity; the name is only for display.
     */
    public static final Codec<TeleporterOwner> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    UUIDUtil.CODEC.fieldOf("uuid").forGetter(TeleporterOwner::uuid),
                    Codec.STRING.fieldOf("name").forGetter(TeleporterOwner::name)
            ).apply(instance, TeleporterOwner::new)
    );

    /**
     * The network form matches the persisted one: UUID first, then name as UTF-8.
     */
    public static final StreamCodec<ByteBuf, TeleporterOwner> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, TeleporterOwner::uuid,
            ByteBufCodecs.STRING_UTF8, TeleporterOwner::name,
            TeleporterOwner::new
    );

    /**
     * Whether this owner record belongs to the given player.
     */
    public boolean isOwner(UUID playerUuid) {
        // Ownership compares the UUID only, so a player who renames is still the owner.
        return uuid.equals(playerUuid);
    }
}
