package net.dormetec.mekanism_waystones.network;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.dormetec.mekanism_waystones.compat.curios.CuriosCompat;
import net.dormetec.mekanism_waystones.compat.mekanism.MekanismTeleporterHelper;
import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from client to server when the teleporter keybind is pressed.
 * Searches for a teleporter item (Portable Teleporter Plus or Mekanism Portable Teleporter)
 * and opens the appropriate GUI based on what's found.
 *
 * <p>Search priority:</p>
 * <ol>
 *   <li>Curios slots (if mod is loaded)</li>
 *   <li>Main hand</li>
 *   <li>Off hand</li>
 *   <li>Inventory (if enabled in config)</li>
 *   <li>Mekanism Portable Teleporter in any of the above locations</li>
 * </ol>
 */
public record PacketOpenTeleporterRequest() implements CustomPacketPayload {

    public static final Type<PacketOpenTeleporterRequest> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mekanism_waystones", "open_teleporter_request")
    );

    /**
     * The request carries no data, so nothing is written and decoding always yields this single
     * instance.
     */
    public static final StreamCodec<ByteBuf, PacketOpenTeleporterRequest> STREAM_CODEC = StreamCodec.unit(
            new PacketOpenTeleporterRequest()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handles the packet on the server.
     * Searches for a teleporter and opens the appropriate GUI.
     */
    public static void handle(PacketOpenTeleporterRequest packet, IPayloadContext context) {
        // Payload handlers run off the main thread, and enqueueWork moves the inventory reads and
        // the GUI opening onto the server thread.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            // Check if keybind is enabled in config
            if (!TeleporterConfig.isKeybindEnabled()) {
                // With the keybind disabled in config, the request is dropped silently and no
                // not-found message is sent.
                return;
            }

            // Priority 1: Check Curios slots (if loaded)
            if (CuriosCompat.isLoaded()) {
                // Curios are checked first, so a teleporter worn in a curio slot wins over one
                // held in hand.
                Optional<TeleportLocationSource> curiosSource = CuriosCompat.findTeleporterInCurios(player);
                if (curiosSource.isPresent()) {
                    TeleportLocationSource source = curiosSource.get();
                    // The stack is re-read through the found source before opening. An empty
                    // result falls through to the hand checks instead of ending the search.
                    ItemStack stack = source.findItem(player);
                    if (!stack.isEmpty()) {
                        ItemPortableTeleporterPlus.openGui(player, stack, source);
                        return;
                    }
                }
            }

            // Priority 2: Check main hand for Portable Teleporter Plus
            ItemStack mainHand = player.getItemInHand(InteractionHand.MAIN_HAND);
            // Each step returns after opening a GUI, so only the first match by priority is used.
            // A Plus teleporter in any location beats a Mekanism teleporter in any location.
            if (!mainHand.isEmpty() && mainHand.is(ModItems.PORTABLE_TELEPORTER_PLUS.get())) {
                ItemPortableTeleporterPlus.openGui(player, mainHand,
                        TeleportLocationSource.ofHand(InteractionHand.MAIN_HAND));
                return;
            }

            // Priority 3: Check off hand for Portable Teleporter Plus
            ItemStack offHand = player.getItemInHand(InteractionHand.OFF_HAND);
            if (!offHand.isEmpty() && offHand.is(ModItems.PORTABLE_TELEPORTER_PLUS.get())) {
                ItemPortableTeleporterPlus.openGui(player, offHand,
                        TeleportLocationSource.ofHand(InteractionHand.OFF_HAND));
                return;
            }

            // Priority 4: Check inventory for Portable Teleporter Plus (if enabled)
            if (TeleporterConfig.isKeybindSearchInventoryEnabled()) {
                // Slots are scanned in index order and the lowest matching index wins. The slot
                // index is stored as the source so later packets can find the same stack.
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack stack = player.getInventory().getItem(i);
                    if (!stack.isEmpty() && stack.is(ModItems.PORTABLE_TELEPORTER_PLUS.get())) {
                        ItemPortableTeleporterPlus.openGui(player, stack,
                                TeleportLocationSource.ofInventory(i));
                        return;
                    }
                }
            }

            // Priority 5: Check Curios for Mekanism Portable Teleporter
            if (CuriosCompat.isLoaded()) {
                // Mekanism teleporters are considered only after every Plus location has failed,
                // and they open Mekanism's own GUI instead of the Plus GUI.
                Optional<TeleportLocationSource> mekCurios = CuriosCompat.findMatchingCurio(
                        player, MekanismTeleporterHelper::isMekanismTeleporter);
                if (mekCurios.isPresent()) {
                    TeleportLocationSource source = mekCurios.get();
                    ItemStack stack = source.findItem(player);
                    if (!stack.isEmpty()) {
                        MekanismTeleporterHelper.openMekanismGui(player, stack, source);
                        return;
                    }
                }
            }

            // Priority 6: Check main hand for Mekanism Portable Teleporter
            if (MekanismTeleporterHelper.isMekanismTeleporter(mainHand)) {
                MekanismTeleporterHelper.openMekanismGui(player, mainHand,
                        TeleportLocationSource.ofHand(InteractionHand.MAIN_HAND));
                return;
            }

            // Priority 7: Check off hand for Mekanism Portable Teleporter
            if (MekanismTeleporterHelper.isMekanismTeleporter(offHand)) {
                MekanismTeleporterHelper.openMekanismGui(player, offHand,
                        TeleportLocationSource.ofHand(InteractionHand.OFF_HAND));
                return;
            }

            // Priority 8: Check inventory for Mekanism Portable Teleporter (if enabled)
            if (TeleporterConfig.isKeybindSearchInventoryEnabled()) {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack stack = player.getInventory().getItem(i);
                    if (MekanismTeleporterHelper.isMekanismTeleporter(stack)) {
                        MekanismTeleporterHelper.openMekanismGui(player, stack,
                                TeleportLocationSource.ofInventory(i));
                        return;
                    }
                }
            }

            // No teleporter found
            player.sendSystemMessage(
                    Component.translatable("message.mekanism_waystones.teleporter_not_found")
                            .withStyle(ChatFormatting.RED));
        });
    }
}
