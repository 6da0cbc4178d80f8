/*
 * Pixel size where of() clamps negatives to zero and the constructor does not.
 */
package com.syterix.babel.core.client.ui;

public record BabelSize(int width, int height) {
    public static BabelSize of(int width, int height) {
        return new BabelSize(Math.max(0, width), Math.max(0, height));
    }
}
