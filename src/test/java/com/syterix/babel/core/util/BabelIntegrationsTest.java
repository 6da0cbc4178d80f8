/*
 * Exercises the Curios, selector and team helpers on Minecraft and Curios types. Slot
 * registrations made once before all tests are shared by every test, and wearers add slots of
 * their own through their Curios inventory. Curio tests check how slot ids are merged, which
 * equipped stacks are visited, and which event kinds yield a slot, index, entity and stack.
 * Selector tests check that a name is taken at most once and never over a vanilla or already
 * registered option. Team tests follow an ownership chain to its root before comparing roots and
 * teams.
 */
package com.syterix.babel.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.arguments.selector.options.EntitySelectorOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosInventory;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.event.CurioUnequipEvent;

class BabelIntegrationsTest {
    /**
     * One entity type and one level are shared by every entity the tests create.
     */
    private static final EntityType<LivingEntity> TYPE = new EntityType<>("test:mob");
    private static final Level LEVEL = new Level(false);

    @BeforeAll
    static void registerCurioSlots() {
        CuriosApi.registerSlot("ring", 2);
        CuriosApi.registerSlot("Back", 1);
    }

    @Test
    void curioSlotIdsAreMergedWithoutDuplicatesAndSortedIgnoringCase() {
        LivingEntity wearer = new LivingEntity(TYPE, LEVEL);
        // Only this wearer's inventory gains charm, so the global list lacks it while the wearer's
        // list merges it in, ordered ignoring case; a null level gives an empty list.
        CuriosApi.getCuriosInventory(wearer).orElse(null).addSlot("charm", 1);

        assertEquals(List.of("Back", "ring"), BabelCuriosSupport.getCuriosSlotIds());
        assertEquals(List.of("Back", "charm", "ring"), BabelCuriosSupport.getCuriosSlotIds(wearer));
        assertEquals(List.of(), BabelCuriosSupport.getCuriosSlotIds((Level) null));
    }

    @Test
    void everyEquippedStackIsDeliveredWithItsSlot() {
        LivingEntity wearer = new LivingEntity(TYPE, LEVEL);
        CuriosInventory inventory = CuriosApi.getCuriosInventory(wearer).orElse(null);
        // Ring slot 0 stays empty, so only the two filled stacks should be visited.
        inventory.getStacksHandler("ring").orElseThrow().getStacks().setStackInSlot(1, new ItemStack(new Item(), 1));
        inventory.getStacksHandler("Back").orElseThrow().getStacks().setStackInSlot(0, new ItemStack(new Item(), 2));

        List<String> seen = new ArrayList<>();
        assertTrue(BabelCuriosSupport.forEachEquippedCurioStack(wearer, (slot, index, stack) -> seen.add(slot + index + "x" + stack.m_41613_())));
        // The results are compared as a set because the test fixes no visiting order, and the size
        // check rules out duplicates.
        assertEquals(Set.of("ring1x1", "Back0x2"), Set.copyOf(seen));
        assertEquals(2, seen.size());
    }

    @Test
    void curioEventsDeliverTheirSlotEntityAndStack() {
        LivingEntity wearer = new LivingEntity(TYPE, LEVEL);
        ItemStack amulet = new ItemStack(new Item(), 1);
        List<String> seen = new ArrayList<>();
        // Each delivery records the slot, the index, and whether the entity and stack are the same
        // objects the event was given.
        BabelCuriosSupport.CurioEventConsumer consumer = (slot, index, entity, stack) ->
                seen.add(slot + index + (entity == wearer && stack == amulet));

        assertTrue(BabelCuriosSupport.forEachCurioEventStack(new CurioChangeEvent(wearer, "ring", 1, amulet), consumer));
        assertTrue(BabelCuriosSupport.forEachCurioEventStack(new CurioEquipEvent(new SlotContext("Back", wearer, 0), amulet), consumer));
        assertTrue(BabelCuriosSupport.forEachCurioEventStack(new CurioUnequipEvent(new SlotContext("charm", wearer, 2), amulet), consumer));
        // An equip event with no slot context and an object that is not a curio event both return
        // false and deliver nothing.
        assertFalse(BabelCuriosSupport.forEachCurioEventStack(new CurioEquipEvent(null, amulet), consumer));
        assertFalse(BabelCuriosSupport.forEachCurioEventStack("not a curio event", consumer));
        assertEquals(List.of("ring1true", "Back0true", "charm2true"), seen);
    }

    @Test
    void customSelectorOptionsRegisterOnceAndNeverShadowVanilla() {
        EntitySelectorOptions.Modifier modifier = parser -> { };
        Component description = Component.m_237113_("test option");
        // distance is a vanilla option, and name, also vanilla, cannot be registered over.
        assertTrue(BabelSelectorSupport.isVanillaOption("distance"));
        assertFalse(BabelSelectorSupport.registerCustomSelectorOption("name", modifier, parser -> true, description));

        // A new name registers once, and a second registration of it is refused.
        assertTrue(BabelSelectorSupport.registerCustomSelectorOption("test_mana", modifier, parser -> true, description));
        assertFalse(BabelSelectorSupport.registerCustomSelectorOption("test_mana", modifier, parser -> true, description));

        // An option added directly through EntitySelectorOptions also blocks a later custom
        // registration of the same name.
        EntitySelectorOptions.m_121453_("test_held", modifier, parser -> true, description);
        assertFalse(BabelSelectorSupport.registerCustomSelectorOption("test_held", modifier, parser -> true, description));
    }

    @Test
    void ownershipChainsEndAtTheRootAndAlliesShareARootOrATeam() {
        LivingEntity caster = new LivingEntity(TYPE, LEVEL);
        AreaEffectCloud cloud = new AreaEffectCloud(TYPE, LEVEL);
        // The arrow is owned by the cloud, the cloud by a summoned entity, and that entity links
        // to the caster only through getSummoner, so the caster is the arrow's root.
        cloud.setOwner(new Summoned(caster));
        Projectile arrow = new Projectile(TYPE, LEVEL);
        arrow.setOwner(cloud);
        LivingEntity stranger = new LivingEntity(TYPE, LEVEL);

        assertSame(caster, BabelTeamSupport.getRootOwner(arrow));
        // An entity with no owner is its own root, and null has no root.
        assertSame(stranger, BabelTeamSupport.getRootOwner(stranger));
        assertNull(BabelTeamSupport.getRootOwner(null));
        assertTrue(BabelTeamSupport.areAllies(arrow, caster));
        assertFalse(BabelTeamSupport.areAllies(arrow, stranger));

        Team red = new Team("red");
        caster.setTeam(red);
        stranger.setTeam(red);
        // Sharing a team between the roots also makes allies, and moving one root to another team
        // ends it.
        assertTrue(BabelTeamSupport.areAllies(arrow, stranger));
        stranger.setTeam(new Team("blue"));
        assertFalse(BabelTeamSupport.areAllies(arrow, stranger));
    }

    /**
     * A summoned entity that names its summoner through a public getSummoner().
     */
    public static class Summoned extends LivingEntity {
        private final Entity summoner;

        Summoned(Entity summoner) {
            super(TYPE, LEVEL);
            this.summoner = summoner;
        }

        public Entity getSummoner() {
            return summoner;
        }
    }
}
