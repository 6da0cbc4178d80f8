/*
 * Base class for widgets, holding one BabelStyle, the rectangle from the latest layout, and hover,
 * active and focus flags. The fluent setters write to the style and return the widget as the
 * caller's type. Sizing turns a measured content size into an outer size from the style's width
 * and height mode and box sizing, then clamps it. Drawing, clipping and hit tests all read the
 * stored bounds, so layout must run before render or pointer handling gives useful results.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class BabelWidget implements BabelNode {
  /**
   * One style per widget that lives as long as the widget; every fluent setter below changes it in
   * place.
   */
  private final BabelStyle style = new BabelStyle();
  /**
   * Replaced on each layout call.
   */
  private BabelRect bounds = BabelRect.empty();
  private boolean hovered;
  private boolean active;
  private boolean focused;

  @Override
  public BabelStyle style() {
    return style;
  }

  /**
   * The cast is unchecked; T is inferred at the call site, so assigning the result to a type the
   * widget is not fails with ClassCastException there.
   */
  @SuppressWarnings("unchecked")
  protected <T extends BabelWidget> T self() {
    return (T) this;
  }

  /**
   * These setters store a style value and return this widget, so calls chain without losing the
   * subclass type.
   */
  public <T extends BabelWidget> T margin(int all) {
    style.margin(all);
    return self();
  }

  public <T extends BabelWidget> T margin(int vertical, int horizontal) {
    style.margin(vertical, horizontal);
    return self();
  }

  public <T extends BabelWidget> T margin(int top, int right, int bottom, int left) {
    style.margin(top, right, bottom, left);
    return self();
  }

  public <T extends BabelWidget> T padding(int all) {
    style.padding(all);
    return self();
  }

  public <T extends BabelWidget> T padding(int vertical, int horizontal) {
    style.padding(vertical, horizontal);
    return self();
  }

  public <T extends BabelWidget> T padding(int top, int right, int bottom, int left) {
    style.padding(top, right, bottom, left);
    return self();
  }

  public <T extends BabelWidget> T width(int pixels) {
    style.width(pixels);
    return self();
  }

  public <T extends BabelWidget> T height(int pixels) {
    style.height(pixels);
    return self();
  }

  public <T extends BabelWidget> T fillWidth() {
    style.fillWidth();
    return self();
  }

  public <T extends BabelWidget> T fillWidth(int weight) {
    style.fillWidth(weight);
    return self();
  }

  public <T extends BabelWidget> T fillHeight() {
    style.fillHeight();
    return self();
  }

  public <T extends BabelWidget> T fillHeight(int weight) {
    style.fillHeight(weight);
    return self();
  }

  public <T extends BabelWidget> T autoWidth() {
    style.autoWidth();
    return self();
  }

  public <T extends BabelWidget> T autoHeight() {
    style.autoHeight();
    return self();
  }

  public <T extends BabelWidget> T gap(int pixels) {
    style.gap(pixels);
    return self();
  }

  public <T extends BabelWidget> T background(int color) {
    style.background(color);
    return self();
  }

  public <T extends BabelWidget> T border(int color, int width) {
    style.border(color, width);
    return self();
  }

  public <T extends BabelWidget> T textColor(int color) {
    style.textColor(color);
    return self();
  }

  public <T extends BabelWidget> T overflowHidden(boolean value) {
    style.overflowHidden(value);
    return self();
  }

  public <T extends BabelWidget> T justify(BabelJustify justify) {
    style.justifyContent(justify);
    return self();
  }

  public <T extends BabelWidget> T align(BabelAlign align) {
    style.alignItems(align);
    return self();
  }

  public <T extends BabelWidget> T alignSelf(BabelAlign align) {
    style.alignSelf(align);
    return self();
  }

  public <T extends BabelWidget> T wrap(boolean value) {
    style.wrap(value);
    return self();
  }

  public <T extends BabelWidget> T flexGrow(int value) {
    style.flexGrow(value);
    return self();
  }

  public <T extends BabelWidget> T flexShrink(int value) {
    style.flexShrink(value);
    return self();
  }

  public <T extends BabelWidget> T boxSizing(BoxSizing value) {
    style.boxSizing(value);
    return self();
  }

  @Override
  public BabelRect bounds() {
    return bounds;
  }

  protected void setBounds(BabelRect bounds) {
    this.bounds = bounds;
  }

  public boolean hovered() {
    return hovered;
  }

  public boolean active() {
    return active;
  }

  public boolean focused() {
    return focused;
  }

  protected void setHovered(boolean hovered) {
    this.hovered = hovered;
  }

  protected void setActive(boolean active) {
    this.active = active;
  }

  protected void setFocused(boolean focused) {
    this.focused = focused;
  }

  /**
   * The minimum is applied last, so it wins when minWidth exceeds maxWidth: with min 50, max 30
   * and width 100, min(30, 100) = 30 and max(50, 30) = 50.
   */
  protected int clampWidth(int width) {
    return Math.max(style.minWidth(), Math.min(style.maxWidth(), width));
  }

  protected int clampHeight(int height) {
    return Math.max(style.minHeight(), Math.min(style.maxHeight(), height));
  }

  protected BoxSizing boxSizing() {
    return style.boxSizing();
  }

  /**
   * A hidden border adds no inset, so its width has no effect on layout.
   */
  protected BabelInsets borderInsets() {
    return style.borderVisible() ? BabelInsets.of(style.borderWidth()) : BabelInsets.ZERO;
  }

  /**
   * Border and padding added per side. Margin is not included, so this is the space between the
   * outer bounds and the content.
   */
  protected BabelInsets decorationInsets() {
    BabelInsets border = borderInsets();
    BabelInsets padding = style.padding();
    return BabelInsets.of(
        border.top() + padding.top(),
        border.right() + padding.right(),
        border.bottom() + padding.bottom(),
        border.left() + padding.left()
    );
  }

  protected int decorationHorizontal() {
    return decorationInsets().horizontal();
  }

  protected int decorationVertical() {
    return decorationInsets().vertical();
  }

  /**
   * The area left inside the border and padding, where subclasses place text or children.
   */
  protected BabelRect contentBounds() {
    return bounds.deflate(decorationInsets());
  }

  protected int outerWidthFromContent(int contentWidth) {
    return contentWidth + decorationHorizontal();
  }

  protected int outerHeightFromContent(int contentHeight) {
    return contentHeight + decorationVertical();
  }

  /**
   * FIXED and FILL add the decoration only under CONTENT_BOX. With a fixed 100 and decoration 14,
   * CONTENT_BOX gives 114 and BORDER_BOX gives 100. AUTO always adds the decoration. A negative
   * available width counts as 0, and the min/max clamp applies to the outer result.
   */
  protected int resolveOuterWidth(BabelSizeSpec spec, int measuredContentWidth, int availableOuterWidth) {
    int outerWidth = switch (spec.mode()) {
      case FIXED -> boxSizing() == BoxSizing.CONTENT_BOX
          ? spec.value() + decorationHorizontal()
          : spec.value();
      case FILL -> boxSizing() == BoxSizing.CONTENT_BOX
          ? Math.max(0, availableOuterWidth) + decorationHorizontal()
          : Math.max(0, availableOuterWidth);
      case AUTO -> outerWidthFromContent(measuredContentWidth);
    };
    return clampWidth(outerWidth);
  }

  /**
   * Works like resolveOuterWidth, using the vertical decoration and height limits.
   */
  protected int resolveOuterHeight(BabelSizeSpec spec, int measuredContentHeight, int availableOuterHeight) {
    int outerHeight = switch (spec.mode()) {
      case FIXED -> boxSizing() == BoxSizing.CONTENT_BOX
          ? spec.value() + decorationVertical()
          : spec.value();
      case FILL -> boxSizing() == BoxSizing.CONTENT_BOX
          ? Math.max(0, availableOuterHeight) + decorationVertical()
          : Math.max(0, availableOuterHeight);
      case AUTO -> outerHeightFromContent(measuredContentHeight);
    };
    return clampHeight(outerHeight);
  }

  /**
   * Width and height are resolved separately, each from its own style spec.
   */
  protected BabelSize resolveOuterSize(int measuredContentWidth, int measuredContentHeight, int availableOuterWidth, int availableOuterHeight) {
    return BabelSize.of(
        resolveOuterWidth(style.width(), measuredContentWidth, availableOuterWidth),
        resolveOuterHeight(style.height(), measuredContentHeight, availableOuterHeight)
    );
  }

  /**
   * Space left for content after border and padding, never below 0.
   */
  protected int availableContentWidth(int availableOuterWidth) {
    return Math.max(0, availableOuterWidth - decorationHorizontal());
  }

  protected int availableContentHeight(int availableOuterHeight) {
    return Math.max(0, availableOuterHeight - decorationVertical());
  }

  /**
   * Depends on the bounds from the last layout call.
   */
  protected boolean isInside(double mouseX, double mouseY) {
    return bounds.contains(mouseX, mouseY);
  }

  /**
   * Hover is recomputed from the stored bounds on every pointer update.
   */
  @Override
  public void updatePointer(double mouseX, double mouseY) {
    setHovered(isInside(mouseX, mouseY));
  }

  /**
   * The background fills the full bounds first. The border is then painted over it as four strips,
   * bw pixels thick but never past the bounds, overlapping at the corners.
   */
  protected void drawBackground(GuiGraphics graphics) {
    if (style.backgroundVisible()) {
      graphics.m_280509_(bounds.x(), bounds.y(), bounds.right(), bounds.bottom(), style.backgroundColor());
    }

    if (style.borderVisible()) {
      int color = style.borderColor();
      // Bounds of 10x3 with borderWidth 5 give bw = 3, so the top and bottom strips each cover the
      // whole rectangle.
      int bw = Math.min(style.borderWidth(), Math.min(bounds.width(), bounds.height()));
      graphics.m_280509_(bounds.x(), bounds.y(), bounds.right(), bounds.y() + bw, color);
      graphics.m_280509_(bounds.x(), bounds.bottom() - bw, bounds.right(), bounds.bottom(), color);
      graphics.m_280509_(bounds.x(), bounds.y(), bounds.x() + bw, bounds.bottom(), color);
      graphics.m_280509_(bounds.right() - bw, bounds.y(), bounds.right(), bounds.bottom(), color);
    }
  }

  /**
   * Must be paired with endClip while overflowHidden stays the same, or one call runs without the
   * other.
   */
  protected void beginClip(GuiGraphics graphics) {
    if (style.overflowHidden()) {
      graphics.m_280588_(bounds.x(), bounds.y(), bounds.right(), bounds.bottom());
    }
  }

  protected void endClip(GuiGraphics graphics) {
    if (style.overflowHidden()) {
      graphics.m_280618_();
    }
  }

  /**
   * The base layout only records the rectangle, which hit tests, contentBounds and drawing read
   * later.
   */
  @Override
  public void layout(Font font, BabelRect bounds) {
    setBounds(bounds);
  }
}
