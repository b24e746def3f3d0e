// Replacement for Mekanism's Frequency (not Mekanism's code): a named channel of one owner with a security mode.
package mekanism.common.lib.frequency;

import java.util.UUID;

import mekanism.api.security.SecurityMode;

public abstract class Frequency {
    private final String name;
    private final UUID owner;
    private final SecurityMode security;
    private boolean valid = true;

    protected Frequency(String name, UUID owner, SecurityMode security) {
        this.name = name;
        this.owner = owner;
        this.security = security;
    }

    public String getName() {
        return name;
    }

    public UUID getOwner() {
        return owner;
    }

    public SecurityMode getSecurity() {
        return security;
    }

    /** A frequency stays valid until it is deleted. */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
