/*
 * Widget that only takes up room: its size comes from the fixed width and height set on its style,
 * since measure reports no intrinsic size and render draws nothing.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class BabelSpacer extends BabelWidget {
    public BabelSpacer(int width, int height) {
        style().width(width);
        style().height(height);
    }

    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        return resolveOuterSize(0, 0, availableWidth, availableHeight);
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
    }
}
