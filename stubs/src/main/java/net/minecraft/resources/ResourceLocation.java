package net.minecraft.resources;

/**
 * Stand-in for Minecraft's namespaced id, {@code namespace:path}, in namespace minecraft by default.
 */
public final class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * Accepts any characters, while Minecraft's class throws ResourceLocationException on invalid
     * ones.
     */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && id.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
