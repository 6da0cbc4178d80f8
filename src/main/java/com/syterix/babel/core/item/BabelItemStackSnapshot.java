/*
 * Captures an ItemStack once and answers BabelItemStackView queries from that capture. of() works
 * out the item id, the stack's tag and the fullNbt compound up front. The stack, tag and fullNbt
 * getters return m_41777_ or m_6426_ of the held values instead of the fields, and compound and
 * list do the same for what they find in the tag.
 */
package com.syterix.babel.core.item;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class BabelItemStackSnapshot implements BabelItemStackView {
    private final ItemStack stack;
    private final ResourceLocation itemId;
    private final CompoundTag tag;
    private final CompoundTag fullNbt;

    private BabelItemStackSnapshot(ItemStack stack, ResourceLocation itemId, CompoundTag tag, CompoundTag fullNbt) {
        this.stack = stack;
        this.itemId = itemId;
        this.tag = tag;
        this.fullNbt = fullNbt;
    }

    public static BabelItemStackSnapshot of(ItemStack stack) {
        // A null stack falls back to ItemStack.f_41583_, so the rest of the method never
        // dereferences null.
        ItemStack copy = stack == null ? ItemStack.f_41583_ : stack.m_41777_();
        ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(copy.m_41720_());
        // Keeps itemId non-null for the getter when the registry lookup yields nothing.
        if (itemId == null) {
            itemId = new ResourceLocation("air");
        }

        // Without a tag, the snapshot stores an empty CompoundTag, so tag() and the key lookups
        // never work on null.
        CompoundTag tag = copy.m_41782_() ? copy.m_41783_().m_6426_() : new CompoundTag();
        CompoundTag fullNbt = copy.m_41739_(new CompoundTag());
        return new BabelItemStackSnapshot(copy, itemId, tag, fullNbt);
    }

    @Override
    public ItemStack stack() {
        return stack.m_41777_();
    }

    @Override
    public ResourceLocation itemId() {
        return itemId;
    }

    @Override
    public int count() {
        return stack.m_41613_();
    }

    @Override
    public int damageValue() {
        return stack.m_41773_();
    }

    @Override
    public boolean isEmpty() {
        return stack.m_41619_();
    }

    @Override
    public boolean hasTag() {
        return stack.m_41782_();
    }

    @Override
    public CompoundTag tag() {
        return tag.m_6426_();
    }

    @Override
    public CompoundTag fullNbt() {
        return fullNbt.m_6426_();
    }

    @Override
    public Optional<CompoundTag> compound(String key) {
        // 10 is the NBT compound tag type
        if (!contains(key, 10)) {
            return Optional.empty();
        }
        return Optional.of(tag.m_128469_(key).m_6426_());
    }

    @Override
    public Optional<ListTag> list(String key, int elementType) {
        // 9 is the NBT list tag type
        if (!contains(key, 9)) {
            return Optional.empty();
        }
        return Optional.of(tag.m_128437_(key, elementType).m_6426_());
    }

    @Override
    public boolean contains(String key, int type) {
        // Checks the stack's tag flag first, so a stack without a tag answers false for every key
        // and type, even though an empty CompoundTag is stored.
        return stack.m_41782_() && tag.m_128425_(key, type);
    }
}
