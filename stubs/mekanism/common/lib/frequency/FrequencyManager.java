// Replacement for Mekanism's FrequencyManager (not Mekanism's code): the frequencies of one scope.
package mekanism.common.lib.frequency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FrequencyManager<FREQ extends Frequency> {
    private final List<FREQ> frequencies = new ArrayList<>();

    public Collection<FREQ> getFrequencies() {
        return frequencies;
    }

    public void addFrequency(FREQ frequency) {
        frequencies.add(frequency);
    }
}
