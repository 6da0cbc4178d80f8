/*
 * Abstract Forge event base that carries the BabelContext and the BabelFeature a feature event
 * concerns. Both are fixed at construction and read through plain accessors by subclasses and
 * listeners.
 */
package com.syterix.babel.core.event;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.BabelFeature;

import net.minecraftforge.eventbus.api.Event;

public abstract class BabelFeatureEvent extends Event {
    private final BabelContext context;
    private final BabelFeature feature;

    protected BabelFeatureEvent(BabelContext context, BabelFeature feature) {
        this.context = context;
        this.feature = feature;
    }

    public BabelContext context() {
        return context;
    }

    public BabelFeature feature() {
        return feature;
    }
}
