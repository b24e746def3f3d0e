// Stand-in for NeoForge's PlayerContainerEvent (not the real loader class).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class PlayerContainerEvent extends PlayerEvent {
    /**
     * Drops the container, so this stub has no getContainer, unlike NeoForge.
     */
    protected PlayerContainerEvent(Player player, AbstractContainerMenu container) {
        super(player);
    }

    public static class Close extends PlayerContainerEvent {
        public Close(Player player, AbstractContainerMenu container) {
            super(player, container);
        }
    }
}
