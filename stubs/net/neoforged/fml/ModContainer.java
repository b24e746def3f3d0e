// Stand-in for NeoForge's ModContainer (not the real loader class): one loaded mod and its bus.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    /** There is no config file here: the spec loads with its defaults at once. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load();
    }
}
