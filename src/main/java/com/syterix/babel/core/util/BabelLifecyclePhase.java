/*
 * Lists the five mod-loading phases that BabelLifecycleHooks routes, each bound to the Forge
 * lifecycle event class it expects. dispatch uses eventType() to reject an event passed under the
 * wrong phase, and the EnumMap there keys one listener list by each constant.
 */
package com.syterix.babel.core.util;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

public enum BabelLifecyclePhase {
    COMMON_SETUP(FMLCommonSetupEvent.class),
    CLIENT_SETUP(FMLClientSetupEvent.class),
    IMC_ENQUEUE(InterModEnqueueEvent.class),
    IMC_PROCESS(InterModProcessEvent.class),
    LOAD_COMPLETE(FMLLoadCompleteEvent.class);

    private final Class<? extends Event> eventType;

    BabelLifecyclePhase(Class<? extends Event> eventType) {
        this.eventType = eventType;
    }

    public Class<? extends Event> eventType() {
        return eventType;
    }
}
