/*
 * Immutable edge spacing in top, right, bottom, left order, with factories taking one, two or four
 * values. inset shrinks a rectangle by these edges and moves its origin by left and top.
 */
package com.syterix.babel.core.client.ui;

public record BabelInsets(int top, int right, int bottom, int left) {
    public static final BabelInsets ZERO = new BabelInsets(0, 0, 0, 0);

    public static BabelInsets of(int all) {
        return new BabelInsets(all, all, all, all);
    }

    public static BabelInsets of(int vertical, int horizontal) {
        return new BabelInsets(vertical, horizontal, vertical, horizontal);
    }

    public static BabelInsets of(int top, int right, int bottom, int left) {
        return new BabelInsets(top, right, bottom, left);
    }

    public int horizontal() {
        return this.left + this.right;
    }

    public int vertical() {
        return this.top + this.bottom;
    }

    /**
     * The size clamps at 0: a rect 10 wide with left 8 and right 8 gives a width of max(0, 10-16)
     * = 0, while x still moves by 8.
     */
    public BabelRect inset(BabelRect rect) {
        return new BabelRect(
                rect.x() + this.left,
                rect.y() + this.top,
                Math.max(0, rect.width() - horizontal()),
                Math.max(0, rect.height() - vertical())
        );
    }
}
