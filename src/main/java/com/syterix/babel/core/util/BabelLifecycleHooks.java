/*
 * Per-phase listener registry for mod-loading events. register stores a consumer under a
 * BabelLifecyclePhase, and each onX entry point routes its Forge event to dispatch. dispatch
 * checks the event type against the phase, runs that phase's listeners in registration order, then
 * posts a BabelLifecycleEvent on the context's Forge bus. The static initializer creates a list
 * for every phase, so LISTENERS.get never returns null.
 */
package com.syterix.babel.core.util;

import com.syterix.babel.core.api.Babel;
import com.syterix.babel.core.event.BabelLifecycleEvent;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

public final class BabelLifecycleHooks {
    private static final Map<BabelLifecyclePhase, List<Consumer<Event>>> LISTENERS = new EnumMap<>(BabelLifecyclePhase.class);

    static {
        for (BabelLifecyclePhase phase : BabelLifecyclePhase.values()) {
            LISTENERS.put(phase, new CopyOnWriteArrayList<>());
        }
    }

    private BabelLifecycleHooks() {
    }

    /**
     * Nothing here checks that T matches phase.eventType(). The typed registerX methods below pair
     * them, and a listener registered with a mismatched type fails with ClassCastException when
     * dispatch calls it.
     */
    public static <T extends Event> void register(BabelLifecyclePhase phase, Consumer<T> listener) {
        LISTENERS.get(phase).add(cast(listener));
    }

    public static void registerCommonSetup(Consumer<FMLCommonSetupEvent> listener) {
        register(BabelLifecyclePhase.COMMON_SETUP, listener);
    }

    public static void registerClientSetup(Consumer<FMLClientSetupEvent> listener) {
        register(BabelLifecyclePhase.CLIENT_SETUP, listener);
    }

    public static void registerInterModEnqueue(Consumer<InterModEnqueueEvent> listener) {
        register(BabelLifecyclePhase.IMC_ENQUEUE, listener);
    }

    public static void registerInterModProcess(Consumer<InterModProcessEvent> listener) {
        register(BabelLifecyclePhase.IMC_PROCESS, listener);
    }

    public static void registerLoadComplete(Consumer<FMLLoadCompleteEvent> listener) {
        register(BabelLifecyclePhase.LOAD_COMPLETE, listener);
    }

    public static void onCommonSetup(FMLCommonSetupEvent event) {
        dispatch(BabelLifecyclePhase.COMMON_SETUP, event);
    }

    public static void onClientSetup(FMLClientSetupEvent event) {
        dispatch(BabelLifecyclePhase.CLIENT_SETUP, event);
    }

    public static void onInterModEnqueue(InterModEnqueueEvent event) {
        dispatch(BabelLifecyclePhase.IMC_ENQUEUE, event);
    }

    public static void onInterModProcess(InterModProcessEvent event) {
        dispatch(BabelLifecyclePhase.IMC_PROCESS, event);
    }

    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        dispatch(BabelLifecyclePhase.LOAD_COMPLETE, event);
    }

    /**
     * The type check throws before any listener runs, for example when an FMLClientSetupEvent
     * arrives under COMMON_SETUP. An exception from a listener propagates and skips the remaining
     * listeners and the bus post.
     */
    private static void dispatch(BabelLifecyclePhase phase, Event event) {
        if (!phase.eventType().isInstance(event)) {
            throw new IllegalArgumentException("Unexpected event type for " + phase + ": " + event.getClass().getName());
        }

        for (Consumer<Event> listener : LISTENERS.get(phase)) {
            listener.accept(event);
        }

        // Posting comes after the direct listeners, so bus subscribers see the phase last.
        Babel.context().forgeEventBus().post(new BabelLifecycleEvent(Babel.context(), phase, event));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> cast(Consumer<T> listener) {
        return event -> listener.accept((T) event);
    }
}
