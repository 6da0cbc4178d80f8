package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

/**
 * Stand-in for Minecraft's entity: its type, its level and its team.
 */
public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Team team;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** The level, or null. */
    public Level m_9236_() {
        return level;
    }

    /** The entity type. */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** The team, or null. */
    public Team m_5647_() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
