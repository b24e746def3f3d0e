/*
 * Gates every Curios call behind a presence check so the rest of the mod can ask for curio slots
 * without touching the Curios API. isLoaded requires both the installed mod and the enableCurios
 * setting. When it is false, each accessor returns an empty stack or an empty Optional, or does
 * nothing. Otherwise it forwards to CuriosInternalHandler, the only class here that references
 * Curios API types.
 */
package net.dormetec.mekanism_waystones.compat.curios;

import java.util.Optional;
import java.util.function.Predicate;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;

public class CuriosCompat {
    public static final String CURIOS_MODID = "curios";

    public static boolean isLoaded() {
        return ModList.get().isLoaded(CURIOS_MODID) && TeleporterConfig.isCuriosEnabled();
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Registration depends on mod presence alone, not on the enableCurios setting, so the
        // capability is registered even when the integration is switched off in config.
        if (ModList.get().isLoaded(CURIOS_MODID)) {
            CuriosInternalHandler.registerCapabilities(event);
        }
    }

    public static @NotNull ItemStack getItem(Player player, String identifier, int slotIndex) {
        if (!isLoaded()) return ItemStack.EMPTY;
        return CuriosInternalHandler.getItem(player, identifier, slotIndex);
    }

    public static void setItem(Player player, String identifier, int slotIndex, ItemStack stack) {
        if (isLoaded()) {
            CuriosInternalHandler.setItem(player, identifier, slotIndex, stack);
        }
    }

    public static Optional<TeleportLocationSource> findTeleporterInCurios(Player player) {
        if (!isLoaded()) return Optional.empty();
        return CuriosInternalHandler.findTeleporter(player);
    }

    public static Optional<TeleportLocationSource> findMatchingCurio(Player player, Predicate<ItemStack> filter) {
        if (!isLoaded()) return Optional.empty();
        return CuriosInternalHandler.findMatchingCurio(player, filter);
    }
}
