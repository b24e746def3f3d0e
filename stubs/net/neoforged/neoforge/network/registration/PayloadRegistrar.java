// Stand-in for NeoForge's PayloadRegistrar (not the real loader class): the codec and handler of each payload the server takes.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Only serverbound play payloads; NeoForge's also has playToClient and playBidirectional.
 */
public class PayloadRegistrar {
    private static final Map<ResourceLocation, Serverbound<?>> SERVERBOUND = new LinkedHashMap<>();
    /** One JVM is always on its own version, so the version is not checked. */
    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (SERVERBOUND.putIfAbsent(type.id(), new Serverbound<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Serverbound<T> serverbound(CustomPacketPayload.Type<T> type) {
        return (Serverbound<T>) SERVERBOUND.get(type.id());
    }

    public static Set<ResourceLocation> serverboundIds() {
        return SERVERBOUND.keySet();
    }

    public record Serverbound<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
