/*
 * Registers the menu type for the portable teleporter screen, whose client-side factory rebuilds
 * the menu from the extra data buffer sent when it opens. The order of reads is source, energy,
 * disposable flag, optional quick target, favorite keys, then target list. Whatever writes the
 * buffer must follow that order exactly, or every later field decodes from the wrong bytes.
 */
package net.dormetec.mekanism_waystones.registration;

import java.util.List;
import java.util.function.Supplier;

import net.dormetec.mekanism_waystones.menu.PortableTeleporterPlusMenu;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "mekanism_waystones");

    public static final Supplier<MenuType<PortableTeleporterPlusMenu>> PORTABLE_TELEPORTER_PLUS =
            MENUS.register("portable_teleporter_plus", () ->
                    IMenuTypeExtension.create((containerId, inv, buf) -> {
                        TeleportLocationSource source = TeleportLocationSource.STREAM_CODEC.decode(buf);
                        int energy = buf.readVarInt();
                        boolean disposable = buf.readBoolean();

                        // Optional quick target
                        boolean hasQuickTarget = buf.readBoolean();
                        // A boolean presence flag comes first because a null target cannot go
                        // through the stream codec. When the flag is false, quickTarget stays null
                        // and the menu receives null.
                        TeleportTarget quickTarget = hasQuickTarget ? TeleportTarget.STREAM_CODEC.decode(buf) : null;

                        // Favorites
                        List<String> favorites = ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).decode(buf);

                        // The target list comes last, after the variable-length favorites list, so
                        // both sides must agree on the full order of the lists.
                        List<TeleportTarget> targets = TeleportTarget.STREAM_CODEC.apply(ByteBufCodecs.list()).decode(buf);
                        return new PortableTeleporterPlusMenu(containerId, inv, source, targets, energy, quickTarget, favorites, disposable);
                    }));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
