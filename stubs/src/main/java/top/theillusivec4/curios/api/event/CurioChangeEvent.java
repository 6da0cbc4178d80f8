package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the Curios event of a slot's stack changing to a new stack.
 */
public class CurioChangeEvent extends Event {
    private final LivingEntity entity;
    private final String identifier;
    private final int slotIndex;
    private final ItemStack to;

    /**
     * Only the new stack is carried, while the Curios event also holds the previous one, read with
     * getFrom.
     */
    public CurioChangeEvent(LivingEntity entity, String identifier, int slotIndex, ItemStack to) {
        this.entity = entity;
        this.identifier = identifier;
        this.slotIndex = slotIndex;
        this.to = to;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public ItemStack getTo() {
        return to;
    }
}
