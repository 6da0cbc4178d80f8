/*
 * Container whose children are laid out along the VERTICAL axis.
 */
package com.syterix.babel.core.client.ui;

public class BabelColumn extends BabelContainer {
    public BabelColumn() {
        super(BabelAxis.VERTICAL);
    }
}
