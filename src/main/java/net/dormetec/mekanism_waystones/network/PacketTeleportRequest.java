package net.dormetec.mekanism_waystones.network;

import io.netty.buffer.ByteBuf;

import net.dormetec.mekanism_waystones.target.TeleportExecutionService;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server when the player selects a teleport destination.
 * Records the source of the teleporter item and the target.
 *
 * @param source The teleport location source (hand, inventory, or curios)
 * @param target The teleport target selected by the player
 */
public record PacketTeleportRequest(
        TeleportLocationSource source,
        TeleportTarget target
) implements CustomPacketPayload {

    public static final Type<PacketTeleportRequest> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mekanism_waystones", "teleport_request")
    );

    /**
     * The wire format is the source followed by the target. It must stay in step with the
     * registered protocol version.
     */
    public static final StreamCodec<ByteBuf, PacketTeleportRequest> STREAM_CODEC = StreamCodec.composite(
            TeleportLocationSource.STREAM_CODEC, PacketTeleportRequest::source,
            TeleportTarget.STREAM_CODEC, PacketTeleportRequest::target,
            PacketTeleportRequest::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handles the packet on the server.
     * Uses the centralized TeleportExecutionService for all teleport logic.
     */
    public static void handle(PacketTeleportRequest packet, IPayloadContext context) {
        // On success the open menu is closed. On any failure it stays open and the player gets a
        // red message.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                return;
            }

            // Find the teleporter item
            ItemStack stack = packet.source().findItem(serverPlayer);

            // Execute teleportation through centralized service
            TeleportExecutionService.Result result = TeleportExecutionService.executeTeleport(
                    serverPlayer, stack, packet.target());

            // Handle result
            if (result == TeleportExecutionService.Result.SUCCESS) {
                // Close the menu on success
                serverPlayer.closeContainer();
            } else {
                // Send appropriate error message
                Component msg = switch (result) {
                    // Each known failure gets its own message. Any other result falls back to the
                    // generic teleport_failed text, so a new Result value needs its own case here
                    // to be shown specifically.
                    case NOT_OWNER -> Component.translatable("message.mekanism_waystones.not_owner_generic");
                    case INSUFFICIENT_ENERGY -> Component.translatable("message.mekanism_waystones.insufficient_energy");
                    case TARGET_NOT_FOUND -> Component.translatable("message.mekanism_waystones.target_not_found");
                    case UNSAFE_DESTINATION -> Component.translatable("message.mekanism_waystones.unsafe_destination");
                    default -> Component.translatable("message.mekanism_waystones.teleport_failed");
                };
                // The switch is typed as Component, so copy() is needed to get a mutable component
                // that accepts a style.
                serverPlayer.sendSystemMessage(msg.copy().withStyle(ChatFormatting.RED));
            }
        });
    }
}
