/*
 * Non-cancelable feature event that only forwards its context and feature to the shared base
 * class.
 */
package com.syterix.babel.core.event;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.BabelFeature;

public final class BabelFeatureRegisteredEvent extends BabelFeatureEvent {
    public BabelFeatureRegisteredEvent(BabelContext context, BabelFeature feature) {
        super(context, feature);
    }
}
