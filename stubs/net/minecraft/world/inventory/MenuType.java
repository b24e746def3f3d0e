// Stand-in for Minecraft's MenuType (not the real game class): builds the client half of a menu from the data the server wrote.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
    private final IContainerFactory<T> constructor;

    public MenuType(IContainerFactory<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T create(int windowId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        return constructor.create(windowId, playerInventory, extraData);
    }
}
