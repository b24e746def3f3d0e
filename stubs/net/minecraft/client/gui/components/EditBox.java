// Stand-in for Minecraft's EditBox (not the real game class): a line of text whose responder hears every change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String text) {
        // The game's EditBox cuts text to its maximum length (32 by default) and applies its
        // filter first; this stub keeps any text as given.
        this.value = text;
        if (responder != null) {
            responder.accept(text);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (bordered) {
            guiGraphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            guiGraphics.fill(x, y, x + width, y + height, 0xFF000000);
        }
        boolean empty = value.isEmpty();
        guiGraphics.drawString(font, font.plainSubstrByWidth(empty ? getMessage().getString() : value, width - 8),
                x + 4, y + (height - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
    }
}
