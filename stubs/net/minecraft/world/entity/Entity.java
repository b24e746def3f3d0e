// Stand-in for Minecraft's Entity (not the real game class): something with an id, a level, a position and a facing.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean shiftKeyDown;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public abstract Component getName();

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Only the coordinates are stored here, whereas the game's version also moves the bounding
     * box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double ox, double oy, double oz) {
        return position().distanceToSqr(ox, oy, oz);
    }

    /** Moves the entity, into another level too. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** Nothing dies in the stand-in host. */
    public boolean isAlive() {
        return true;
    }

    /** NeoForge's data that mods keep on an entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
