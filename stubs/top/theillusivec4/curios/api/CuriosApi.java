// Replacement for the Curios API (not Curios' code): the curio slots of each entity, kept for as long as the entity lives.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new HashMap<>();

    private CuriosApi() {}

    /**
     * Makes an inventory with no slot types for any entity, so the Optional is never empty here;
     * Curios gives an empty Optional for entities without its inventory capability.
     */
    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return Optional.of(INVENTORIES.computeIfAbsent(entity, CuriosInventory::new));
    }

    private record CuriosInventory(LivingEntity entity, Map<String, ICurioStacksHandler> curios) implements ICuriosItemHandler {
        CuriosInventory(LivingEntity entity) {
            this(entity, new LinkedHashMap<>());
        }

        @Override
        public Map<String, ICurioStacksHandler> getCurios() {
            return Collections.unmodifiableMap(curios);
        }

        @Override
        public void addSlots(String identifier, int amount) {
            Stacks stacks = (Stacks) curios.computeIfAbsent(identifier, id -> new Stacks(new ArrayList<>()));
            for (int i = 0; i < amount; i++) {
                stacks.stacks().add(ItemStack.EMPTY);
            }
        }

        /** Slot types in the order they were given, each from its first slot. */
        @Override
        public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
            for (Map.Entry<String, ICurioStacksHandler> entry : curios.entrySet()) {
                IDynamicStackHandler stacks = entry.getValue().getStacks();
                for (int i = 0; i < entry.getValue().getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);
                    if (!stack.isEmpty() && filter.test(stack)) {
                        return Optional.of(new SlotResult(new SlotContext(entry.getKey(), entity, i), stack));
                    }
                }
            }
            return Optional.empty();
        }
    }

    private record Stacks(List<ItemStack> stacks) implements ICurioStacksHandler, IDynamicStackHandler {
        @Override
        public int getSlots() {
            return stacks.size();
        }

        @Override
        public IDynamicStackHandler getStacks() {
            return this;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks.get(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks.set(slot, stack);
        }
    }
}
