package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for a Minecraft registry: each entry is registered under an id.
 */
public final class Registry<T> {
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public synchronized T register(ResourceLocation id, T entry) {
        ids.put(entry, id);
        return entry;
    }

    /** The id an entry was registered under, or null. */
    public synchronized ResourceLocation m_7981_(T entry) {
        return ids.get(entry);
    }
}
