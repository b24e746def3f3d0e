// Replacement for the Waystones API's WaystoneVisibility (not Waystones' code): who may travel to a waystone.
package net.blay09.mods.waystones.api;

public enum WaystoneVisibility {
    /** Only players who have activated it. */
    ACTIVATION,
    /** Every player. */
    GLOBAL
}
