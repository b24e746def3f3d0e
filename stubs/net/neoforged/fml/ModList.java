// Stand-in for NeoForge's ModList (not the real loader class): the ids of the mods the start named as loaded.
package net.neoforged.fml;

import java.util.List;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private List<String> modIds = List.of();

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoadedMods(List<String> modIds) {
        this.modIds = List.copyOf(modIds);
    }

    public List<String> getModIds() {
        return modIds;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
