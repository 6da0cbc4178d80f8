/*
 * Reaches the optional Curios mod only through reflection, and each entry point first checks
 * ModList for "curios", returning an empty list or false when it is absent. Slot ids are gathered
 * by trying several CuriosApi method shapes and merging their map keys. Equipped stacks are walked
 * through the entity's curios inventory handler. Curios events are recognised by class-name suffix
 * and unpacked into a slot id, index, entity and stack. Reflective failures are swallowed and
 * reported as false, or as whatever slot ids were collected before the failure.
 */
package com.syterix.babel.core.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;

public final class BabelCuriosSupport {
    private BabelCuriosSupport() {
    }

    public static List<String> getCuriosSlotIds() {
        // Query with no level or entity and isClient false, so only the boolean-keyed CuriosApi
        // methods are tried.
        return getCuriosSlotIds(false, null, null);
    }

    public static List<String> getCuriosSlotIds(boolean isClient) {
        return getCuriosSlotIds(isClient, null, null);
    }

    public static List<String> getCuriosSlotIds(Level level) {
        // A null level yields an empty list; otherwise the level's m_5776_ result is passed as
        // isClient.
        return level == null ? List.of() : getCuriosSlotIds(level.m_5776_(), level, null);
    }

    public static List<String> getCuriosSlotIds(LivingEntity entity) {
        if (entity == null) return List.of();
        // The value of m_9236_ serves as the level and, when non-null, supplies the isClient flag;
        // a null value gives false and skips the level-keyed calls.
        return getCuriosSlotIds(entity.m_9236_() != null && entity.m_9236_().m_5776_(), entity.m_9236_(), entity);
    }

    /**
     * Returns true once every slot was walked, even if no non-empty stack was found. It returns
     * false when Curios is absent, when no inventory or an empty curios map comes back, or when
     * any reflective call throws. A consumer exception also lands in the catch and becomes false,
     * after earlier stacks were already delivered.
     */
    public static boolean forEachEquippedCurioStack(LivingEntity entity, CurioStackConsumer consumer) {
        if (entity == null || consumer == null || !ModList.get().isLoaded("curios")) {
            return false;
        }

        try {
            Class<?> curiosApi = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Method getCuriosInventory = curiosApi.getMethod("getCuriosInventory", LivingEntity.class);
            Object optional = getCuriosInventory.invoke(null, entity);
            // Anything other than a present LazyOptional from getCuriosInventory counts as no
            // inventory.
            if (!(optional instanceof LazyOptional<?> lazyOptional) || !lazyOptional.isPresent()) {
                return false;
            }

            Object handler = lazyOptional.orElse(null);
            if (handler == null) {
                return false;
            }

            Method getCurios = handler.getClass().getMethod("getCurios");
            Object curios = getCurios.invoke(handler);
            if (!(curios instanceof Map<?, ?> curiosMap)) {
                return false;
            }
            if (curiosMap.isEmpty()) {
                return false;
            }

            // Looked up once on the handler's runtime class and reused for every slot id.
            Method getStacksHandler = handler.getClass().getMethod("getStacksHandler", String.class);
            for (Map.Entry<?, ?> entry : curiosMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                // Map keys become slot ids through toString; null entries and blank ids are
                // skipped.
                String slotId = entry.getKey().toString();
                if (slotId.isBlank()) {
                    continue;
                }

                Object stacksHandlerOptional = getStacksHandler.invoke(handler, slotId);
                if (!(stacksHandlerOptional instanceof Optional<?> stacksOpt) || stacksOpt.isEmpty()) {
                    continue;
                }

                Object stacksHandler = stacksOpt.get();
                Method getSlots = stacksHandler.getClass().getMethod("getSlots");
                Method getStacks = stacksHandler.getClass().getMethod("getStacks");
                // The count from getSlots bounds the loop below, and getStackInSlot is called for
                // each index from 0 up to that count.
                int slots = (Integer) getSlots.invoke(stacksHandler);
                Object itemStacks = getStacks.invoke(stacksHandler);
                if (itemStacks == null) {
                    continue;
                }

                Method getStackInSlot = itemStacks.getClass().getMethod("getStackInSlot", int.class);
                for (int i = 0; i < slots; i++) {
                    Object rawStack = getStackInSlot.invoke(itemStacks, i);
                    // Only ItemStack results whose m_41619_ is false reach the consumer, tagged
                    // with the slot id and the index i.
                    if (rawStack instanceof ItemStack stack && !stack.m_41619_()) {
                        consumer.accept(slotId, i, stack);
                    }
                }
            }

            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Dispatches on the event's class name rather than its type, so no Curios class is needed at
     * compile time. It returns true whenever a known event was unpacked, even if its entity or
     * stack was null and the consumer was skipped. It returns false for unrecognised events, a
     * null slot context or a reflective failure.
     */
    public static boolean forEachCurioEventStack(Object event, CurioEventConsumer consumer) {
        if (event == null || consumer == null || !ModList.get().isLoaded("curios")) {
            return false;
        }

        String className = event.getClass().getName();
        try {
            // Change events expose the identifier, index, entity and stack directly on the event,
            // and the stack passed on comes from getTo.
            if (className.endsWith("CurioChangeEvent")) {
                Method getIdentifier = event.getClass().getMethod("getIdentifier");
                Method getSlotIndex = event.getClass().getMethod("getSlotIndex");
                Method getTo = event.getClass().getMethod("getTo");
                Method getEntity = event.getClass().getMethod("getEntity");

                // String.valueOf turns a null identifier into the text "null" instead of throwing.
                String slotId = String.valueOf(getIdentifier.invoke(event));
                int index = ((Number) getSlotIndex.invoke(event)).intValue();
                LivingEntity entity = (LivingEntity) getEntity.invoke(event);
                ItemStack stack = (ItemStack) getTo.invoke(event);
                if (entity != null && stack != null) {
                    consumer.accept(slotId, index, entity, stack);
                }
                return true;
            }

            // Equip and unequip events carry the slot data in a slot context object, read through
            // its identifier, index and entity methods, while the stack comes from the event
            // itself.
            if (className.endsWith("CurioEquipEvent") || className.endsWith("CurioUnequipEvent")) {
                Method getSlotContext = event.getClass().getMethod("getSlotContext");
                Method getStack = event.getClass().getMethod("getStack");
                Object slotContext = getSlotContext.invoke(event);
                if (slotContext == null) {
                    return false;
                }

                Method identifier = slotContext.getClass().getMethod("identifier");
                Method index = slotContext.getClass().getMethod("index");
                Method entity = slotContext.getClass().getMethod("entity");
                String slotId = String.valueOf(identifier.invoke(slotContext));
                int slotIndex = ((Number) index.invoke(slotContext)).intValue();
                LivingEntity livingEntity = (LivingEntity) entity.invoke(slotContext);
                ItemStack stack = (ItemStack) getStack.invoke(event);
                if (livingEntity != null && stack != null) {
                    consumer.accept(slotId, slotIndex, livingEntity, stack);
                }
                return true;
            }
        } catch (Exception ignored) {
            return false;
        }

        return false;
    }

    /**
     * Merges slot ids from whichever CuriosApi overloads exist. Boolean-keyed getSlots runs first,
     * then the level- and entity-keyed variants when those arguments are given, and boolean-keyed
     * getPlayerSlots runs last. The LinkedHashSet drops ids repeated across calls. The result is
     * sorted case-insensitively, so {ring, Back, charm} becomes [Back, charm, ring].
     */
    private static List<String> getCuriosSlotIds(boolean isClient, Level level, LivingEntity entity) {
        if (!ModList.get().isLoaded("curios")) {
            return List.of();
        }

        LinkedHashSet<String> slots = new LinkedHashSet<>();
        try {
            Class<?> curiosApi = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            collectSlots(curiosApi, slots, "getSlots", new Class<?>[]{boolean.class}, isClient);

            if (level != null) {
                collectSlots(curiosApi, slots, "getSlots", new Class<?>[]{Level.class}, level);
                collectSlots(curiosApi, slots, "getPlayerSlots", new Class<?>[]{Level.class}, level);
                if (entity != null) {
                    collectSlots(curiosApi, slots, "getEntitySlots", new Class<?>[]{LivingEntity.class}, entity);
                    // Tries a second entity shape, passing the entity's m_6095_ value together
                    // with the level.
                    collectSlots(curiosApi, slots, "getEntitySlots", new Class<?>[]{EntityType.class, Level.class}, entity.m_6095_(), level);
                }
            }

            collectSlots(curiosApi, slots, "getPlayerSlots", new Class<?>[]{boolean.class}, isClient);
        } catch (Exception ignored) {
            // Optional integration path loaded by reflection; ignore when unsupported.
        }

        // With no ids found, returns an immutable empty list instead of a new ArrayList.
        if (slots.isEmpty()) {
            return List.of();
        }

        List<String> result = new ArrayList<>(slots);
        result.sort(String.CASE_INSENSITIVE_ORDER);
        return result;
    }

    /**
     * Calls a static CuriosApi method by name and parameter types, then adds the non-null,
     * non-blank keys of a Map result to output. A missing method or a non-map result adds nothing,
     * and thrown exceptions are swallowed.
     */
    private static void collectSlots(Class<?> curiosApi, LinkedHashSet<String> output, String methodName, Class<?>[] paramTypes, Object... args) {
        try {
            Method method = curiosApi.getMethod(methodName, paramTypes);
            Object value = method.invoke(null, args);
            if (value instanceof Map<?, ?> map) {
                for (Object key : map.keySet()) {
                    if (key == null) {
                        continue;
                    }
                    String slotId = key.toString();
                    if (!slotId.isBlank()) {
                        output.add(slotId);
                    }
                }
            }
        } catch (Exception ignored) {
            // Best-effort integration; skip incompatible method shapes.
        }
    }

    /**
     * Receives one non-empty equipped stack with its slot id and its index within that slot's
     * stack handler.
     */
    @FunctionalInterface
    public interface CurioStackConsumer {
        void accept(String slotId, int slotIndex, ItemStack stack);
    }

    /**
     * Receives the slot id, index, entity and stack unpacked from a Curios change, equip or
     * unequip event.
     */
    @FunctionalInterface
    public interface CurioEventConsumer {
        void accept(String slotId, int slotIndex, LivingEntity entity, ItemStack stack);
    }
}
