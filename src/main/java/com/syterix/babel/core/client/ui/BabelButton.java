/*
 * Clickable text widget. A left-button press inside its bounds marks it active and runs the action
 * at once, and the matching release clears active. Each frame, render sets the style background to
 * the hover color while hovered or active and to the normal color otherwise, then draws the text
 * centered across the full bounds.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class BabelButton extends BabelWidget {
    private Component text;
    private final Runnable action;
    private int hoverColor = BabelTheme.ACCENT_HOVER;
    private int normalColor = BabelTheme.ACCENT;
    private int textColor = 0xffffffff;

    public BabelButton(Component text, Runnable action) {
        this.text = text == null ? Component.m_237119_() : text;
        // A null action becomes a no-op, so mouseClicked can call run without a check.
        this.action = action == null ? () -> {} : action;
        style().padding(4, 8);
        style().background(this.normalColor);
        style().border(BabelTheme.BORDER, 1);
    }

    public BabelButton text(Component text) {
        this.text = text == null ? Component.m_237119_() : text;
        return this;
    }

    /**
     * The border keeps the color set in the constructor; only the background and text colors
     * change here.
     */
    public BabelButton colors(int normalColor, int hoverColor, int textColor) {
        this.normalColor = normalColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
        style().background(this.normalColor);
        return this;
    }

    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        int width = font.m_92852_(this.text);
        int height = font.f_92714_;
        return resolveOuterSize(width, height, availableWidth, availableHeight);
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        // This is written every frame, so any background set earlier through style() is replaced
        // by the normal or hover color.
        style().background(hovered() || active() ? this.hoverColor : this.normalColor);
        drawBackground(graphics);
        // The x passed is the horizontal midpoint of the whole bounds rather than the content box,
        // and the y offset is (height - f_92714_) / 2.
        graphics.m_280653_(font, this.text, bounds().x() + bounds().width() / 2, bounds().y() + (bounds().height() - font.f_92714_) / 2, this.textColor);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 counts; the action runs on press rather than on release, and returning
        // true consumes the event.
        if (button == 0 && isInside(mouseX, mouseY)) {
            setActive(true);
            this.action.run();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Active is cleared even if the pointer has left the bounds, so the pressed highlight does
        // not stay on.
        if (button == 0 && active()) {
            setActive(false);
            return true;
        }
        return false;
    }
}
