/*
 * Container whose children are laid out along the HORIZONTAL axis.
 */
package com.syterix.babel.core.client.ui;

public class BabelRow extends BabelContainer {
    public BabelRow() {
        super(BabelAxis.HORIZONTAL);
    }
}
