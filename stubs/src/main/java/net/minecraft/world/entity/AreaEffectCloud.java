package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's lingering effect cloud, which may have an owner.
 */
public class AreaEffectCloud extends Entity {
    private LivingEntity owner;

    public AreaEffectCloud(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** The owner, or null. */
    public LivingEntity m_19749_() {
        return owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }
}
