// Replacement for Mekanism's SecurityMode (not Mekanism's code): who may use a frequency.
package mekanism.api.security;

public enum SecurityMode {
    PUBLIC, PRIVATE, TRUSTED
}
