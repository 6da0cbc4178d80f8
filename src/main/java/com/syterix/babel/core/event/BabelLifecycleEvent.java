/*
 * Immutable Forge event that pairs a BabelContext with the BabelLifecyclePhase being dispatched
 * and the lifecycle event that triggered it. BabelLifecycleHooks.dispatch posts one after that
 * phase's own listeners have run, so bus subscribers also learn of each phase.
 */
package com.syterix.babel.core.event;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.util.BabelLifecyclePhase;

import net.minecraftforge.eventbus.api.Event;

public final class BabelLifecycleEvent extends Event {
    private final BabelContext context;
    private final BabelLifecyclePhase phase;
    private final Event originalEvent;

    public BabelLifecycleEvent(BabelContext context, BabelLifecyclePhase phase, Event originalEvent) {
        this.context = context;
        this.phase = phase;
        this.originalEvent = originalEvent;
    }

    public BabelContext context() {
        return context;
    }

    public BabelLifecyclePhase phase() {
        return phase;
    }

    public Event originalEvent() {
        return originalEvent;
    }
}
