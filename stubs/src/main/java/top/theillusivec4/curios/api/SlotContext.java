package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

/**
 * Stand-in for the Curios slot context: which slot of which entity.
 */
public record SlotContext(String identifier, LivingEntity entity, int index) {
}
