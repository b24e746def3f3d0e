// Stand-in for NeoForge's ComponentEnergyStorage (not the real loader class): FE kept in an integer data component of the stack.
package net.neoforged.neoforge.energy;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks NeoForge's canReceive and canExtract, which the real class answers from its receive and
 * extract limits; here one maxTransfer caps both directions.
 */
public class ComponentEnergyStorage implements IEnergyStorage {
    private final ItemStack parent;
    private final DataComponentType<Integer> energyComponent;
    private final int capacity;
    private final int maxTransfer;

    public ComponentEnergyStorage(ItemStack parent, DataComponentType<Integer> energyComponent, int capacity, int maxTransfer) {
        this.parent = parent;
        this.energyComponent = energyComponent;
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int stored = getEnergyStored();
        int received = Math.clamp(Math.min(capacity - stored, Math.min(maxTransfer, toReceive)), 0, capacity);
        if (!simulate && received > 0) {
            parent.set(energyComponent, stored + received);
        }
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int stored = getEnergyStored();
        int extracted = Math.clamp(Math.min(stored, Math.min(maxTransfer, toExtract)), 0, capacity);
        if (!simulate && extracted > 0) {
            parent.set(energyComponent, stored - extracted);
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return Math.clamp(parent.getOrDefault(energyComponent, 0), 0, capacity);
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }
}
