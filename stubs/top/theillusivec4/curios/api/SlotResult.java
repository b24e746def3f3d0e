// Replacement for the Curios API's SlotResult (not Curios' code): a curio slot and the stack found in it.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
