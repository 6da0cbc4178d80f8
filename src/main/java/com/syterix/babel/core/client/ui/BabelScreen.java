/*
 * Base screen that hosts a widget tree built by a subclass, plus an optional modal widget. The
 * root is rebuilt through buildRoot in m_7856_ and m_6574_, and it is laid out over the full
 * f_96543_ by f_96544_ area both then and on every frame in m_88315_. While a modal is open, the
 * root is neither drawn nor given input. The modal is measured and centered with a margin of at
 * least 16 over a dimming fill, and it receives every mouse and key event. A click outside the
 * modal, or key code 256, closes it.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class BabelScreen extends Screen {
    private BabelWidget root;
    /**
     * Non-null means modal mode; openModal replaces any earlier modal rather than stacking on it.
     */
    private BabelWidget modal;

    protected BabelScreen(Component title) {
        super(title);
    }

    /**
     * Called with the current screen size each time the root is rebuilt; returning null leaves the
     * screen with no widget tree, and input then goes to the superclass.
     */
    protected abstract BabelWidget buildRoot(int width, int height);

    protected BabelWidget root() {
        return this.root;
    }

    protected <T extends BabelWidget> T openModal(T widget) {
        this.modal = widget;
        return widget;
    }

    protected void closeModal() {
        this.modal = null;
    }

    protected BabelWidget modal() {
        return this.modal;
    }

    @Override
    protected void m_7856_() {
        rebuildRoot();
    }

    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        // After the superclass call, the root is built again through buildRoot rather than only
        // laid out again.
        super.m_6574_(minecraft, width, height);
        rebuildRoot();
    }

    private void rebuildRoot() {
        this.root = buildRoot(this.f_96543_, this.f_96544_);
        if (this.root != null) {
            Font font = Minecraft.m_91087_().f_91062_;
            this.root.layout(font, new BabelRect(0, 0, this.f_96543_, this.f_96544_));
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        if (this.root != null && this.modal == null) {
            Font font = Minecraft.m_91087_().f_91062_;
            // Layout runs every frame before the pointer update and render, so changes to size or
            // content show up without a rebuild.
            this.root.layout(font, new BabelRect(0, 0, this.f_96543_, this.f_96544_));
            this.root.updatePointer(mouseX, mouseY);
            this.root.render(graphics, font, mouseX, mouseY, partialTick);
        }

        if (this.modal != null) {
            Font font = Minecraft.m_91087_().f_91062_;
            // The modal may use the screen size minus 32 in each direction, clamped at 0, which
            // matches the 16-pixel margins below.
            BabelSize size = this.modal.measure(font, Math.max(0, this.f_96543_ - 32), Math.max(0, this.f_96544_ - 32));
            // Centered, but never closer than 16 to the top or left edge: with a width of 400 and
            // a modal 200 wide, x = (400-200)/2 = 100, while a modal 390 wide gives 5, which is
            // raised to 16.
            int modalX = Math.max(16, (this.f_96543_ - size.width()) / 2);
            int modalY = Math.max(16, (this.f_96544_ - size.height()) / 2);
            // The fill covers the whole screen before the modal draws, so the modal sits on top of
            // it.
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xb0000000);
            this.modal.layout(font, new BabelRect(modalX, modalY, size.width(), size.height()));
            this.modal.updatePointer(mouseX, mouseY);
            this.modal.render(graphics, font, mouseX, mouseY, partialTick);
        }
        // The superclass render runs last, so whatever it draws goes over the Babel widgets.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.modal != null) {
            // A click outside the modal closes it and is consumed, so it never reaches the root.
            if (!this.modal.bounds().contains(mouseX, mouseY)) {
                closeModal();
                return true;
            }
            // Focus is cleared before each click is dispatched, both here and for the root below.
            this.modal.clearFocus();
            this.modal.mouseClicked(mouseX, mouseY, button);
            return true;
        }

        if (this.root == null) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        this.root.clearFocus();
        // The superclass sees the click only when the root does not consume it.
        return this.root.mouseClicked(mouseX, mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.modal != null) {
            // Modal events are always consumed, whatever the modal returns, so neither the root
            // nor the superclass receives them.
            this.modal.mouseReleased(mouseX, mouseY, button);
            return true;
        }

        return (this.root != null && this.root.mouseReleased(mouseX, mouseY, button))
                || super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.modal != null) {
            this.modal.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            return true;
        }

        return (this.root != null && this.root.mouseDragged(mouseX, mouseY, button, dragX, dragY))
                || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        if (this.modal != null) {
            this.modal.mouseScrolled(mouseX, mouseY, amount);
            return true;
        }

        return (this.root != null && this.root.mouseScrolled(mouseX, mouseY, amount))
                || super.m_6050_(mouseX, mouseY, amount);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.modal != null) {
            // Key code 256 closes the modal instead of being passed to it.
            if (keyCode == 256) {
                closeModal();
                return true;
            }
            this.modal.keyPressed(keyCode, scanCode, modifiers);
            return true;
        }

        return (this.root != null && this.root.keyPressed(keyCode, scanCode, modifiers))
                || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (this.modal != null) {
            this.modal.charTyped(codePoint, modifiers);
            return true;
        }

        return (this.root != null && this.root.charTyped(codePoint, modifiers))
                || super.m_5534_(codePoint, modifiers);
    }
}
