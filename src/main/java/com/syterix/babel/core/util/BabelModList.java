/*
 * Reports whether a mod id is loaded through Forge's ModList and runs an action only in that case.
 */
package com.syterix.babel.core.util;

import net.minecraftforge.fml.ModList;

/**
 * Utilities for detecting loaded mods.
 */
public final class BabelModList {

	private BabelModList() {
	}

	public static boolean isLoaded(String modId) {
		return ModList.get().isLoaded(modId);
	}

	public static void runIfLoaded(String modId, Runnable action) {
		if (isLoaded(modId)) {
			action.run();
		}
	}
}
