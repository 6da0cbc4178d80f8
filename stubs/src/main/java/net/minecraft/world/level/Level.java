package net.minecraft.world.level;

/**
 * Stand-in for Minecraft's world: only which side it runs on.
 */
public class Level {
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** Whether this is the client's world. */
    public boolean m_5776_() {
        return clientSide;
    }
}
