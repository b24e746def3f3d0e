// Stand-in for NeoForge's ModConfig (not the real loader class).
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    /**
     * Lacks the game's CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
