/*
 * Feature event marked @Cancelable, so a listener on the Forge bus may cancel it. It adds nothing
 * to the context and feature held by its base.
 */
package com.syterix.babel.core.event;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.BabelFeature;

import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public final class BabelFeatureRegisterEvent extends BabelFeatureEvent {
    public BabelFeatureRegisterEvent(BabelContext context, BabelFeature feature) {
        super(context, feature);
    }
}
