package net.minecraft.world.scores;

/**
 * Stand-in for Minecraft's scoreboard team: members of the same team are allies.
 */
public class Team {
    private final String name;

    public Team(String name) {
        this.name = name;
    }

    /** Whether the other team is allied to this one: only the same team is. */
    public boolean m_83536_(Team other) {
        return this == other;
    }

    @Override
    public String toString() {
        return name;
    }
}
