// Replacement for Mekanism's item registry (not Mekanism's code): the one Mekanism item the mod looks for.
package mekanism.common.registries;

import mekanism.common.item.ItemPortableTeleporter;

import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MekanismItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("mekanism");
    public static final DeferredItem<ItemPortableTeleporter> PORTABLE_TELEPORTER =
            ITEMS.registerItem("portable_teleporter", ItemPortableTeleporter::new);

    private MekanismItems() {}
}
