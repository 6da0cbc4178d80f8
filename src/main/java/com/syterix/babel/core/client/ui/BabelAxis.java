/*
 * Axis along which a container lays out its children: vertical, horizontal or stacked.
 */
package com.syterix.babel.core.client.ui;

public enum BabelAxis {
    VERTICAL,
    HORIZONTAL,
    STACK
}
