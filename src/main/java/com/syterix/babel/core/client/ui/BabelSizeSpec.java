/*
 * Size mode plus a value: pixels for FIXED with negatives raised to 0, a weight of at least 1
 * (default 1) for FILL, and 0 for AUTO.
 */
package com.syterix.babel.core.client.ui;

public record BabelSizeSpec(BabelSizeMode mode, int value) {
    public static BabelSizeSpec auto() {
        return new BabelSizeSpec(BabelSizeMode.AUTO, 0);
    }

    public static BabelSizeSpec fixed(int pixels) {
        return new BabelSizeSpec(BabelSizeMode.FIXED, Math.max(0, pixels));
    }

    public static BabelSizeSpec fill() {
        return new BabelSizeSpec(BabelSizeMode.FILL, 1);
    }

    public static BabelSizeSpec fill(int weight) {
        return new BabelSizeSpec(BabelSizeMode.FILL, Math.max(1, weight));
    }
}
