package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Stand-in for the Curios API: registered slot types, and each living entity's curios inventory,
 * made on first use with a stacks handler for every slot type registered then.
 */
public final class CuriosApi {
    private static final Map<String, Integer> SLOT_TYPES = new ConcurrentHashMap<>();
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());

    private CuriosApi() {
    }

    /** Registers a slot type with its number of slots. */
    public static void registerSlot(String id, int size) {
        SLOT_TYPES.put(id, size);
    }

    /** The registered slot types, by id, with their sizes. */
    public static Map<String, Integer> getSlots(boolean isClient) {
        return Map.copyOf(SLOT_TYPES);
    }

    /** The slot types of one entity's inventory, by id, with their sizes. */
    public static Map<String, Integer> getEntitySlots(LivingEntity entity) {
        Map<String, Integer> slots = new ConcurrentHashMap<>();
        inventory(entity).getCurios().forEach((id, handler) -> slots.put(id, handler.getSlots()));
        return slots;
    }

    public static LazyOptional<CuriosInventory> getCuriosInventory(LivingEntity entity) {
        return entity == null ? LazyOptional.empty() : LazyOptional.of(() -> inventory(entity));
    }

    private static CuriosInventory inventory(LivingEntity entity) {
        return INVENTORIES.computeIfAbsent(entity, key -> {
            CuriosInventory inventory = new CuriosInventory();
            SLOT_TYPES.forEach(inventory::addSlot);
            return inventory;
        });
    }
}
