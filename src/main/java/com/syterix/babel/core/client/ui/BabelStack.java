/*
 * A BabelContainer fixed to the STACK axis, with nothing added.
 */
package com.syterix.babel.core.client.ui;

public class BabelStack extends BabelContainer {
    public BabelStack() {
        super(BabelAxis.STACK);
    }
}
