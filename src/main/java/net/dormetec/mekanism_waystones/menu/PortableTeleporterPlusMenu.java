package net.dormetec.mekanism_waystones.menu;

import java.util.Collections;
import java.util.List;

import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.registration.ModMenuTypes;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Container menu for the Portable Teleporter Plus and Disposable Teleporter UI.
 * This menu serves as a container for the data needed by the screen.
 *
 * <p>Unlike traditional menus, this doesn't have slots because teleporters
 * are item-based rather than container-based.</p>
 *
 * <p>Both teleporter kinds are opened with ModMenuTypes.PORTABLE_TELEPORTER_PLUS;
 * the disposable flag tells them apart.</p>
 */
public class PortableTeleporterPlusMenu extends AbstractContainerMenu {

    /**
     * These values are captured once when the menu opens and never change while it stays open, so
     * the energy and targets shown can lag behind the item.
     */
    private final TeleportLocationSource source;
    private final List<TeleportTarget> targets;
    private final int energy;
    private final TeleportTarget quickTarget;
    private final List<String> favorites;
    private final boolean isDisposable;

    /**
     * @param source The teleport location source (hand, inventory, or curios)
     * @param targets List of available teleport targets
     * @param energy Current energy level
     * @param quickTarget Optional quick target (for quick-transport)
     * @param favorites List of favorite waystone destination keys
     * @param isDisposable True if this is a disposable teleporter
     */
    public PortableTeleporterPlusMenu(int containerId, Inventory playerInventory,
                                      TeleportLocationSource source, List<TeleportTarget> targets,
                                      int energy, @Nullable TeleportTarget quickTarget,
                                      List<String> favorites, boolean isDisposable) {
        // Both teleporter kinds use this one menu type, and isDisposable decides which item
        // stillValid requires.
        super(ModMenuTypes.PORTABLE_TELEPORTER_PLUS.get(), containerId);
        this.source = source;
        // The copy keeps later edits to the caller's list out of the menu, and the getters hand
        // out unmodifiable lists. A null list becomes empty, and List.copyOf throws on a null
        // element.
        this.targets = targets != null ? List.copyOf(targets) : Collections.emptyList();
        this.energy = energy;
        this.quickTarget = quickTarget;
        this.favorites = favorites != null ? List.copyOf(favorites) : Collections.emptyList();
        this.isDisposable = isDisposable;
    }

    /**
     * Gets the source of the teleporter (hand, inventory, or curios slot).
     */
    public TeleportLocationSource getSource() {
        return source;
    }

    /**
     * Gets the list of available teleport targets.
     */
    public List<TeleportTarget> getTargets() {
        return targets;
    }

    /**
     * Gets the current energy level of the teleporter.
     */
    public int getEnergy() {
        return energy;
    }

    /**
     * Gets the optional quick target for quick-transport.
     */
    @Nullable
    public TeleportTarget getQuickTarget() {
        return quickTarget;
    }

    /**
     * Gets the list of favorite waystone destination keys.
     */
    public List<String> getFavorites() {
        return favorites;
    }

    /**
     * Gets whether this is a disposable teleporter.
     */
    public boolean isDisposable() {
        return isDisposable;
    }

    /**
     * Returning EMPTY ends the shift-click transfer loop, so shift-clicking does nothing in this
     * menu.
     */
    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        // No slots, so no quick move
        return ItemStack.EMPTY;
    }

    /**
     * The server calls this while the menu is open, and returning false closes it, for example
     * when the player dies or the teleporter leaves its source.
     */
    @Override
    public boolean stillValid(@NotNull Player player) {
        // Valid if player is still alive and still has the teleporter at its source
        if (!player.isAlive()) return false;

        // The item is looked up through the source recorded at open time rather than searched for
        // anywhere in the inventory.
        ItemStack held = source.findItem(player);
        if (held.isEmpty()) return false;

        // Verify the correct item type based on disposable flag
        if (isDisposable) {
            return held.is(ModItems.DISPOSABLE_TELEPORTER.get());
        } else {
            return held.is(ModItems.PORTABLE_TELEPORTER_PLUS.get());
        }
    }
}
