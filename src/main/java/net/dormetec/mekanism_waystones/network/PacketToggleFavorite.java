package net.dormetec.mekanism_waystones.network;

import io.netty.buffer.ByteBuf;

import net.dormetec.mekanism_waystones.target.PlayerFavoritesService;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server when toggling a favorite.
 * If the target is already favorited, removes it. Otherwise, adds it.
 *
 * @param targetKey The destination key identifying the favorite target
 */
public record PacketToggleFavorite(
        String targetKey
) implements CustomPacketPayload {

    public static final Type<PacketToggleFavorite> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mekanism_waystones", "toggle_favorite")
    );

    /**
     * The key is read as a UTF-8 string capped at the codec's default of 32767 characters, and
     * longer input fails to decode.
     */
    public static final StreamCodec<ByteBuf, PacketToggleFavorite> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PacketToggleFavorite::targetKey,
            PacketToggleFavorite::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handles the packet on the server.
     * Uses PlayerFavoritesService to toggle the favorite status.
     */
    public static void handle(PacketToggleFavorite packet, IPayloadContext context) {
        // The client sends only the key. Whether it is added or removed is decided on the server
        // thread from the player's stored favorites.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                return;
            }

            // Toggle favorite using the service
            PlayerFavoritesService.toggleFavorite(serverPlayer, packet.targetKey());
        });
    }
}
