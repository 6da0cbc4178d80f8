package com.syterix.babel.core.client.ui;

/**
 * Column preset with panel background, border, padding 8 and gap 6.
 */
public class BabelPanel extends BabelColumn {
    public BabelPanel() {
        style().background(0xe01a1f28);
        style().border(0xff465265, 1);
        style().padding(8);
        style().gap(6);
    }
}
