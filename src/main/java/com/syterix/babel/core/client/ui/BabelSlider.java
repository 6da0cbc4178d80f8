/*
 * Horizontal integer slider whose value stays within min and max and is set by clicking or
 * dragging along a track. updateFromMouse turns the pointer x into a value and stores it through
 * setValueInternal. That method clamps, skips unchanged values and calls onChange only when asked
 * to. render draws the fill and thumb from the stored value, and the active flag marks a drag from
 * a left click until the left release.
 */
package com.syterix.babel.core.client.ui;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class BabelSlider extends BabelWidget {
    private final int min;
    private final int max;
    private final IntConsumer onChange;

    private int value;
    private boolean dragging;

    public BabelSlider(int initialValue, int min, int max, IntConsumer onChange) {
        // Reversed bounds are swapped, so new BabelSlider(0, 10, 0, f) gets the range 0 to 10; a
        // null listener becomes a no-op.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        this.onChange = onChange == null ? value -> {} : onChange;
        style().fillWidth();
        style().height(18);
        style().padding(2, 0);
        style().background(BabelTheme.PANEL_ALT);
        style().border(BabelTheme.BORDER, 1);
        // value starts at 0, so the unchanged-value shortcut leaves it there when 0 already lies
        // in range; the listener is not called either way.
        setValueSilently(initialValue);
    }

    public int value() {
        return value;
    }

    public BabelSlider value(int value) {
        setValueInternal(value, true);
        return this;
    }

    public BabelSlider setValueSilently(int value) {
        setValueInternal(value, false);
        return this;
    }

    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        // Passes an intrinsic width of 0 and a height of at least 18 (the font field plus 6) to
        // resolveOuterSize.
        int height = Math.max(18, font.f_92714_ + 6);
        return resolveOuterSize(0, height, availableWidth, availableHeight);
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        drawBackground(graphics);

        BabelRect content = contentBounds();
        int trackHeight = 6;
        int trackY = content.y() + (content.height() - trackHeight) / 2;
        int trackLeft = content.x();
        int trackRight = content.right();
        int trackWidth = Math.max(0, trackRight - trackLeft);
        // The fill width is proportional to the value within the range. Example: a 100 px track,
        // range 0 to 10 and value 3 give fillRight 30 px past trackLeft; max(1, ...) keeps min ==
        // max from dividing by zero.
        int fillRight = trackLeft + (int) ((long) trackWidth * (this.value - this.min) / Math.max(1, this.max - this.min));

        int thumbWidth = 8;
        // The 8 px thumb is centered on the end of the fill but kept inside the track.
        int thumbX = Math.max(trackLeft, Math.min(trackRight - thumbWidth, fillRight - thumbWidth / 2));

        graphics.m_280509_(trackLeft, trackY, trackRight, trackY + trackHeight, 0xFF2A313D);
        graphics.m_280509_(trackLeft, trackY, Math.max(trackLeft, fillRight), trackY + trackHeight,
            (hovered() || active()) ? BabelTheme.ACCENT_HOVER : BabelTheme.ACCENT);
        graphics.m_280509_(thumbX, content.y(), thumbX + thumbWidth, content.bottom(), BabelTheme.TEXT);
        graphics.m_280509_(thumbX + 1, content.y() + 1, thumbX + thumbWidth - 1, content.bottom() - 1, 0xFF1B2029);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && isInside(mouseX, mouseY)) {
            setActive(true);
            // A click jumps the value to the pointer and starts the drag that mouseDragged
            // continues.
            updateFromMouse(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && active()) {
            updateFromMouse(mouseX);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0 && active()) {
            setActive(false);
            return true;
        }
        return false;
    }

    private void updateFromMouse(double mouseX) {
        BabelRect content = contentBounds();
        int trackWidth = Math.max(1, content.width());
        double ratio = (mouseX - content.x()) / trackWidth;
        // The ratio is clamped to 0..1, so dragging past either end gives min or max. Example:
        // content x 10, width 100, pointer at 60 and range 0 to 20 give a ratio of 0.5 and the
        // value 10.
        int next = this.min + (int) Math.round(Math.max(0.0D, Math.min(1.0D, ratio)) * (this.max - this.min));
        setValueInternal(next, true);
    }

    private void setValueInternal(int value, boolean notify) {
        int clamped = Math.max(this.min, Math.min(this.max, value));
        if (this.value == clamped) {
            return;
        }
        // Notifies only on a real change, so value(int) reports while setValueSilently does not.
        this.value = clamped;
        if (notify) {
            this.onChange.accept(this.value);
        }
    }
}
