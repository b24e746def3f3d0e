/*
 * Builds the mod's single Forge network channel and registers four client-to-server packet types
 * on it, each wired to its decode, encode and handle methods. Because ids come from a shared
 * counter, register must run once, in the same order on both sides, before sendToServer is used.
 */
package net.dormetec.mekanism_waystones.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    private static final String PROTOCOL_VERSION = "1.0.0";

    /**
     * A connection is accepted only when the other side reports exactly the same version string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mekanism_waystones", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;
    /**
     * Post-increment hands out 0, 1, 2, 3 in call order, so reordering the registrations below
     * changes every packet's id.
     */
    private static int id() { return packetId++; }

    private ModNetwork() {}

    public static void register() {
        // client -> server
        CHANNEL.messageBuilder(PacketTeleportRequest.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketTeleportRequest::decode)
                .encoder(PacketTeleportRequest::encode)
                .consumerNetworkThread(PacketTeleportRequest::handle)
                .add();

        CHANNEL.messageBuilder(PacketOpenTeleporterRequest.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketOpenTeleporterRequest::decode)
                .encoder(PacketOpenTeleporterRequest::encode)
                .consumerNetworkThread(PacketOpenTeleporterRequest::handle)
                .add();

        CHANNEL.messageBuilder(PacketToggleFavorite.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketToggleFavorite::decode).encoder(PacketToggleFavorite::encode)
                .consumerNetworkThread(PacketToggleFavorite::handle).add();

        CHANNEL.messageBuilder(PacketSetQuickTarget.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketSetQuickTarget::decode).encoder(PacketSetQuickTarget::encode)
                .consumerNetworkThread(PacketSetQuickTarget::handle).add();
    }

    /**
     * Meant for client-side calls only, since every registered packet is PLAY_TO_SERVER.
     */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
