/*
 * Drives the mod's curio items in a Host level. Each test places players and mobs with place and
 * equips a stack into the "charm" slot of a CuriosInventory with wear. It then applies hits, heals
 * or level ticks and checks the resulting numbers, along with the int values kept in the worn
 * stack's tag. wear records every wearer so that takeOff can unequip slot 0 once the test ends.
 * setRandom fixes random draws where a result depends on them, and toughMob makes a target that
 * can take the scaled hits. JUnit builds a new instance for each test, so the level and the
 * wearers list never carry over between tests.
 */
package net.quasavio.eclipsenexusmod.curios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.quasavio.eclipsenexusmod.Items.Items;
import net.quasavio.eclipsenexusmod.Items.curios.Mregen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.CuriosInventory;
import standin.Host;

class CuriosItemsTest {
    private final Level level = Host.level(false, "overworld");
    private final List<ServerPlayer> wearers = new ArrayList<>();

    /**
     * Puts the entity at the given x, with y 64 and z 0, and adds it to the level. Tests space
     * entities by x alone: in the reveal test a mob at 10 counts as near and one at 30 as far.
     */
    private static <T extends Entity> T place(Level level, T entity, double x) {
        entity.setPos(x, 64, 0);
        level.addEntity(entity);
        return entity;
    }

    /**
     * Wraps the item in a new stack and returns that stack, so the test can read its tag later.
     */
    private ItemStack wear(ServerPlayer player, Item item) { return wear(player, new ItemStack(item)); }

    private ItemStack wear(ServerPlayer player, ItemStack stack) {
        // Fails the test at once if the charm slot refuses the stack, so later numbers are never
        // read from a bare player. The player is recorded only after the equip succeeds.
        assertTrue(CuriosInventory.of(player).equip("charm", stack));
        wearers.add(player);
        return stack;
    }

    /** Takes the worn items off after each test, so their onUnequip runs. */
    @AfterEach
    void takeOff() { wearers.forEach(p -> CuriosInventory.of(p).unequip("charm", 0)); }

    /**
     * Adds an ADDITION modifier of 80 on f_22276_ and then sets 100 through m_21153_. Scaled hits
     * leave the mob standing, and each test reads the damage as 100 minus what remains.
     */
    private static Mob toughMob(Level level, double x) {
        Mob mob = place(level, new Mob(level), x);
        mob.m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(UUID.randomUUID(), "tough", 80, AttributeModifier.Operation.ADDITION));
        mob.m_21153_(100);
        return mob;
    }

    /**
     * Each level.tick call is one tick, and tests that count ticks (every five, after a hundred)
     * rely on this one-to-one count.
     */
    private static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Reads an int by key from the tag of the very stack object that wear returned, which is where
     * the items keep their per-stack state.
     */
    private static int tag(ItemStack stack, String key) { return stack.m_41783_().m_128451_(key); }

    @Test
    void amuletAddsHealthAndSpeedAndMultipliesHeals() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        wear(player, Items.REGENERATION_AMULET.get());
        // 60 is 40 over the 20 seen after unequipping, and 0.45 is 0.35 over the 0.1 left without
        // the amulet.
        assertEquals(60, player.m_21233_());
        assertEquals(0.45, player.m_21051_(Attributes.f_22279_).value(), 1e-9);
        player.m_21153_(24);
        player.m_5634_(2);
        // The heal of 2 arrives as 13.2, that is 6.6 times, at 24 of 60.
        // builtAmuletUsesItsOwnValues shows the factor moving between the two multipliers with the
        // share that is missing.
        assertEquals(24 + 13.2f, player.m_21223_(), 1e-4);
    }

    @Test
    void unequippingTheAmuletRemovesItsModifiersAndHealBoost() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        wear(player, Items.REGENERATION_AMULET.get());
        CuriosInventory.of(player).unequip("charm", 0);
        // Back at 20 and 0.1, the values the other tests count their bonuses from. The heal of 2
        // below then lands unchanged, 10 to 12.
        assertEquals(20, player.m_21233_());
        assertEquals(0.1, player.m_21051_(Attributes.f_22279_).value(), 1e-9);
        player.m_21153_(10);
        player.m_5634_(2);
        assertEquals(12, player.m_21223_(), 1e-4);
    }

    @Test
    void builtAmuletUsesItsOwnValues() {
        // Builder values are a bonus of 10, 0.2 speed and multipliers 2 and 4, so the asserts read
        // 30 = 20 + 10 and 0.3 = 0.1 + 0.2.
        Mregen amulet = new Mregen.Builder().setHealthBonus(10).setSpeedBonus(0.2).setMultipliers(2, 4).build(new Item.Properties());
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        wear(player, amulet);
        assertEquals(30, player.m_21233_());
        assertEquals(0.3, player.m_21051_(Attributes.f_22279_).value(), 1e-9);
        player.m_21153_(15);
        player.m_5634_(2); // at half health: 2 + 0.5 * (4 - 2) = 3 times
        // 15 + 2 * 3 = 21.
        assertEquals(21, player.m_21223_(), 1e-4);
    }

    @Test
    void taraskaAddsHealthAndDamageAndHealsEveryFiveTicks() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        wear(player, Items.TARASKA.get());
        // 24 is 4 over the base 20 seen in the unequip test.
        assertEquals(24, player.m_21233_());
        assertEquals(1.05, player.m_21051_(Attributes.f_22281_).value(), 1e-9);
        player.m_21153_(12);
        tick(level, 10); // ticks 0 and 5 heal 1.6 % of 24
        // 1.6 % of 24 is 0.384, so two heals take 12 to 12.768.
        assertEquals(12 + 2 * 0.384f, player.m_21223_(), 1e-4);
    }

    @Test
    void abyssalSealPacifiesEndermenAndTurnsTheirHitsBack() {
        // A separate level named the_end, which the seal's gain for being in the End, in the last
        // assert, needs.
        Level end = Host.level(false, "the_end");
        ServerPlayer player = place(end, new ServerPlayer(end), 0);
        EnderMan enderman = place(end, new EnderMan(end), 2);
        // Every random draw of the enderman gives 0.5, so the effects and amounts below repeat
        // from run to run.
        enderman.setRandom(() -> 0.5f);
        ItemStack seal = wear(player, Items.ABYSSAL_SEAL.get());

        // With the seal worn the anger is cancelled: the enderman gets no target, receives
        // f_19597_ at amplifier 1, and receives f_19613_.
        enderman.angerAt(player);
        assertNull(enderman.target());
        assertEquals(1, enderman.effect(MobEffects.f_19597_).amplifier());
        assertNotNull(enderman.effect(MobEffects.f_19613_));

        // A hit of 10 from the enderman. The wearer takes 3 (20 to 17) and 7 is absorbed, matching
        // the message. The same 3 goes back to the enderman along with 40 fire ticks.
        player.m_6469_(player.m_269291_().attack(enderman), 10);
        assertEquals(17, player.m_21223_(), 1e-4); // 30 % of the hit, as generic damage
        assertEquals(17, enderman.m_21223_(), 1e-4); // 3 magic damage back
        assertEquals(40, enderman.fireTicks());
        assertEquals("§5Abyssal Seal absorbs §77§5 damage!", player.messages.get(player.messages.size() - 1));

        // The seal's effects and its energy total appear only after a tick, not at the moment of
        // the hit.
        tick(end, 1);
        assertEquals(1, player.effect(MobEffects.f_19600_).amplifier());
        assertNotNull(player.effect(MobEffects.f_19611_));
        assertNotNull(enderman.effect(MobEffects.f_19619_));
        assertEquals(10, tag(seal, "EnderEnergy")); // 3 pacifying + 5 absorbing + 2 in the End
    }

    @Test
    void eachWearerKeepsTheStateOfTheirOwnStack() {
        Level end = Host.level(false, "the_end");
        ServerPlayer[] p = new ServerPlayer[6];
        // Players sit 30 apart on x, the distance the reveal test treats as out of range, and the
        // enderman at 2 is next to p[0] only.
        for (int i = 0; i < 6; i++) p[i] = place(end, new ServerPlayer(end), 30 * i);
        EnderMan enderman = place(end, new EnderMan(end), 2);
        // Each item is worn in pairs on different players. One stack of each pair gets an event
        // (anger, a hit, preset energy) and its twin gets none, so any state shared between stacks
        // would show in the twin.
        ItemStack seal = wear(p[0], Items.ABYSSAL_SEAL.get()), otherSeal = wear(p[1], Items.ABYSSAL_SEAL.get());
        ItemStack blade = wear(p[2], Items.BLADE_OF_SUFFERING.get()), otherBlade = wear(p[3], Items.BLADE_OF_SUFFERING.get());
        ItemStack psychic = new ItemStack(Items.PSYCHIC_ASSAULT.get());
        psychic.m_41784_().m_128405_("PsychicEnergy", 50);
        wear(p[4], psychic);
        ItemStack otherPsychic = wear(p[5], Items.PSYCHIC_ASSAULT.get());
        enderman.angerAt(p[0]);
        p[2].m_6469_(p[2].m_269291_().m_269264_(), 1);
        tick(end, 1);
        // p[0]'s seal gets 3 for the pacify on top of the 2 that both seals earn in the End.
        assertEquals(3 + 2, tag(seal, "EnderEnergy"));
        assertEquals(2, tag(otherSeal, "EnderEnergy"));
        assertEquals(1, tag(blade, "SufferingStacks"));
        assertEquals(0, tag(otherBlade, "SufferingStacks"));
        // otherBlade got no hit, yet its timer still moved to 1 during the tick.
        assertEquals(1, tag(otherBlade, "StackDecayTimer"));
        // Both Psychic Assault stacks gain the same 6 in the tick, one starting from 50 and the
        // other from nothing.
        assertEquals(50 + 6, tag(psychic, "PsychicEnergy"));
        assertEquals(6, tag(otherPsychic, "PsychicEnergy"));
        // Taking p[3]'s blade off must leave p[2]'s blade alone: its stacks stay at 1 and its
        // timer goes on to 2.
        CuriosInventory.of(p[3]).unequip("charm", 0);
        tick(end, 1);
        assertEquals(1, tag(blade, "SufferingStacks"));
        assertEquals(2, tag(blade, "StackDecayTimer"));
    }

    @Test
    void bladeScalesHitsByMissingHealthAndStacks() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        Mob mob = toughMob(level, 1);
        ItemStack blade = new ItemStack(Items.BLADE_OF_SUFFERING.get());
        blade.m_41784_().m_128405_("SufferingStacks", 4); // a tag with no PainMultiplier key
        wear(player, blade);
        // 5 of the player's 20 leaves 0.75 missing, the factor used in both comments below.
        player.m_21153_(5);

        mob.m_6469_(mob.m_269291_().attack(player), 10);
        assertEquals(100 - 52, mob.m_21223_(), 1e-3); // (1 + 3 * 0.75) * 1.6 = 5.2 times
        assertEquals(5 - 2.25f, player.m_21223_(), 1e-4); // 10 * 0.75 * 0.3 to the wearer
        // The hit the wearer took adds the fifth stack, counted at the next tick.
        tick(level, 1);
        assertEquals(5, tag(blade, "SufferingStacks"));
    }

    @Test
    void magicDamageToTheWearerAddsNoSufferingStack() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        ItemStack blade = wear(player, Items.BLADE_OF_SUFFERING.get());
        // Damage from m_269425_ adds no stack even after 10 ticks, while m_269264_ adds one after
        // a single tick.
        player.m_6469_(player.m_269291_().m_269425_(), 1);
        tick(level, 10);
        assertEquals(0, tag(blade, "SufferingStacks"));
        player.m_6469_(player.m_269291_().m_269264_(), 1);
        tick(level, 1);
        assertEquals(1, tag(blade, "SufferingStacks"));
    }

    @Test
    void fullSufferingStacksLoseOneAfterHundredTicksAndTheRestTwoHundredLater() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        ItemStack blade = wear(player, Items.BLADE_OF_SUFFERING.get());
        // f_19802_ is set back to 0 after each hit so that all ten count, filling the blade to 10
        // stacks.
        for (int i = 0; i < 10; i++, player.f_19802_ = 0) player.m_6469_(player.m_269291_().m_269264_(), 0.1f);
        // A hit every 80 ticks keeps the stacks full. The last hit lands at tick 240, and the
        // counts below are timed from it.
        for (int i = 0; i < 3; i++) { tick(level, 80); player.m_6469_(player.m_269291_().m_269264_(), 0.1f); } // full for 240 ticks
        tick(level, 99);
        assertEquals(10, tag(blade, "SufferingStacks"));
        tick(level, 1);
        // 100 ticks after the last hit one stack is lost, 10 to 9.
        assertEquals(9, tag(blade, "SufferingStacks"));
        tick(level, 199);
        assertEquals(9, tag(blade, "SufferingStacks"));
        tick(level, 1);
        // 200 ticks after that first loss, 300 after the hit, the remaining nine go at once.
        assertEquals(0, tag(blade, "SufferingStacks"));
    }

    @Test
    void psychicAssaultTurnsAChargedHitIntoMagicDamage() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        // Fixed draws of 0.5 make the hit below repeatable.
        player.setRandom(() -> 0.5f);
        Mob mob = toughMob(level, 1);
        mob.setArmorValue(20);
        ItemStack psychic = wear(player, Items.PSYCHIC_ASSAULT.get());
        tick(level, 1); // energy 1 + 2 idle at full health + 3 charging = 6
        assertEquals(6, tag(psychic, "PsychicEnergy"));

        mob.m_6469_(mob.m_269291_().attack(player), 10);
        // The factors 1.06 here, 2 and 1.64 in the next test and 1.2 in the one after fit 1 +
        // energy / 100 at energy 6, 100, 64 and 20.
        assertEquals(100 - 22.26f, mob.m_21223_(), 1e-3); // 10 * 0.7 * 1.06 * 1.5 (armour) * 2 (charged)
        assertEquals(1, mob.effect(MobEffects.f_19613_).amplifier());
        // The message shows the 22.26 as the whole number 22.
        assertEquals("§dPsychic Assault! §7(22 damage through armor)", player.messages.get(player.messages.size() - 1));
    }

    @Test
    void chargedHitAtHighEnergyBlindsAndHalvesEnergyButUnchargedHitPaysTwenty() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        player.setRandom(() -> 0.5f);
        player.f_19797_ = 1; // no regeneration or charging on the ticks below
        Mob mob = toughMob(level, 1);
        ItemStack psychic = new ItemStack(Items.PSYCHIC_ASSAULT.get());
        psychic.m_41784_().m_128405_("PsychicEnergy", 100);
        // IsCharging preset to true makes the first hit below a charged one.
        psychic.m_41784_().m_128379_("IsCharging", true);
        wear(player, psychic);

        mob.m_6469_(mob.m_269291_().attack(player), 10); // 10 * 0.7 * 2 * 2 (charged) = 28
        // At energy 100 the charged hit puts f_19610_ on the mob for 60.
        assertEquals(60, mob.effect(MobEffects.f_19610_).duration());
        tick(level, 10);
        // The charged hit halves 100 to 50, and the ten ticks add 14.
        assertEquals(50 + 14, tag(psychic, "PsychicEnergy"));

        mob.m_6469_(mob.m_269291_().attack(player), 10); // 10 * 0.7 * 1.64 = 11.48
        tick(level, 1);
        // The uncharged hit costs 20 of the 64, and the next tick adds 5.
        assertEquals(64 - 20 + 5, tag(psychic, "PsychicEnergy"));
    }

    @Test
    void unchargedHitAtLowEnergyLandsInFull() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        player.setRandom(() -> 0.5f);
        Mob mob = toughMob(level, 1);
        ItemStack psychic = new ItemStack(Items.PSYCHIC_ASSAULT.get());
        psychic.m_41784_().m_128405_("PsychicEnergy", 20);
        wear(player, psychic);
        mob.m_6469_(mob.m_269291_().attack(player), 10);
        assertEquals(100 - 8.4f, mob.m_21223_(), 1e-3); // 10 * 0.7 * 1.2, though below the zeroed hit's 10
    }

    @Test
    void highPsychicEnergyRevealsNearbyMobsUntilTheNextReveal() {
        ServerPlayer player = place(level, new ServerPlayer(level), 0);
        Mob near = place(level, new Mob(level), 10), far = place(level, new Mob(level), 30);
        ItemStack psychic = new ItemStack(Items.PSYCHIC_ASSAULT.get());
        psychic.m_41784_().m_128405_("PsychicEnergy", 90);
        wear(player, psychic);
        // At 90 energy the reveal reaches the mob 10 away but not the one at 30.
        tick(level, 40); // revealed on the first tick; the next reveal is on the 41st
        assertNotNull(near.effect(MobEffects.f_19619_));
        assertNull(far.effect(MobEffects.f_19619_));
    }
}
