/*
 * The three ways a BabelSizeSpec dimension can be sized.
 */
package com.syterix.babel.core.client.ui;

public enum BabelSizeMode {
    AUTO,
    FIXED,
    FILL
}
