/*
 * Sets up the common side of the mod. The constructor subscribes three listeners on the mod event
 * bus: common setup, capability registration and payload registration. It also registers the
 * COMMON config spec and hands the same bus to each registration class so their entries attach
 * before registry events fire. Common setup then puts MekanismTeleporterHelper on the game-wide
 * NeoForge bus. Capability registration gives the portable teleporter plus item an energy storage
 * kept in a data component, then lets the Curios compat code add its own capabilities.
 */
package net.dormetec.mekanism_waystones;

import com.mojang.logging.LogUtils;

import net.dormetec.mekanism_waystones.compat.curios.CuriosCompat;
import net.dormetec.mekanism_waystones.compat.mekanism.MekanismTeleporterHelper;
import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.network.ModPayloads;
import net.dormetec.mekanism_waystones.registration.ModCreativeTabs;
import net.dormetec.mekanism_waystones.registration.ModDataComponents;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.registration.ModMenuTypes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.energy.ComponentEnergyStorage;

import org.slf4j.Logger;

@Mod(MekanismTPforWaystones.MODID)
public class MekanismTPforWaystones {
    public static final String MODID = "mekanism_waystones";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The mod loader supplies the mod event bus and container. Every listener here must be
     * attached during construction, before the loader posts the events they handle.
     */
    public MekanismTPforWaystones(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(ModPayloads::register);
        modContainer.registerConfig(ModConfig.Type.COMMON, TeleporterConfig.SPEC);

        ModDataComponents.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModMenuTypes.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Passing the class object rather than an instance registers its static event handler
        // methods.
        NeoForge.EVENT_BUS.register(MekanismTeleporterHelper.class);
        LOGGER.info("Mekanism: TP for Waystones initialized.");
    }

    /**
     * A new ComponentEnergyStorage wraps the stack on each query, so the charge lives in the
     * stack's ENERGY component and not in the wrapper. Capacity and per-transfer limit are read
     * from the item's static getters whenever a wrapper is built.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Energy is stored in the item's ENERGY data component
        event.registerItem(
                Capabilities.EnergyStorage.ITEM,
                (stack, ctx) -> new ComponentEnergyStorage(
                        stack,
                        ModDataComponents.ENERGY.get(),
                        ItemPortableTeleporterPlus.getMaxEnergy(),
                        ItemPortableTeleporterPlus.getMaxTransfer()
                ),
                ModItems.PORTABLE_TELEPORTER_PLUS
        );
        // The Curios registrations use the same event, after the item's energy capability is in
        // place.
        CuriosCompat.registerCapabilities(event);
    }
}
