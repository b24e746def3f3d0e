// Stand-in for NeoForge's PacketDistributor (not the real loader class): sends to the server through the registered codec and handler.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload.type(), payload);
        for (CustomPacketPayload other : payloads) {
            deliver(other.type(), other);
        }
    }

    /** Encodes as the client would, decodes as the server would, then runs the handler for the sending player. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        PayloadRegistrar.Serverbound<T> registration = PayloadRegistrar.serverbound(type);
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + type.id() + " is not registered to be sent to the server");
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        // The handler gets the client's player.
        registration.handler().handle(received, new ServerContext(Minecraft.getInstance().player));
    }

    private record ServerContext(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs now on this thread; NeoForge queues it for the main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
