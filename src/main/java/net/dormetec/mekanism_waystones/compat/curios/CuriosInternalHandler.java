/*
 * Reads, writes and searches a player's Curios inventory, and registers the curio capability for
 * the mod's teleporter item. Slots are addressed by a slot-type identifier plus an index.
 * findMatchingCurio stores that same pair in a TeleportLocationSource, so a later getItem or
 * setItem with the pair reaches the slot the search found. A player without a Curios inventory
 * gets an empty stack, an empty Optional or no change.
 */
package net.dormetec.mekanism_waystones.compat.curios;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosInternalHandler {
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Only PORTABLE_TELEPORTER_PLUS gets the ICurio capability; the anonymous curio overrides
        // just getStack, handing back the stack it was created for.
        event.registerItem(CuriosCapability.ITEM, (stack, context) -> new ICurio() {
            @Override
            public ItemStack getStack() {
                return stack;
            }
        }, ModItems.PORTABLE_TELEPORTER_PLUS.get());
    }

    public static @NotNull ItemStack getItem(Player player, String identifier, int slotIndex) {
        Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.isPresent()) {
            ICuriosItemHandler handler = opt.get();
            Map<String, ICurioStacksHandler> curios = handler.getCurios();
            ICurioStacksHandler stacksHandler = curios.get(identifier);
            // An unknown identifier gives null, and the index must lie in [0, getSlots()); with 3
            // slots, index 3 or -1 falls through to ItemStack.EMPTY instead of throwing.
            if (stacksHandler != null && slotIndex >= 0 && slotIndex < stacksHandler.getSlots()) {
                return stacksHandler.getStacks().getStackInSlot(slotIndex);
            }
        }
        return ItemStack.EMPTY;
    }

    public static void setItem(Player player, String identifier, int slotIndex, ItemStack stack) {
        Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.isPresent()) {
            ICuriosItemHandler handler = opt.get();
            Map<String, ICurioStacksHandler> curios = handler.getCurios();
            ICurioStacksHandler stacksHandler = curios.get(identifier);
            // Same bounds rule as getItem; a missing slot type or an out-of-range index leaves the
            // inventory untouched, and the caller gets no signal.
            if (stacksHandler != null && slotIndex >= 0 && slotIndex < stacksHandler.getSlots()) {
                stacksHandler.getStacks().setStackInSlot(slotIndex, stack);
            }
        }
    }

    public static Optional<TeleportLocationSource> findTeleporter(Player player) {
        return findMatchingCurio(player, stack -> stack.is(ModItems.PORTABLE_TELEPORTER_PLUS.get()));
    }

    public static Optional<TeleportLocationSource> findMatchingCurio(Player player, Predicate<ItemStack> filter) {
        Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.isPresent()) {
            ICuriosItemHandler handler = opt.get();
            // findFirstCurio yields only the first stack the filter accepts, so when several
            // curios match, the rest are never reported.
            Optional<SlotResult> result = handler.findFirstCurio(filter);
            if (result.isPresent()) {
                SlotResult sr = result.get();
                return Optional.of(TeleportLocationSource.ofCurios(sr.slotContext().identifier(), sr.slotContext().index()));
            }
        }
        return Optional.empty();
    }
}
