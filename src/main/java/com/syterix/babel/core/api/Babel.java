/*
 * Static facade over the single BabelCore context. Most methods delegate to it; isModLoaded calls
 * BabelModList directly, and itemStack forwards to BabelItems.snapshot.
 */
package com.syterix.babel.core.api;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.BabelCore;
import com.syterix.babel.core.BabelFeature;
import com.syterix.babel.core.item.BabelItemStackSnapshot;
import com.syterix.babel.core.util.BabelModList;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public final class Babel {
    private Babel() {
    }

    public static BabelContext context() {
        return BabelCore.context();
    }

    public static String modId() {
        return context().modId();
    }

    /**
     * Same result as context().isModLoaded, without going through the context.
     */
    public static boolean isModLoaded(String modId) {
        return BabelModList.isLoaded(modId);
    }

    /**
     * Returns false when the id is null or already taken, or when the pre-registration event is
     * cancelled.
     */
    public static boolean registerFeature(BabelFeature feature) {
        return context().registerFeature(feature);
    }

    public static List<BabelFeature> features() {
        return context().features();
    }

    public static Optional<BabelFeature> feature(String id) {
        return context().feature(id);
    }

    public static boolean hasFeature(String id) {
        return context().hasFeature(id);
    }

    public static BabelItemStackSnapshot itemStack(ItemStack stack) {
        return BabelItems.snapshot(stack);
    }
}
