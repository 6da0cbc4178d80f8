package net.minecraft.network.chat;

/**
 * Stand-in for Minecraft's chat component: plain text.
 */
@FunctionalInterface
public interface Component {
    String getString();

    /** The empty component. */
    static Component m_237119_() {
        return m_237113_("");
    }

    /** A literal text component. */
    static Component m_237113_(String text) {
        return () -> text;
    }
}
