// Replacement for the Waystones API's WaystoneTeleportContext (not Waystones' code): who travels to which waystone.
package net.blay09.mods.waystones.api;

import net.minecraft.world.entity.Entity;

public record WaystoneTeleportContext(Entity entity, Waystone destination) {
}
