/*
 * A single-line text input that stores its text as one string and edits it only at the end: typed
 * characters are appended and key code 259 removes the last one. Edits from typing or
 * value(String) are passed to onChange, while setValueSilently skips it. Focus is set by clicks
 * and dropped by key code 256 or clearFocus.
 */
package com.syterix.babel.core.client.ui;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class BabelTextField extends BabelWidget {
  private String value;
  private Component placeholder = Component.m_237119_();
  private final Consumer<String> onChange;
  private Predicate<String> inputFilter = value -> true;
  private int maxLength = 128;

  /**
   * Null arguments become an empty string and a no-op consumer, so later onChange calls need no
   * null check; later fluent calls can override these style defaults.
   */
  public BabelTextField(String initialValue, Consumer<String> onChange) {
    this.value = initialValue == null ? "" : initialValue;
    this.onChange = onChange == null ? value -> {
    } : onChange;
    style().padding(4, 6);
    style().background(BabelTheme.PANEL);
    style().border(BabelTheme.BORDER, 1);
  }

  public BabelTextField placeholder(Component placeholder) {
    this.placeholder = placeholder == null ? Component.m_237119_() : placeholder;
    return this;
  }

  public BabelTextField maxLength(int maxLength) {
    // Values below 1 become 1. Text that is already longer is kept; the limit only blocks further
    // typing.
    this.maxLength = Math.max(1, maxLength);
    return this;
  }

  public BabelTextField inputFilter(Predicate<String> inputFilter) {
    this.inputFilter = inputFilter == null ? value -> true : inputFilter;
    return this;
  }

  public String value() {
    return this.value;
  }

  public BabelTextField focus() {
    setFocused(true);
    return this;
  }

  public BabelTextField unfocus() {
    setFocused(false);
    return this;
  }

  /**
   * Skips inputFilter and maxLength, then notifies onChange.
   */
  public BabelTextField value(String value) {
    this.value = value == null ? "" : value;
    onChange.accept(this.value);
    return this;
  }

  public BabelTextField setValueSilently(String value) {
    this.value = value == null ? "" : value;
    return this;
  }

  @Override
  public BabelSize measure(Font font, int availableWidth, int availableHeight) {
    // For AUTO width the content is at least 120 minus the decoration, so the outer width starts
    // at 120 once AUTO resolution adds the decoration back; text 50 wide gives max(120 - d, 62).
    // FILL ignores this value.
    int width = style().width().mode() == BabelSizeMode.FIXED
        ? style().width().value()
        : Math.max(120 - decorationHorizontal(), font.m_92895_(value) + 12);
    int height = font.f_92714_;
    return resolveOuterSize(width, height, availableWidth, availableHeight);
  }

  @Override
  public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
    drawBackground(graphics);
    BabelRect textBounds = contentBounds();
    int textX = textBounds.x();
    // vertically center one line of text (line height 9)
    int y = textBounds.y() + (textBounds.height() - font.f_92714_) / 2;
    // The placeholder appears only when the text is empty and the placeholder has text; otherwise
    // the value is drawn, even when empty.
    if (value.isEmpty() && !placeholder.getString().isEmpty()) {
      graphics.m_280430_(font, placeholder, textX, y, BabelTheme.TEXT_MUTED);
    } else {
      graphics.m_280488_(font, value, textX, y, style().textColor());
    }

    if (focused()) {
      // The caret always follows the last character because edits happen only at the end.
      int caretX = textX + font.m_92895_(value);
      graphics.m_280488_(font, "|", caretX, y, BabelTheme.ACCENT);
    }
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    // A click outside clears focus and returns false, so the event is not consumed.
    setFocused(isInside(mouseX, mouseY));
    return focused();
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (!focused()) {
      return false;
    }

    // If inputFilter rejects the shorter text, nothing changes and the key falls through to the
    // checks below.
    if (keyCode == 259 && !value.isEmpty()) {
      String candidate = value.substring(0, value.length() - 1);
      if (inputFilter.test(candidate)) {
        value = candidate;
        onChange.accept(value);
        return true;
      }
    }

    if (keyCode == 256) {
      setFocused(false);
      return true;
    }

    return false;
  }

  @Override
  public boolean charTyped(char codePoint, int modifiers) {
    // With maxLength 128, text of 127 characters accepts one more character and then refuses
    // input.
    if (!focused() || Character.isISOControl(codePoint) || value.length() >= maxLength) {
      return false;
    }

    String candidate = value + codePoint;
    // The filter sees the whole resulting string, not just the new character.
    if (!inputFilter.test(candidate)) {
      return false;
    }

    value = candidate;
    onChange.accept(value);
    return true;
  }

  @Override
  public void clearFocus() {
    setFocused(false);
  }
}
