// Stand-in for Minecraft's MinecraftServer (not the real game class): the levels and players of one game, ticked by whoever drives the host.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    /**
     * Only players tick here; Minecraft also ticks levels and connections.
     */
    public void tick() {
        List.copyOf(players).forEach(ServerPlayer::tick);
    }

    /** The player leaves the game; mods hear of it before the player is gone. */
    public void disconnect(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
    }
}
