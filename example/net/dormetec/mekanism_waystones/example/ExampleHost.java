// The start: does the loader's part for the mod in the stand-in host (see README), and no more.
package net.dormetec.mekanism_waystones.example;

import java.util.List;

import mekanism.common.registries.MekanismItems;

import net.dormetec.mekanism_waystones.MekanismTPforWaystones;
import net.dormetec.mekanism_waystones.MekanismTPforWaystonesClient;
import net.dormetec.mekanism_waystones.registration.ModCreativeTabs;
import net.dormetec.mekanism_waystones.registration.ModMenuTypes;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Holds one static entry point that loads the mod once, plus a main that prints what that load
 * registered.
 */
public final class ExampleHost {
    /**
     * Set by the first boot() call and never cleared, so every later call in the same JVM returns
     * at once.
     */
    private static boolean booted;

    private ExampleHost() {}

    /** Loads the mod as the loader does, once per JVM; worlds, players and input come from the caller. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        // Set before any work is done, so a nested call from the same thread (the method's lock is
        // reentrant) returns instead of loading a second time.
        booted = true;
        // From here on, anything that asks ModList whether mekanism, waystones or curios is loaded
        // gets yes, so their integration code runs.
        ModList.get().setLoadedMods(List.of("minecraft", "neoforge", MekanismTPforWaystones.MODID, "mekanism", "waystones", "curios"));

        // One bus is shared by the common and client entry points, so every listener they
        // subscribe receives the events posted below.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new MekanismTPforWaystones(modBus, container);
        new MekanismTPforWaystonesClient(modBus, container);
        // The Mekanism replacement's own item, which its loader would register beside ours.
        MekanismItems.ITEMS.register(modBus);

        // Registry events are posted first, in this order: data component types, items, creative
        // tabs, menus. Setup, capability, payload, key mapping and screen events follow, and the
        // client setup event comes last.
        modBus.post(new RegisterEvent(BuiltInRegistries.DATA_COMPONENT_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterEvent(BuiltInRegistries.MENU));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /**
     * Boots, then lists what the load produced: registered items with display names, the creative
     * tab's contents, the menu type id, serverbound payload ids and key mappings with their
     * translated name and category.
     */
    public static void main(String[] args) {
        boot();
        System.out.println("Items:");
        BuiltInRegistries.ITEM.entries().forEach((id, item) ->
                System.out.println("  " + id + " - " + item.getDefaultInstance().getHoverName().getString()));
        System.out.println("Creative tab '" + ModCreativeTabs.TAB.get().getDisplayName().getString() + "':");
        ModCreativeTabs.TAB.get().getDisplayItems().forEach(stack ->
                System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem())));
        System.out.println("Menu type: " + BuiltInRegistries.MENU.getKey(ModMenuTypes.PORTABLE_TELEPORTER_PLUS.get()));
        System.out.println("Payloads:");
        PayloadRegistrar.serverboundIds().forEach(id -> System.out.println("  " + id));
        System.out.println("Key mappings:");
        for (KeyMapping key : Minecraft.getInstance().keyMappings) {
            System.out.println("  " + Component.translatable(key.getName()).getString()
                    + " (" + Component.translatable(key.getCategory()).getString() + ")");
        }
    }
}
