/*
 * Holds the shared resolver registries for item color, mob effects and NBT, each created once when
 * the class loads and named by its string. It also offers thin factories, so callers can build
 * further registries or snapshot a stack without naming the concrete types.
 */
package com.syterix.babel.core.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class BabelItemResolvers {
    public static final BabelItemStackResolverRegistry<Integer> COLOR = createRegistry("item_color");
    public static final BabelItemStackResolverRegistry<List<MobEffectInstance>> EFFECTS = createRegistry("item_effects");
    public static final BabelItemStackResolverRegistry<CompoundTag> NBT = createRegistry("item_nbt");

    private BabelItemResolvers() {
    }

    public static <T> BabelItemStackResolverRegistry<T> createRegistry(String name) {
        return new BabelItemStackResolverRegistry<>(name);
    }

    public static BabelItemStackSnapshot snapshot(ItemStack stack) {
        return BabelItemStackSnapshot.of(stack);
    }
}
