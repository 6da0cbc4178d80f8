/*
 * Public accessors over BabelItemResolvers. snapshot forwards a stack to it, and the other three
 * methods return its static COLOR, EFFECTS and NBT registries. Every call returns the same
 * registry objects, so anything registered through them is shared by all callers.
 */
package com.syterix.babel.core.api;

import com.syterix.babel.core.item.BabelItemResolvers;
import com.syterix.babel.core.item.BabelItemStackResolverRegistry;
import com.syterix.babel.core.item.BabelItemStackSnapshot;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class BabelItems {
    private BabelItems() {
    }

    public static BabelItemStackSnapshot snapshot(ItemStack stack) {
        return BabelItemResolvers.snapshot(stack);
    }

    public static BabelItemStackResolverRegistry<Integer> colorResolvers() {
        return BabelItemResolvers.COLOR;
    }

    public static BabelItemStackResolverRegistry<List<MobEffectInstance>> effectResolvers() {
        return BabelItemResolvers.EFFECTS;
    }

    public static BabelItemStackResolverRegistry<CompoundTag> nbtResolvers() {
        return BabelItemResolvers.NBT;
    }
}
