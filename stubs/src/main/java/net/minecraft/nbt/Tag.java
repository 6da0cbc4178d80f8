package net.minecraft.nbt;

/**
 * Stand-in for Minecraft's NBT tag: a type id and a deep copy.
 */
public interface Tag {
    byte getId();

    /** A deep copy. */
    Tag m_6426_();
}
