/*
 * Read-only query surface over an item stack that resolvers receive. BabelItemStackSnapshot is the
 * shown implementation, and the registry's resolve stops on isEmpty before consulting any
 * resolver.
 */
package com.syterix.babel.core.item;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface BabelItemStackView {
    ItemStack stack();

    ResourceLocation itemId();

    int count();

    int damageValue();

    boolean isEmpty();

    boolean hasTag();

    CompoundTag tag();

    CompoundTag fullNbt();

    Optional<CompoundTag> compound(String key);

    Optional<ListTag> list(String key, int elementType);

    boolean contains(String key, int type);
}
