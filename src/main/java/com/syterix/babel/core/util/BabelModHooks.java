/*
 * Static front for mod lifecycle hooks that holds no state, where every method makes one call,
 * forwarding its listener or event unchanged to a helper class. Each register method and the on
 * method for the same event type go to the same helper, so that helper decides when registered
 * listeners run. This class adds no ordering, filtering or null checks of its own.
 */
package com.syterix.babel.core.util;

import java.util.function.Consumer;

import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

/**
 * Access to mod-related lifecycle hooks.
 *
 * <p>Lifecycle events are delegated to {@link BabelLifecycleHooks}; server starting
 * is delegated to {@link BabelForgeHooks}.</p>
 */
public final class BabelModHooks {

	/**
	 * Private constructor keeps the class a static-only holder.
	 */
	private BabelModHooks() {
	}

	public static void registerCommonSetup(Consumer<FMLCommonSetupEvent> listener) {
		BabelLifecycleHooks.registerCommonSetup(listener);
	}

	public static void registerClientSetup(Consumer<FMLClientSetupEvent> listener) {
		BabelLifecycleHooks.registerClientSetup(listener);
	}

	public static void registerInterModEnqueue(Consumer<InterModEnqueueEvent> listener) {
		BabelLifecycleHooks.registerInterModEnqueue(listener);
	}

	public static void registerInterModProcess(Consumer<InterModProcessEvent> listener) {
		BabelLifecycleHooks.registerInterModProcess(listener);
	}

	public static void registerLoadComplete(Consumer<FMLLoadCompleteEvent> listener) {
		BabelLifecycleHooks.registerLoadComplete(listener);
	}

	/**
	 * Unlike the five lifecycle registrations above, this server event goes to the other helper,
	 * and its dispatch in onServerStarting must use that same helper for the listener to be
	 * reached.
	 */
	public static void registerServerStarting(Consumer<ServerStartingEvent> listener) {
		BabelForgeHooks.registerServerStarting(listener);
	}

	/**
	 * Dispatch methods pass the event through as is, so a null event reaches the helper unchecked.
	 */
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		BabelLifecycleHooks.onCommonSetup(event);
	}

	public static void onClientSetup(FMLClientSetupEvent event) {
		BabelLifecycleHooks.onClientSetup(event);
	}

	public static void onInterModEnqueue(InterModEnqueueEvent event) {
		BabelLifecycleHooks.onInterModEnqueue(event);
	}

	public static void onInterModProcess(InterModProcessEvent event) {
		BabelLifecycleHooks.onInterModProcess(event);
	}

	public static void onLoadComplete(FMLLoadCompleteEvent event) {
		BabelLifecycleHooks.onLoadComplete(event);
	}

	public static void onServerStarting(ServerStartingEvent event) {
		BabelForgeHooks.onServerStarting(event);
	}
}
