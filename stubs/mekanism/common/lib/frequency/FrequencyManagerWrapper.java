// Replacement for Mekanism's FrequencyManagerWrapper (not Mekanism's code): one public manager, and a private and a trusted one for each owner.
package mekanism.common.lib.frequency;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FrequencyManagerWrapper<FREQ extends Frequency> {
    private final FrequencyManager<FREQ> publicManager = new FrequencyManager<>();
    private final Map<UUID, FrequencyManager<FREQ>> privateManagers = new HashMap<>();
    private final Map<UUID, FrequencyManager<FREQ>> trustedManagers = new HashMap<>();

    public FrequencyManager<FREQ> getPublicManager() {
        return publicManager;
    }

    public FrequencyManager<FREQ> getPrivateManager(UUID owner) {
        return privateManagers.computeIfAbsent(owner, o -> new FrequencyManager<>());
    }

    public FrequencyManager<FREQ> getTrustedManager(UUID owner) {
        return trustedManagers.computeIfAbsent(owner, o -> new FrequencyManager<>());
    }

    /** Files the frequency under the manager its security mode and owner belong to. */
    public void addFrequency(FREQ frequency) {
        switch (frequency.getSecurity()) {
            case PUBLIC -> publicManager.addFrequency(frequency);
            case PRIVATE -> getPrivateManager(frequency.getOwner()).addFrequency(frequency);
            case TRUSTED -> getTrustedManager(frequency.getOwner()).addFrequency(frequency);
        }
    }
}
