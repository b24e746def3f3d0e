// Replacement for Waystones' waystone (not Waystones' code): a waystone placed in a level.
package net.blay09.mods.waystones.core;

import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneVisibility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class WaystoneImpl implements Waystone {
    private final UUID uid = UUID.randomUUID();
    private final String name;
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;
    private final ResourceLocation type;
    private final WaystoneVisibility visibility;
    private boolean valid = true;

    public WaystoneImpl(String name, ResourceKey<Level> dimension, BlockPos pos, ResourceLocation type,
                        WaystoneVisibility visibility) {
        this.name = name;
        this.dimension = dimension;
        this.pos = pos;
        this.type = type;
        this.visibility = visibility;
    }

    /** A waystone stays valid until it is broken. */
    @Override
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public UUID getWaystoneUid() {
        return uid;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public ResourceLocation getWaystoneType() {
        return type;
    }

    @Override
    public WaystoneVisibility getVisibility() {
        return visibility;
    }
}
