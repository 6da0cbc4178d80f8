package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's item stack: an item, a count, a damage value and an optional tag.
 */
public final class ItemStack {
    /** The empty stack. */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Copies the stack, its tag deeply. */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** The item, null for the empty stack. */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    /** Whether the stack holds a tag. */
    public boolean m_41782_() {
        return !m_41619_() && tag != null;
    }

    /** The tag itself, or null. */
    public CompoundTag m_41783_() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    /** Writes id, count and a copy of the tag into the compound and returns it. */
    public CompoundTag m_41739_(CompoundTag output) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        output.putString("id", id == null ? new ResourceLocation("air").toString() : id.toString());
        output.putInt("Count", m_41613_());
        if (m_41782_()) {
            output.put("tag", tag.m_6426_());
        }
        return output;
    }

    /** The count, 0 for an empty stack. */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** The damage value. */
    public int m_41773_() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    /** Whether the stack is empty. */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }
}
