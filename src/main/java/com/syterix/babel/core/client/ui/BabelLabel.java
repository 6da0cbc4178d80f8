/*
 * Text widget that draws either one line or, with wrap on, lines split by the font to the content
 * width. Wrapped height is the line count times f_92714_. Unlike badge and button, the text color
 * comes from the style. render splits against the laid-out content width, which can differ from
 * the width passed to measure.
 */
package com.syterix.babel.core.client.ui;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class BabelLabel extends BabelWidget {
    private Component text;
    private boolean wrap = false;

    public BabelLabel(Component text) {
        this.text = text == null ? Component.m_237119_() : text;
    }

    public BabelLabel text(Component text) {
        this.text = text == null ? Component.m_237119_() : text;
        return this;
    }

    @Override
    public BabelLabel wrap(boolean wrap) {
        this.wrap = wrap;
        return this;
    }

    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        int contentAvailableWidth = availableContentWidth(availableWidth);
        // Wrapping needs a positive content width; at 0 or below, the size falls back to a single
        // line.
        if (this.wrap && contentAvailableWidth > 0) {
            // Example: text that splits into 3 lines with f_92714_ of 9 gives a height of 27, and
            // the width is the longest line's m_92724_ value rather than the available width.
            List<FormattedCharSequence> lines = font.m_92923_(this.text, contentAvailableWidth);
            int height = lines.size() * font.f_92714_;
            int width = 0;
            for (FormattedCharSequence line : lines) {
                width = Math.max(width, font.m_92724_(line));
            }
            return resolveOuterSize(width, height, availableWidth, availableHeight);
        }

        int width = font.m_92852_(this.text);
        int height = font.f_92714_;
        return resolveOuterSize(width, height, availableWidth, availableHeight);
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        BabelRect bounds = contentBounds();
        int color = style().textColor();
        if (this.wrap) {
            // Splits again against the laid-out content width every frame, with negative widths
            // clamped to 0.
            List<FormattedCharSequence> lines = font.m_92923_(this.text, Math.max(0, bounds.width()));
            for (int i = 0; i < lines.size(); i++) {
                graphics.m_280648_(font, lines.get(i), bounds.x(), bounds.y() + i * font.f_92714_, color);
            }
        } else {
            graphics.m_280430_(font, this.text, bounds.x(), bounds.y(), color);
        }
    }
}
