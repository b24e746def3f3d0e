// Stand-in for Minecraft's SoundEvents (not the real game class).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PLAYER_TELEPORT = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.player.teleport"));

    private SoundEvents() {}
}
