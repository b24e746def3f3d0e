package net.dormetec.mekanism_waystones.util;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Calculates FE cost for teleportation.
 */
public final class TeleportCostCalculator {

    /** Fixed cost for cross-dimension teleport (in FE). */
    public static final int CROSS_DIMENSION_COST = 500;

    /** Distance per 1 FE for same-dimension teleport. */
    public static final double DISTANCE_PER_FE = 1000.0;

    private TeleportCostCalculator() {
    }

    /**
     * Calculates the FE cost for teleporting from source to target.
     *
     * @param fromDim source dimension
     * @param fromPos source position
     * @param toDim target dimension
     * @param toPos target position
     * @return FE cost (0 if same position)
     */
    public static int calculateCost(ResourceKey<Level> fromDim, Vec3 fromPos, ResourceKey<Level> toDim, Vec3 toPos) {
        if (!fromDim.equals(toDim)) {
            // Cross-dimension cost ignores distance and base cost, and is still capped by the max
            // cost.
            return Math.min(TeleporterConfig.getCrossDimensionCost(), TeleporterConfig.getMaxCost());
        }
        double distance = fromPos.distanceTo(toPos);
        // Identical positions in the same dimension cost nothing, and the base cost is skipped
        // too.
        if (distance <= 0) {
            return 0;
        }
        double distPerFe = TeleporterConfig.getDistancePerFe();
        if (distPerFe <= 0) {
            distPerFe = DISTANCE_PER_FE; // fallback
        }
        // Rounds up, so any nonzero distance costs at least 1 FE plus the base cost; e.g. 1500
        // blocks at 1000 per FE gives ceil(1.5) = 2, plus base.
        int cost = (int) Math.ceil(distance / distPerFe) + TeleporterConfig.getBaseCost();
        return Math.min(cost, TeleporterConfig.getMaxCost());
    }

    /**
     * Overload using BlockPos (uses center of block).
     */
    public static int calculateCost(ResourceKey<Level> fromDim, BlockPos fromPos, ResourceKey<Level> toDim, BlockPos toPos) {
        // Offsets X and Z by 0.5 to the block's horizontal center but keeps Y at the block's
        // floor, so vertical distance is measured between feet levels.
        return calculateCost(fromDim, new Vec3(fromPos.getX() + 0.5, fromPos.getY(), fromPos.getZ() + 0.5),
                toDim, new Vec3(toPos.getX() + 0.5, toPos.getY(), toPos.getZ() + 0.5));
    }

    /**
     * Calculates cost for a player/entity at their current position to a teleport target.
     */
    public static int calculateCost(Entity entity, TeleportTarget target) {
        // A null entity or target yields zero cost rather than throwing.
        if (entity == null || target == null) {
            return 0;
        }
        return calculateCost(
                entity.level().dimension(),
                entity.position(),
                target.dimension(),
                new Vec3(target.pos().getX() + 0.5, target.pos().getY(), target.pos().getZ() + 0.5));
    }
}
