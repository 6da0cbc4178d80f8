/*
 * Small text widget drawn on a filled, bordered box. measure sizes the content to a single line of
 * the text. render paints the style background, then draws the text at the content's left edge,
 * centered vertically. The colors live in fields and are pushed into the style whenever they
 * change, so the background and border follow colors().
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class BabelBadge extends BabelWidget {
    private Component text;
    private int backgroundColor = BabelTheme.PANEL_ALT;
    private int borderColor = BabelTheme.BORDER;
    private int textColor = BabelTheme.TEXT;

    public BabelBadge(Component text) {
        // A null text is replaced by Component.m_237119_(), so measure and render never receive
        // null.
        this.text = text == null ? Component.m_237119_() : text;
        style().padding(2, 8);
        style().background(this.backgroundColor);
        style().border(this.borderColor, 1);
    }

    public BabelBadge colors(int backgroundColor, int borderColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        style().background(this.backgroundColor);
        style().border(this.borderColor, 1);
        return this;
    }

    public BabelBadge text(Component text) {
        this.text = text == null ? Component.m_237119_() : text;
        return this;
    }

    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        // The content size is the font's m_92852_ of the text by f_92714_, which is then passed to
        // resolveOuterSize along with the available space.
        int width = font.m_92852_(this.text);
        int height = font.f_92714_;
        return resolveOuterSize(width, height, availableWidth, availableHeight);
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        drawBackground(graphics);
        BabelRect textBounds = contentBounds();
        int textX = textBounds.x();
        // Centers one f_92714_-tall line in the content box: with a content height of 14 and
        // f_92714_ of 9, the offset is (14-9)/2 = 2 by integer division.
        int textY = textBounds.y() + (textBounds.height() - font.f_92714_) / 2;
        graphics.m_280430_(font, this.text, textX, textY, this.textColor);
    }
}
