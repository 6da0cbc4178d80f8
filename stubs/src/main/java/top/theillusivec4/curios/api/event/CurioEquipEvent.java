package top.theillusivec4.curios.api.event;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

/**
 * Stand-in for the Curios event of a stack being equipped in a slot.
 */
public class CurioEquipEvent extends CurioSlotEvent {
    public CurioEquipEvent(SlotContext slotContext, ItemStack stack) {
        super(slotContext, stack);
    }
}
