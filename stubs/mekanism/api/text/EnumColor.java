// Replacement for Mekanism's EnumColor (not Mekanism's code): the colours a frequency can be given.
package mekanism.api.text;

public enum EnumColor {
    WHITE(0xFFFFFF), RED(0xFF5555), ORANGE(0xFFAA00), YELLOW(0xFFFF55), GREEN(0x55FF55),
    AQUA(0x55FFFF), BLUE(0x5555FF), PURPLE(0xAA00AA);

    private final int rgb;

    EnumColor(int rgb) {
        this.rgb = rgb;
    }

    /** The colour as 0xRRGGBB. */
    public int getPackedColor() {
        return rgb;
    }
}
