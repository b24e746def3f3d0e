// Replacement for the Curios API's ICuriosItemHandler (not Curios' code): all curio slots of one entity.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    /** Gives the entity more slots of the identifier, as slot data does in the game. */
    void addSlots(String identifier, int amount);
}
