// Stand-in for NeoForge's ModContainer (not the real loader class): the loaded mod, which registers its config here.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    /** There is no config file here: the spec loads with its defaults at once. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load();
    }
}
