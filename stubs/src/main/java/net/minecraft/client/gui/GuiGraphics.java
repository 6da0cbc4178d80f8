package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Stand-in for Minecraft's 2D drawing context: fills, scissor clips and text are drawn into a
 * BufferedImage, so a frame can be saved as PNG. Colours are ARGB.
 */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Deque<Rectangle> clips = new ArrayDeque<>();

    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
        this.graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public BufferedImage image() {
        return image;
    }

    /** Fills the rectangle between the two corners. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Starts a scissor clip, within the clip already in force. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        Rectangle clip = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        if (!clips.isEmpty()) {
            clip = clip.intersection(clips.peek());
        }
        clips.push(clip);
        graphics.setClip(clip);
    }

    /** Ends the innermost scissor clip. */
    public void m_280618_() {
        clips.pop();
        graphics.setClip(clips.peek());
    }

    /** Draws a string with its top-left at (x, y) and answers the x after it. */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 8);
        return x + font.m_92895_(text);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280488_(font, text.text(), x, y, color);
    }

    /** Draws a component centred on centerX. */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280488_(font, text.getString(), centerX - font.m_92852_(text) / 2, y, color);
    }
}
