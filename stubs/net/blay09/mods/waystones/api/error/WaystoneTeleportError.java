// Replacement for the Waystones API's WaystoneTeleportError (not Waystones' code): why a teleport did not happen.
package net.blay09.mods.waystones.api.error;

public record WaystoneTeleportError(String reason) {
}
