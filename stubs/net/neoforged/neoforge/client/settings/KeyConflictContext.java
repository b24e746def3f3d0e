// Stand-in for NeoForge's KeyConflictContext (not the real loader class).
package net.neoforged.neoforge.client.settings;

/**
 * Lacks the game's UNIVERSAL and GUI.
 */
public enum KeyConflictContext {
    IN_GAME
}
