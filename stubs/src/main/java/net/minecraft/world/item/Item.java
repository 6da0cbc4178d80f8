package net.minecraft.world.item;

/**
 * Stand-in for Minecraft's item type; its id comes from the item registry.
 */
public class Item {
}
