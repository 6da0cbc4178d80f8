/*
 * Alignment options for layout: automatic, start, center, end or stretch.
 */
package com.syterix.babel.core.client.ui;

public enum BabelAlign {
    AUTO,
    START,
    CENTER,
    END,
    STRETCH
}
