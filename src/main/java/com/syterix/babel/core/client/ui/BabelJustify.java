/*
 * Options for spacing children along a layout direction: packed at start, center or end, or spaced
 * between, around or evenly.
 */
package com.syterix.babel.core.client.ui;

public enum BabelJustify {
    START,
    CENTER,
    END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
