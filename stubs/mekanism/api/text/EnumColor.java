// Replacement for Mekanism's EnumColor (not Mekanism's code): the colours a frequency can be given.
package mekanism.api.text;

public enum EnumColor {
    /**
     * Only RED, unlike Mekanism's many colours.
     */
    RED(0xFF5555);

    private final int rgb;

    EnumColor(int rgb) {
        this.rgb = rgb;
    }

    /** The colour as 0xRRGGBB. */
    public int getPackedColor() {
        return rgb;
    }
}
