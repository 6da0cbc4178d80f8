package com.syterix.babel.core.client.ui;

/**
 * Screen rectangle in pixels. It is half-open: the right and bottom edges are outside.
 */
public record BabelRect(int x, int y, int width, int height) {
    public static BabelRect empty() {
        return new BabelRect(0, 0, 0, 0);
    }

    public int right() {
        return this.x + this.width;
    }

    public int bottom() {
        return this.y + this.height;
    }

    /**
     * Every comparison with NaN is false, so a NaN pointer is never inside.
     */
    public boolean contains(double pointX, double pointY) {
        return pointX >= this.x && pointY >= this.y && pointX < right() && pointY < bottom();
    }

    public BabelRect deflate(BabelInsets insets) {
        return insets.inset(this);
    }
}
