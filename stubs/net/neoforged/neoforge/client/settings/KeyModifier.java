// Stand-in for NeoForge's KeyModifier (not the real loader class).
package net.neoforged.neoforge.client.settings;

/**
 * Lacks the game's CONTROL, SHIFT and ALT.
 */
public enum KeyModifier {
    NONE
}
