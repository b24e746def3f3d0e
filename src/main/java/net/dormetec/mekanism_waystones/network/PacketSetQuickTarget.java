package net.dormetec.mekanism_waystones.network;

import io.netty.buffer.ByteBuf;

import net.dormetec.mekanism_waystones.registration.ModDataComponents;
import net.dormetec.mekanism_waystones.registration.ModItems;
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
 * Packet sent from client to server when setting the quick target.
 *
 * @param source The teleport location source of the teleporter
 * @param target The target to set as quick target
 */
public record PacketSetQuickTarget(
        TeleportLocationSource source,
        TeleportTarget target
) implements CustomPacketPayload {

    public static final Type<PacketSetQuickTarget> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mekanism_waystones", "set_quick_target")
    );

    /**
     * The wire format is the source followed by the target, and encoder and decoder share this
     * order.
     */
    public static final StreamCodec<ByteBuf, PacketSetQuickTarget> STREAM_CODEC = StreamCodec.composite(
            TeleportLocationSource.STREAM_CODEC, PacketSetQuickTarget::source,
            TeleportTarget.STREAM_CODEC, PacketSetQuickTarget::target,
            PacketSetQuickTarget::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handles the packet on the server.
     * Updates the quick target data component on the teleporter item.
     */
    public static void handle(PacketSetQuickTarget packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer serverPlayer)) {
                return;
            }

            // The source comes from the client, so the item is looked up again on the server and
            // checked before anything is written to it.
            ItemStack stack = packet.source().findItem(serverPlayer);
            if (stack.isEmpty()) {
                return;
            }
            // Only the two teleporter items can take a quick target. Any other item at that source
            // makes the packet do nothing, with no message.
            if (!stack.is(ModItems.PORTABLE_TELEPORTER_PLUS.get())
                    && !stack.is(ModItems.DISPOSABLE_TELEPORTER.get())) {
                return;
            }

            // Set the quick target
            stack.set(ModDataComponents.QUICK_TARGET.get(), packet.target());
            // The confirmation is sent only after the component is set, and it shows the target's
            // name.
            serverPlayer.sendSystemMessage(
                    Component.translatable("message.mekanism_waystones.quick_target_set", packet.target().name())
                            .withStyle(ChatFormatting.AQUA));
        });
    }
}
