// Replacement for the Waystones API (not Waystones' code): the waystones a player has activated, lookups, and the teleport itself.
package net.blay09.mods.waystones.api;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.blay09.mods.waystones.api.error.WaystoneTeleportError;
import net.blay09.mods.waystones.core.WaystoneManagerImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class WaystonesAPI {
    /**
     * Activations are kept only in this static in-memory map, keyed by player UUID and lost when
     * the JVM exits; Waystones itself saves them with each player's data.
     */
    private static final Map<UUID, List<Waystone>> ACTIVATED = new HashMap<>();

    private WaystonesAPI() {}

    public static Collection<Waystone> getActivatedWaystones(Player player) {
        return List.copyOf(ACTIVATED.getOrDefault(player.getUUID(), List.of()));
    }

    /** The player has found the waystone and may travel to it from now on. */
    public static void activatePlayerWaystone(Player player, Waystone waystone) {
        List<Waystone> activated = ACTIVATED.computeIfAbsent(player.getUUID(), uuid -> new ArrayList<>());
        if (!activated.contains(waystone)) {
            activated.add(waystone);
        }
    }

    public static Optional<Waystone> getWaystone(Level level, UUID uid) {
        return WaystoneManagerImpl.get(level.getServer()).getWaystoneById(uid);
    }

    public static WaystoneTeleportContext createUnboundTeleportContext(Entity entity, Waystone destination) {
        return new WaystoneTeleportContext(entity, destination);
    }

    /** Moves the entity to the block south of the waystone, in the waystone's level. */
    public static Either<List<Entity>, WaystoneTeleportError> tryTeleport(WaystoneTeleportContext context) {
        Waystone destination = context.destination();
        if (!destination.isValid()) {
            return Either.right(new WaystoneTeleportError("The waystone is no longer valid"));
        }
        Entity entity = context.entity();
        ServerLevel level = entity.getServer().getLevel(destination.getDimension());
        if (level == null) {
            return Either.right(new WaystoneTeleportError("No level " + destination.getDimension().location()));
        }
        BlockPos pos = destination.getPos();
        entity.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 1.5, entity.getYRot(), entity.getXRot());
        return Either.left(List.of(entity));
    }
}
