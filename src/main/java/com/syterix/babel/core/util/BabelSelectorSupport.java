/*
 * Keeps a custom entity selector option from being registered under a vanilla name or more than
 * once. Vanilla names sit in a fixed set filled at class load. Ids handed to the registry, or
 * found already taken there, go into a concurrent set that later calls check first.
 */
package com.syterix.babel.core.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.commands.arguments.selector.options.EntitySelectorOptions;
import net.minecraft.network.chat.Component;

/**
 * Entity selector helpers.
 */
public final class BabelSelectorSupport {

	/**
	 * Filled only in the static block below and only read after that.
	 */
	private static final Set<String> VANILLA_OPTIONS = new HashSet<>();
	private static final Set<String> REGISTERED_CUSTOM_OPTIONS = Collections.newSetFromMap(new ConcurrentHashMap<>());

	static {
		String[] options = {
				"name", "distance", "level", "x", "y", "z", "dx", "dy", "dz",
				"x_rotation", "y_rotation", "type", "tag", "team", "limit", "sort",
				"scores", "advancements", "predicate", "nbt", "gamemode"
		};
		for (String option : options) {
			VANILLA_OPTIONS.add(option);
		}
	}

	private BabelSelectorSupport() {
	}

	public static boolean isVanillaOption(String option) {
		return VANILLA_OPTIONS.contains(option);
	}

	/**
	 * Registers custom selector options only when they do not collide with vanilla.
	 */
	public static boolean registerCustomSelectorOption(
			String id,
			EntitySelectorOptions.Modifier modifier,
			Predicate<EntitySelectorParser> usage,
			Component description
	) {
		// Vanilla names and ids already seen return false without reaching the registry. For
		// example, "distance" is rejected here, and a second call with the same custom id also
		// returns false.
		if (isVanillaOption(id) || REGISTERED_CUSTOM_OPTIONS.contains(id)) {
			return false;
		}

		try {
			EntitySelectorOptions.m_121453_(id, modifier, usage, description);
			// Recorded only after the call returns, so an id whose registration throws an
			// exception other than IllegalArgumentException stays unrecorded and can be tried
			// again.
			REGISTERED_CUSTOM_OPTIONS.add(id);
			return true;
		} catch (IllegalArgumentException ignored) {
			// Already registered elsewhere; remember it so it is not retried.
			REGISTERED_CUSTOM_OPTIONS.add(id);
			return false;
		}
	}
}
