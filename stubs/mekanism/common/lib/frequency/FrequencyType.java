// Replacement for Mekanism's FrequencyType (not Mekanism's code): a kind of frequency and its managers.
package mekanism.common.lib.frequency;

import mekanism.common.content.teleporter.TeleporterFrequency;

public final class FrequencyType<FREQ extends Frequency> {
    public static final FrequencyType<TeleporterFrequency> TELEPORTER = new FrequencyType<>();

    private final FrequencyManagerWrapper<FREQ> managerWrapper = new FrequencyManagerWrapper<>();

    private FrequencyType() {}

    public FrequencyManagerWrapper<FREQ> getManagerWrapper() {
        return managerWrapper;
    }
}
