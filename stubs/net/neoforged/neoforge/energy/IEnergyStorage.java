// Stand-in for NeoForge's IEnergyStorage (not the real loader class): an FE store.
package net.neoforged.neoforge.energy;

/**
 * Unlike NeoForge's, this has no canExtract or canReceive.
 */
public interface IEnergyStorage {
    int receiveEnergy(int toReceive, boolean simulate);

    int extractEnergy(int toExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();
}
