// Stand-in for Minecraft's GuiGraphics (not the real game class): draws ARGB rectangles and text into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;
    private final List<String> drawnText = new ArrayList<>();

    public GuiGraphics(BufferedImage image) {
        this.graphics = image.createGraphics();
        this.graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    /** Moves what is drawn next, as the game's pose stack does. */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2) + offsetX, Math.min(y1, y2) + offsetY, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text);
        graphics.setColor(new Color(color, true));
        // The drop shadow flag is ignored; the game draws a shadow under the text.
        graphics.drawString(text, x + offsetX, y + offsetY + 8);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Every string drawn so far, in drawing order: the text a person would read on the image. */
    public List<String> getDrawnText() {
        return drawnText;
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
