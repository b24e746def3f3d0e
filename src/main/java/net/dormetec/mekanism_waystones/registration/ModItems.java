/*
 * Declares the mod's three items in a deferred register under the "mekanism_waystones" namespace;
 * each field is only a handle until the register is attached to the mod event bus.
 */
package net.dormetec.mekanism_waystones.registration;

import net.dormetec.mekanism_waystones.item.ItemDisposableBattery;
import net.dormetec.mekanism_waystones.item.ItemDisposableTeleporter;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    private ModItems() {}

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("mekanism_waystones");

    public static final DeferredItem<ItemPortableTeleporterPlus> PORTABLE_TELEPORTER_PLUS =
            ITEMS.registerItem("portable_teleporter_plus", ItemPortableTeleporterPlus::new);

    public static final DeferredItem<ItemDisposableBattery> DISPOSABLE_BATTERY =
            ITEMS.registerItem("disposable_battery", ItemDisposableBattery::new);

    /**
     * The factory sets the stack limit to 16 before building the item, while the other two items
     * take their properties unchanged.
     */
    public static final DeferredItem<ItemDisposableTeleporter> DISPOSABLE_TELEPORTER =
            ITEMS.registerItem("disposable_teleporter", props -> new ItemDisposableTeleporter(props.stacksTo(16)));

    /**
     * Needs to be called during mod construction with the mod's own event bus, or none of these
     * items are ever registered.
     */
    public static void register(final IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
