// Replacement for Waystones' manager (not Waystones' code): the waystones of one server.
package net.blay09.mods.waystones.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import net.blay09.mods.waystones.api.Waystone;
import net.minecraft.server.MinecraftServer;

public class WaystoneManagerImpl {
    /**
     * Kept per server in memory only; Waystones saves its waystones with the world.
     */
    private static final Map<MinecraftServer, WaystoneManagerImpl> MANAGERS = new WeakHashMap<>();
    private final Map<UUID, Waystone> waystones = new LinkedHashMap<>();

    public static synchronized WaystoneManagerImpl get(MinecraftServer server) {
        return MANAGERS.computeIfAbsent(server, s -> new WaystoneManagerImpl());
    }

    public Stream<Waystone> getWaystones() {
        return waystones.values().stream();
    }

    public Optional<Waystone> getWaystoneById(UUID uid) {
        return Optional.ofNullable(waystones.get(uid));
    }

    public void addWaystone(Waystone waystone) {
        waystones.put(waystone.getWaystoneUid(), waystone);
    }
}
