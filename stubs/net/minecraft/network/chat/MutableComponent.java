// Stand-in for Minecraft's MutableComponent (not the real game class): text with one formatting, read through the lang files.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * The single stored format is replaced here, whereas the game's version adds the format to the
     * existing style.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        this.style = format;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        String pattern = Language.getInstance().getOrDefault(key);
        Object[] plain = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(Locale.ROOT, pattern, plain);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(literal, key, args).withStyle(style);
    }

    @Override
    public String toString() {
        return getString();
    }
}
