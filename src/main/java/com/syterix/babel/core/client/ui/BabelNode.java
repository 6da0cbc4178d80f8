package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * A node of the widget tree: measured, laid out and drawn by its parent. Input handlers answer
 * whether they took the event; by default a node takes none.
 */
public interface BabelNode {
    BabelStyle style();

    BabelRect bounds();

    BabelSize measure(Font font, int availableWidth, int availableHeight);

    void layout(Font font, BabelRect bounds);

    void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick);

    default void updatePointer(double mouseX, double mouseY) {
    }

    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        return false;
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char codePoint, int modifiers) {
        return false;
    }

    default void clearFocus() {
    }
}
