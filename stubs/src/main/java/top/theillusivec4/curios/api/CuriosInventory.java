package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for a Curios inventory: a stacks handler for each slot type, by id.
 */
public final class CuriosInventory {
    private final Map<String, StacksHandler> curios = new LinkedHashMap<>();

    public Map<String, StacksHandler> getCurios() {
        return Collections.unmodifiableMap(curios);
    }

    public Optional<StacksHandler> getStacksHandler(String id) {
        return Optional.ofNullable(curios.get(id));
    }

    /** Adds a slot type with the given number of empty slots. */
    public StacksHandler addSlot(String id, int size) {
        return curios.computeIfAbsent(id, key -> new StacksHandler(size));
    }

    /**
     * The slots of one slot type.
     */
    public static final class StacksHandler {
        private final Stacks stacks;

        private StacksHandler(int size) {
            this.stacks = new Stacks(size);
        }

        public int getSlots() {
            return stacks.items.length;
        }

        public Stacks getStacks() {
            return stacks;
        }
    }

    /**
     * The stacks in one slot type's slots.
     */
    public static final class Stacks {
        private final ItemStack[] items;

        private Stacks(int size) {
            this.items = new ItemStack[Math.max(0, size)];
            Arrays.fill(items, ItemStack.f_41583_);
        }

        public ItemStack getStackInSlot(int slot) {
            return items[slot];
        }

        public void setStackInSlot(int slot, ItemStack stack) {
            items[slot] = stack == null ? ItemStack.f_41583_ : stack;
        }
    }
}
