/*
 * Client-only entry point for the same mod id, loaded only on the client distribution. It
 * subscribes to client setup and menu screen registration, and lets ModKeyMappings attach its own
 * key and tick listeners.
 */
package net.dormetec.mekanism_waystones;

import net.dormetec.mekanism_waystones.client.ModKeyMappings;
import net.dormetec.mekanism_waystones.client.gui.PortableTeleporterPlusScreen;
import net.dormetec.mekanism_waystones.menu.PortableTeleporterPlusMenu;
import net.dormetec.mekanism_waystones.registration.ModMenuTypes;
import net.minecraft.client.gui.screens.MenuScreens;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = MekanismTPforWaystones.MODID, dist = Dist.CLIENT)
public class MekanismTPforWaystonesClient {

    public MekanismTPforWaystonesClient(IEventBus modEventBus, ModContainer container) {
        modEventBus.addListener(this::onClientSetup);
        modEventBus.addListener(this::registerScreens);
        // Runs in the constructor so the key mapping listener is on the mod bus before key
        // registration is posted.
        ModKeyMappings.init(modEventBus);
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        MekanismTPforWaystones.LOGGER.info("Mekanism: TP for Waystones Client Initialized.");
    }

    private void registerScreens(RegisterMenuScreensEvent event) {
        // Links the registered menu type to its screen, so opening that menu on the client shows a
        // PortableTeleporterPlusScreen. The cast gives the lambda an explicit target type with the
        // menu and screen generics.
        event.register(ModMenuTypes.PORTABLE_TELEPORTER_PLUS.get(),
                (MenuScreens.ScreenConstructor<PortableTeleporterPlusMenu, PortableTeleporterPlusScreen>)
                        (menu, playerInventory, title) ->
                                new PortableTeleporterPlusScreen(menu, playerInventory, title));
    }
}
