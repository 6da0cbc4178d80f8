package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

/**
 * Stand-in for Minecraft's client: its font and a way to open a screen at a size.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The font. */
    public final Font f_91062_ = new Font();

    /** The client. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void openScreen(Screen screen, int width, int height) {
        screen.init(this, width, height);
    }
}
