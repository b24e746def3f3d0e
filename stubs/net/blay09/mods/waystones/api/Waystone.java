// Replacement for the Waystones API's Waystone (not Waystones' code): a named teleport point in a level.
package net.blay09.mods.waystones.api;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface Waystone {
    boolean isValid();

    UUID getWaystoneUid();

    Component getName();

    ResourceKey<Level> getDimension();

    BlockPos getPos();

    ResourceLocation getWaystoneType();

    WaystoneVisibility getVisibility();
}
