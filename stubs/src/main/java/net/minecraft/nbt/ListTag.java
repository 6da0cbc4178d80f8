package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's list tag (type 9): tags of one element type.
 */
public final class ListTag implements Tag {
    private final List<Tag> elements = new ArrayList<>();

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        elements.forEach(element -> copy.elements.add(element.m_6426_()));
        return copy;
    }

    /** Adds the tag unless its type differs from the elements already held. */
    public boolean add(Tag tag) {
        if (!elements.isEmpty() && tag.getId() != elementType()) {
            return false;
        }
        return elements.add(tag);
    }

    public Tag get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    /** The type id of the elements, 0 while empty. */
    public int elementType() {
        return elements.isEmpty() ? 0 : elements.get(0).getId();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListTag list && list.elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
