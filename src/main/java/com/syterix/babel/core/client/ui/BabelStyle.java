/*
 * Holds a widget's mutable box-model, color and flex settings, read through plain getters and
 * changed through chained setters that return this. Setters normalize their input: most sizes,
 * gaps and flex factors are clamped so that negatives become 0, and a null enum argument falls
 * back to that field's default. Fixed, fill and auto each replace the whole width or height spec.
 * Background and border keep a visibility flag apart from their color, and noBackground and
 * noBorder clear only that flag.
 */
package com.syterix.babel.core.client.ui;

public class BabelStyle {
    private BabelInsets margin = BabelInsets.ZERO;
    private BabelInsets padding = BabelInsets.ZERO;
    private BabelSizeSpec width = BabelSizeSpec.auto();
    private BabelSizeSpec height = BabelSizeSpec.auto();
    /**
     * BORDER_BOX is the default sizing model, and boxSizing(null) restores it.
     */
    private BoxSizing boxSizing = BoxSizing.BORDER_BOX;
    private int minWidth = 0;
    private int minHeight = 0;
    /**
     * Integer.MAX_VALUE leaves width and height uncapped until a max setter is called.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int gap = 0;
    /**
     * Fully transparent, and not drawn while backgroundVisible is false.
     */
    private int backgroundColor = 0x00000000;
    private boolean backgroundVisible = false;
    private int borderColor = 0x00000000;
    /**
     * Stays 0 only until border() is called, which sets at least 1.
     */
    private int borderWidth = 0;
    private boolean borderVisible = false;
    private int textColor = BabelTheme.TEXT;
    private boolean overflowHidden = false;
    private BabelJustify justifyContent = BabelJustify.START;
    private BabelAlign alignItems = BabelAlign.START;
    private BabelAlign alignSelf = BabelAlign.AUTO;
    private boolean wrap = false;
    /**
     * Grow 0 and shrink 1 are the defaults; both setters clamp to 0 or more.
     */
    private int flexGrow = 0;
    private int flexShrink = 1;

    public BabelInsets margin() {
        return margin;
    }

    public BabelInsets padding() {
        return padding;
    }

    public BabelSizeSpec width() {
        return width;
    }

    public BabelSizeSpec height() {
        return height;
    }

    public int minWidth() {
        return minWidth;
    }

    public int minHeight() {
        return minHeight;
    }

    public int maxWidth() {
        return maxWidth;
    }

    public int maxHeight() {
        return maxHeight;
    }

    public int gap() {
        return gap;
    }

    public int backgroundColor() {
        return backgroundColor;
    }

    public boolean backgroundVisible() {
        return backgroundVisible;
    }

    public int borderColor() {
        return borderColor;
    }

    public int borderWidth() {
        return borderWidth;
    }

    public boolean borderVisible() {
        return borderVisible;
    }

    public int textColor() {
        return textColor;
    }

    public boolean overflowHidden() {
        return overflowHidden;
    }

    public BabelJustify justifyContent() {
        return justifyContent;
    }

    public BabelAlign alignItems() {
        return alignItems;
    }

    public BabelAlign alignSelf() {
        return alignSelf;
    }

    public boolean wrap() {
        return wrap;
    }

    public int flexGrow() {
        return flexGrow;
    }

    public int flexShrink() {
        return flexShrink;
    }

    public BoxSizing boxSizing() {
        return boxSizing;
    }

    public BabelStyle margin(int all) {
        this.margin = BabelInsets.of(all);
        return this;
    }

    /**
     * The order is vertical then horizontal, so margin(2, 0) means 2 px top and bottom and none
     * at the sides.
     */
    public BabelStyle margin(int vertical, int horizontal) {
        this.margin = BabelInsets.of(vertical, horizontal);
        return this;
    }

    public BabelStyle margin(int top, int right, int bottom, int left) {
        this.margin = BabelInsets.of(top, right, bottom, left);
        return this;
    }

    public BabelStyle padding(int all) {
        this.padding = BabelInsets.of(all);
        return this;
    }

    /**
     * Same vertical-then-horizontal order as margin: padding(6, 8) gives 6 px top and bottom and 8
     * px at the sides.
     */
    public BabelStyle padding(int vertical, int horizontal) {
        this.padding = BabelInsets.of(vertical, horizontal);
        return this;
    }

    public BabelStyle padding(int top, int right, int bottom, int left) {
        this.padding = BabelInsets.of(top, right, bottom, left);
        return this;
    }

    /**
     * Switches the width to FIXED mode; BabelSizeSpec.fixed turns negative pixels into 0.
     */
    public BabelStyle width(int pixels) {
        this.width = BabelSizeSpec.fixed(pixels);
        return this;
    }

    public BabelStyle height(int pixels) {
        this.height = BabelSizeSpec.fixed(pixels);
        return this;
    }

    /**
     * FILL with weight 1; fillWidth(0) or a negative weight is raised to 1 as well.
     */
    public BabelStyle fillWidth() {
        this.width = BabelSizeSpec.fill();
        return this;
    }

    public BabelStyle fillWidth(int weight) {
        this.width = BabelSizeSpec.fill(weight);
        return this;
    }

    public BabelStyle fillHeight() {
        this.height = BabelSizeSpec.fill();
        return this;
    }

    public BabelStyle fillHeight(int weight) {
        this.height = BabelSizeSpec.fill(weight);
        return this;
    }

    public BabelStyle autoWidth() {
        this.width = BabelSizeSpec.auto();
        return this;
    }

    public BabelStyle autoHeight() {
        this.height = BabelSizeSpec.auto();
        return this;
    }

    public BabelStyle minWidth(int pixels) {
        this.minWidth = Math.max(0, pixels);
        return this;
    }

    public BabelStyle minHeight(int pixels) {
        this.minHeight = Math.max(0, pixels);
        return this;
    }

    /**
     * Clamped to 0 or more; the value is not compared with minWidth.
     */
    public BabelStyle maxWidth(int pixels) {
        this.maxWidth = Math.max(0, pixels);
        return this;
    }

    public BabelStyle maxHeight(int pixels) {
        this.maxHeight = Math.max(0, pixels);
        return this;
    }

    public BabelStyle gap(int pixels) {
        this.gap = Math.max(0, pixels);
        return this;
    }

    /**
     * Setting a color also turns the background on.
     */
    public BabelStyle background(int color) {
        this.backgroundColor = color;
        this.backgroundVisible = true;
        return this;
    }

    /**
     * Hides the background but keeps the stored color until the next background(color) replaces
     * it.
     */
    public BabelStyle noBackground() {
        this.backgroundVisible = false;
        return this;
    }

    /**
     * The width is raised to at least 1, so border(c, 0) still gives a 1 px border.
     */
    public BabelStyle border(int color, int width) {
        this.borderColor = color;
        this.borderWidth = Math.max(1, width);
        this.borderVisible = true;
        return this;
    }

    public BabelStyle noBorder() {
        this.borderVisible = false;
        return this;
    }

    public BabelStyle textColor(int color) {
        this.textColor = color;
        return this;
    }

    public BabelStyle overflowHidden(boolean value) {
        this.overflowHidden = value;
        return this;
    }

    public BabelStyle justifyContent(BabelJustify justifyContent) {
        // Null resets to START rather than being stored.
        this.justifyContent = justifyContent == null ? BabelJustify.START : justifyContent;
        return this;
    }

    public BabelStyle alignItems(BabelAlign alignItems) {
        this.alignItems = alignItems == null ? BabelAlign.START : alignItems;
        return this;
    }

    public BabelStyle alignSelf(BabelAlign alignSelf) {
        // Null gives AUTO, the default for this field, while alignItems falls back to START.
        this.alignSelf = alignSelf == null ? BabelAlign.AUTO : alignSelf;
        return this;
    }

    public BabelStyle wrap(boolean wrap) {
        this.wrap = wrap;
        return this;
    }

    public BabelStyle flexGrow(int flexGrow) {
        this.flexGrow = Math.max(0, flexGrow);
        return this;
    }

    public BabelStyle flexShrink(int flexShrink) {
        this.flexShrink = Math.max(0, flexShrink);
        return this;
    }

    public BabelStyle boxSizing(BoxSizing boxSizing) {
        this.boxSizing = boxSizing == null ? BoxSizing.BORDER_BOX : boxSizing;
        return this;
    }
}
