package net.minecraft.util;

/**
 * Stand-in for Minecraft's formatted text run, such as one wrapped line: plain text.
 */
@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
