// Replacement for Mekanism's TeleporterFrequency (not Mekanism's code): a teleporter channel, its colour and the teleporters on it.
package mekanism.common.content.teleporter;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import mekanism.api.security.SecurityMode;
import mekanism.api.text.EnumColor;
import mekanism.common.lib.frequency.Frequency;

import net.minecraft.core.GlobalPos;

public class TeleporterFrequency extends Frequency {
    private final Set<GlobalPos> activeCoords = new LinkedHashSet<>();
    private EnumColor color;

    public TeleporterFrequency(String name, UUID owner, SecurityMode security) {
        super(name, owner, security);
    }

    /** Where the teleporters tuned to this frequency stand. */
    public Set<GlobalPos> getActiveCoords() {
        return activeCoords;
    }

    public EnumColor getColor() {
        return color;
    }

    public void setColor(EnumColor color) {
        this.color = color;
    }
}
