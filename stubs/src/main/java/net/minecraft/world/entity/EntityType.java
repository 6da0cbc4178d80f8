package net.minecraft.world.entity;

/**
 * Stand-in for Minecraft's entity type, named by an id.
 */
public record EntityType<T extends Entity>(String id) {
}
