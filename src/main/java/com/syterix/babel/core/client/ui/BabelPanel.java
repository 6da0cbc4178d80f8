/*
 * Vertical column preset with a panel background, a border of 1, padding 8 and gap 6.
 */
package com.syterix.babel.core.client.ui;

public class BabelPanel extends BabelColumn {
    public BabelPanel() {
        style().background(BabelTheme.PANEL);
        style().border(BabelTheme.BORDER, 1);
        style().padding(8);
        style().gap(6);
    }
}
