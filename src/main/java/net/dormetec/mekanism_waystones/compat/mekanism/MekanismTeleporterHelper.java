/*
 * Opens a teleporter item's GUI by calling its use action, first moving the stack into a hand when
 * it sits elsewhere. openMekanismGui records each such swap in ACTIVE_SWAPS. restoreSwap runs when
 * the player closes a container or logs out; it reverses the swap and drops the record, so opens
 * and restores pair up per player.
 */
package net.dormetec.mekanism_waystones.compat.mekanism;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MekanismTeleporterHelper {

    private record SwapRecord(UUID playerUUID, InteractionHand hand, TeleportLocationSource originalSource) {
    }

    /**
     * Holds at most one pending swap per player UUID; a second openMekanismGui before a restore
     * replaces the earlier record.
     */
    private static final Map<UUID, SwapRecord> ACTIVE_SWAPS = new ConcurrentHashMap<>();


    public static boolean isMekanismTeleporter(ItemStack stack) {
        if (stack == null || stack.isEmpty()){
			return false;
		}
        // The mod's own teleporter is excluded before the registry check, so only the item
        // registered as mekanism:portable_teleporter returns true.
        if (stack.is(ModItems.PORTABLE_TELEPORTER_PLUS.get())){
			return false;
		}
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id != null && "mekanism".equals(id.getNamespace()) && "portable_teleporter".equals(id.getPath());
    }

    public static void openMekanismGui(ServerPlayer player, ItemStack teleporterStack, TeleportLocationSource source) {
        if (source.getType() == TeleportLocationSource.SourceType.HAND) {
            teleporterStack.use(player.level(), player, source.getHand());
        }
        else {
            // Prefers an empty off hand, then an empty main hand, and falls back to the off hand
            // when both are full; with a sword in the main hand and an empty off hand, the off
            // hand is chosen.
            InteractionHand hand = player.getItemInHand(InteractionHand.OFF_HAND).isEmpty() ? InteractionHand.OFF_HAND : (player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);

            ItemStack originalHandStack = player.getItemInHand(hand).copy();

            // The hand's previous contents go into the teleporter's old slot and the teleporter
            // goes into the hand, a straight exchange that restoreSwap later undoes.
            source.setItem(player, originalHandStack);
            player.setItemInHand(hand, teleporterStack);

            player.inventoryMenu.broadcastChanges();

            ACTIVE_SWAPS.put(player.getUUID(), new SwapRecord(player.getUUID(), hand, source));

            teleporterStack.use(player.level(), player, hand);
        }
    }

    public static void restoreSwap(ServerPlayer player) {
        SwapRecord record = ACTIVE_SWAPS.remove(player.getUUID());
        if (record != null) {
            ItemStack currentHandStack = player.getItemInHand(record.hand());

            // The source slot now holds what the hand held before the swap; it is read before
            // being overwritten so the two stacks can trade places back.
            ItemStack originalSourceStack = record.originalSource().findItem(player);

            record.originalSource().setItem(player, currentHandStack);

            player.setItemInHand(record.hand(), originalSourceStack);

            player.inventoryMenu.broadcastChanges();
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            restoreSwap(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            restoreSwap(player);
        }
    }
}
