// Stand-in for Minecraft's ChunkSource (not the real game class): which 16x16 columns of a level are loaded; none is until asked for.
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Set;

public class ChunkSource {
    private final Set<Long> loaded = new HashSet<>();

    /** Whether the chunk is loaded after the call; with load set, it is loaded first. */
    public boolean getChunk(int chunkX, int chunkZ, boolean load) {
        // The game returns the chunk or null.
        long key = (long) chunkX << 32 | (chunkZ & 0xFFFFFFFFL);
        if (load) {
            loaded.add(key);
        }
        return loaded.contains(key);
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return getChunk(chunkX, chunkZ, false);
    }
}
