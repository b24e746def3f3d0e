package net.dormetec.mekanism_waystones.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers all network payloads for the mod.
 *
 * <ul>
 *   <li>{@link PacketTeleportRequest} - Teleport to a selected target</li>
 *   <li>{@link PacketOpenTeleporterRequest} - Key press to open any teleporter GUI</li>
 *   <li>{@link PacketToggleFavorite} - Toggle a favorite destination</li>
 *   <li>{@link PacketSetQuickTarget} - Set quick-transport target</li>
 * </ul>
 */
public class ModPayloads {

    /**
     * The client and server must report the same version string or the connection is refused. Bump
     * it whenever any codec below changes its wire format. Every payload here is client-to-server
     * only.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // Version "1.0.0" for protocol versioning
        PayloadRegistrar registrar = event.registrar("mekanism_waystones").versioned("1.0.0");

        // Teleportation
        registrar.playToServer(
                PacketTeleportRequest.TYPE,
                PacketTeleportRequest.STREAM_CODEC,
                (packet, context) -> PacketTeleportRequest.handle(packet, context)
        );

        // Open teleporter GUI with key press
        registrar.playToServer(
                PacketOpenTeleporterRequest.TYPE,
                PacketOpenTeleporterRequest.STREAM_CODEC,
                (packet, context) -> PacketOpenTeleporterRequest.handle(packet, context)
        );

        // Favorites toggle
        registrar.playToServer(
                PacketToggleFavorite.TYPE,
                PacketToggleFavorite.STREAM_CODEC,
                (packet, context) -> PacketToggleFavorite.handle(packet, context)
        );

        // Quick target setting
        registrar.playToServer(
                PacketSetQuickTarget.TYPE,
                PacketSetQuickTarget.STREAM_CODEC,
                (packet, context) -> PacketSetQuickTarget.handle(packet, context)
        );
    }
}
