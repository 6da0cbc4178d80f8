/*
 * Checks item stack snapshots and the resolver registries that read them. A snapshot is taken from
 * a live stack, and then both the stack and the snapshot's accessors are changed, to show that the
 * snapshot keeps its own copy of count, damage and tag. Resolver tests register entries, read back
 * their sorted order, and fold a start value through the resolvers that apply. The colour test
 * writes into the shared colour registry, where its resolver stays for the rest of the run.
 */
package com.syterix.babel.core.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syterix.babel.core.api.Babel;
import com.syterix.babel.core.api.BabelItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BabelItemsTest {
    /**
     * Registers the test item once for the class, under test:gem, so snapshots can report that id.
     */
    private static final Item GEM = BuiltInRegistries.f_257033_.register(new ResourceLocation("test:gem"), new Item());

    @Test
    void aSnapshotHoldsCopiesOfTheStack() {
        CompoundTag inner = new CompoundTag();
        inner.putString("name", "ruby");
        ListTag parts = new ListTag();
        // parts holds a copy of inner, so the snapshot's list has one compound in it.
        parts.add(inner.m_6426_());
        CompoundTag tag = new CompoundTag();
        tag.putInt("level", 4);
        tag.put("inner", inner);
        tag.put("parts", parts);
        ItemStack stack = new ItemStack(GEM, 3);
        stack.setDamageValue(2);
        stack.setTag(tag);

        // After this point the stack's damage and tag are changed and the snapshot's tag, full NBT
        // and compound results are written to, yet none of it shows in the asserts below.
        BabelItemStackSnapshot snapshot = Babel.itemStack(stack);
        stack.setDamageValue(8);
        tag.putInt("level", 9);
        snapshot.tag().putInt("level", 7);
        snapshot.fullNbt().putString("id", "test:other");
        snapshot.compound("inner").orElseThrow().putString("name", "jade");

        assertEquals("test:gem", snapshot.itemId().toString());
        assertEquals(3, snapshot.count());
        assertEquals(2, snapshot.damageValue());
        assertEquals(4, snapshot.tag().getInt("level"));
        assertEquals("test:gem", snapshot.fullNbt().getString("id"));
        // The full NBT keeps the stack's id under "id" and nests its tag under "tag".
        assertEquals(4, snapshot.fullNbt().m_128469_("tag").getInt("level"));
        assertEquals("ruby", snapshot.compound("inner").orElseThrow().getString("name"));
        // The second argument is the NBT element type. parts holds compounds (10), so asking for
        // strings (8) gives a present but empty list, while a key that is not a list at all gives
        // no list.
        assertEquals(1, snapshot.list("parts", 10).orElseThrow().size());
        assertEquals(0, snapshot.list("parts", 8).orElseThrow().size());
        assertTrue(snapshot.list("level", 10).isEmpty());
        // contains checks the type too: level is an int (3), so asking for a string (8) fails.
        assertTrue(snapshot.contains("level", 3));
        assertFalse(snapshot.contains("level", 8));
    }

    @Test
    void nullAndTaglessStacksAnswerEmpty() {
        // A null stack reads as air and as empty.
        BabelItemStackSnapshot none = BabelItems.snapshot(null);
        assertEquals("minecraft:air", none.itemId().toString());
        assertTrue(none.isEmpty());

        // A stack without a tag answers an empty compound from tag() rather than nothing, and
        // empty optionals from lookups.
        BabelItemStackSnapshot plain = BabelItemResolvers.snapshot(new ItemStack(GEM, 1));
        assertFalse(plain.hasTag());
        assertEquals(new CompoundTag(), plain.tag());
        assertTrue(plain.compound("inner").isEmpty());
        assertTrue(plain.list("parts", 10).isEmpty());
    }

    @Test
    void resolversRunByPriorityThenIdWhereTheyApply() {
        BabelItemStackResolverRegistry<String> registry = BabelItemResolvers.createRegistry("test");
        // Resolvers are ordered by ascending priority, with ties broken by id, so skipped at -2
        // and z at -1 come before a and b at 0.
        assertTrue(registry.register(resolver("b", 0, true)));
        assertTrue(registry.register(resolver("a", 0, true)));
        assertTrue(registry.register(resolver("z", -1, true)));
        assertTrue(registry.register(resolver("skipped", -2, false)));
        // A second "a" is refused even with a different priority, as are a blank id and null.
        assertFalse(registry.register(resolver("a", 5, true)));
        assertFalse(registry.register(resolver(" ", 0, true)));
        assertFalse(registry.register(null));

        assertEquals(List.of("skipped", "z", "a", "b"), registry.resolvers().stream().map(BabelItemStackResolver::id).toList());
        // Resolving folds the start value through each applying resolver in order; skipped does
        // not apply and adds nothing, which gives "start>z>a>b".
        assertEquals("start>z>a>b", registry.resolve(new ItemStack(GEM, 1), "start"));
        // For this stack constant no resolver runs and the start value comes back unchanged.
        assertEquals("start", registry.resolve(ItemStack.f_41583_, "start"));
        assertEquals("z", registry.resolver("z").orElseThrow().id());
    }

    @Test
    void theSharedColorResolversAreOneRegistry() {
        // This tint resolver applies only to test:gem; any other item falls through to the current
        // value, here 0.
        BabelItems.colorResolvers().register(new BabelItemStackResolver<>() {
            @Override
            public String id() {
                return "test-tint";
            }

            @Override
            public boolean applies(BabelItemStackView view) {
                return view.itemId().toString().equals("test:gem");
            }

            @Override
            public Integer resolve(BabelItemStackView view, Integer current) {
                return 0xFF0000;
            }
        });
        // colorResolvers() and COLOR are the same object, so a registration made through one is
        // seen through the other.
        assertSame(BabelItemResolvers.COLOR, BabelItems.colorResolvers());
        assertEquals(0xFF0000, BabelItemResolvers.COLOR.resolve(new ItemStack(GEM, 1), 0));
        assertEquals(0, BabelItemResolvers.COLOR.resolve(new ItemStack(new Item(), 1), 0));
    }

    /**
     * Builds a resolver with a fixed id, priority and applies answer that appends ">" and its id
     * to the current value.
     */
    private static BabelItemStackResolver<String> resolver(String id, int priority, boolean applies) {
        return new BabelItemStackResolver<>() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public int priority() {
                return priority;
            }

            @Override
            public boolean applies(BabelItemStackView view) {
                return applies;
            }

            @Override
            public String resolve(BabelItemStackView view, String current) {
                return current + ">" + id;
            }
        };
    }
}
