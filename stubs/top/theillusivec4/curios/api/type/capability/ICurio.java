// Replacement for the Curios API's ICurio (not Curios' code): what makes an item wearable in a curio slot.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

/**
 * Curios' ICurio adds default hooks such as curioTick and canEquip.
 */
public interface ICurio {
    ItemStack getStack();
}
