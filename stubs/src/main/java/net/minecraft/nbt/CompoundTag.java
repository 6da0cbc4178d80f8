package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's compound tag (type 10): named tags, with ints (type 3) and strings
 * (type 8) as its scalar values.
 */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    /** The compound under key, or a new empty one when it holds none. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** The list under key when its elements are of the given type, or a new empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.size() == 0 || list.elementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /** Whether key holds a tag of the given type. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, new Scalar((byte) 3, value));
    }

    public void putString(String key, String value) {
        tags.put(key, new Scalar((byte) 8, value));
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Scalar scalar && scalar.value() instanceof Integer value ? value : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof Scalar scalar && scalar.value() instanceof String value ? value : "";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag compound && compound.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    private record Scalar(byte type, Object value) implements Tag {
        @Override
        public byte getId() {
            return type;
        }

        @Override
        public Tag m_6426_() {
            return this;
        }
    }
}
