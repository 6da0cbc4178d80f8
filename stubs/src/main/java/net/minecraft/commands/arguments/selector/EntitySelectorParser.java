package net.minecraft.commands.arguments.selector;

/**
 * Stand-in for Minecraft's entity selector parser, handed to selector options.
 */
public class EntitySelectorParser {
}
