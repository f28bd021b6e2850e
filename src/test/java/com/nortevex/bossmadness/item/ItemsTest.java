/*
 * Drives four weapons (sword, staff, hammer, bracer), the Crown of Greed and the Soul Bound effect
 * on a test server. Each test spawns Guardian Soul targets with mob, equips or holds an item, and
 * acts through PlayerActions. It then advances the server an exact number of ticks and checks
 * method_6032 values, cooldowns, item damage and which entities still exist. Targets sit at y 64,
 * offset in x and z from the player, so facing +x (yaw -90) lines up a mob ahead.
 */
package com.nortevex.bossmadness.item;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.entity.BracerHandEntity;
import com.nortevex.bossmadness.entity.GuardianSoulEntity;
import com.nortevex.bossmadness.entity.StaffEyeEntity;
import com.nortevex.bossmadness.entity.SwordSpiritEntity;
import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEffects;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;

import java.util.List;

import net.minecraft.*;
import net.minecraft.class_1271.Result;
import standin.PlayerActions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The weapons, the Crown of Greed and Soul Bound for a player in the stand-in world, run through the player actions. */
@ExtendWith(InLoader.class)
public class ItemsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own seed-1 server,
     * world and player.
     */
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();
    /**
     * The player stands at the centre of the origin block; the x and z passed to mob are measured
     * from here.
     */
    private final class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);

    /**
     * The tests read 30.0F from a fresh mob's method_6032, so any drop below that is what a hit
     * took.
     */
    private GuardianSoulEntity mob(double x, double z) {
        GuardianSoulEntity g = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world);
        g.method_5808(x, 64, z, 0, 0);
        this.world.method_8649(g);
        return g;
    }

    private <T> List<T> all(Class<T> type) {
        // Rescans every world entity on each call, so the result reflects what the last tick added
        // or removed.
        return this.world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Puts a new stack of the item in the selected hotbar slot, facing +x. */
    private class_1799 hold(class_1792 item) {
        class_1799 stack = new class_1799(item);
        // Slot 0 is treated as the selected slot; the bracer test later selects slot 1 to put the
        // item away.
        this.player.method_31548().method_5447(0, stack);
        this.player.method_36456(-90.0F);
        return stack;
    }

    private Result use() {
        // Main hand only, and only the result is kept, so tests compare against CONSUME, PASS or
        // FAIL.
        return PlayerActions.use(this.player, class_1268.field_5808).getResult();
    }

    @Test
    public void knightSwordHitSendsASpiritAtMostEveryTwentyTicks() {
        hold(ModItems.KNIGHT_SWORD.get());
        // struck is 3 blocks off to the side and inPath 6 blocks straight ahead on +x. Only inPath
        // takes spirit damage, so the spirit flies along the look and not at the mob that was
        // struck.
        GuardianSoulEntity struck = mob(0.5, 3.5), inPath = mob(6.5, 0.5);
        assertTrue(PlayerActions.attack(this.player, struck));
        assertEquals(1, all(SwordSpiritEntity.class).size());
        this.server.tick(10);
        // Within 10 ticks the spirit covers the 6 blocks and hits once: 30 less DAMAGE.
        assertEquals(30.0F - SwordSpiritEntity.DAMAGE, inPath.method_6032());
        assertTrue(all(SwordSpiritEntity.class).isEmpty(), "it burst on the hit");

        // 10 + 9 = 19 ticks after the first hit, one short of the 20-tick gate.
        this.server.tick(9);
        assertTrue(PlayerActions.attack(this.player, struck));
        assertTrue(all(SwordSpiritEntity.class).isEmpty(), "19 ticks after the first: none");
        // Tick 20 since the first spirit: the next hit may send one again.
        this.server.tick();
        this.player.method_36456(90.0F); // facing -x, nothing in its way
        assertTrue(PlayerActions.attack(this.player, inPath));
        // Nothing lies ahead on -x, so the spirit flies its full life: present after 28 ticks,
        // gone one tick later.
        this.server.tick(28);
        assertEquals(1, all(SwordSpiritEntity.class).size());
        this.server.tick();
        assertTrue(all(SwordSpiritEntity.class).isEmpty(), "gone after 28 ticks of flight");
    }

    @Test
    public void staffEyesOrbitShootAndLeaveAndTheStaffIsRefusedOnCooldown() {
        class_1799 staff = hold(ModItems.THOUSAND_EYES_STAFF.get());
        // 8 blocks ahead and 4 to the side, in range of the eyes.
        GuardianSoulEntity target = mob(8.5, 4.5);
        assertEquals(Result.CONSUME, use());
        // One use costs one point of item damage and starts a cooldown, so the use right after is
        // refused.
        assertEquals(1, staff.getDamage());
        assertEquals(Result.PASS, use(), "refused while cooling down");
        List<StaffEyeEntity> eyes = all(StaffEyeEntity.class);
        assertEquals(3, eyes.size());

        this.server.tick(40);
        // The slots fire one after another, 11 ticks apart: three full shots.
        assertEquals(30.0F - 3 * StaffEyeEntity.DAMAGE, target.method_6032());
        for (StaffEyeEntity eye : eyes) {
            double dx = eye.method_23317() - this.player.method_23317(), dz = eye.method_23321() - this.player.method_23321();
            // Horizontal distance only; y is ignored, and each eye must be within 0.001 of 1.5.
            assertEquals(1.5, Math.sqrt(dx * dx + dz * dz), 1.0E-3, "orbits the owner");
        }
        target.method_31472();
        // 40 + (LIFE - 40) = LIFE ticks after the use, all three eyes are still present; one more
        // tick removes them all.
        this.server.tick(StaffEyeEntity.LIFE - 40);
        assertEquals(3, all(StaffEyeEntity.class).size());
        this.server.tick();
        assertTrue(all(StaffEyeEntity.class).isEmpty());
        // Still refused LIFE + 1 ticks after the use.
        assertEquals(Result.PASS, use());
    }

    @Test
    public void hammerLeapTakesNoFallDamageAndTheLandingSlams() {
        class_1799 hammer = hold(ModItems.THOUSAND_BATTLES_HAMMER.get());
        // near is 12 blocks ahead on +x and far 9 behind on -x.
        GuardianSoulEntity near = mob(12.5, 0.5), far = mob(-8.5, 0.5);
        this.server.tick(2); // on the ground
        assertEquals(Result.CONSUME, use());
        // method_5747 returns false for a 10-block fall while the leap is on.
        assertFalse(this.player.method_5747(10.0F, 1.0F, this.world.method_48963().fall()), "mid-leap: no fall damage");
        assertEquals(20.0F, this.player.method_6032());
        // Ticks until near first drops below 30, capped at 40. A slam that never lands leaves
        // dealt at 0 and fails the range check.
        for (int t = 0; t < 40 && near.method_6032() == 30.0F; t++) {
            this.server.tick();
        }
        float dealt = 30.0F - near.method_6032();
        // Bounds are inclusive: anything from 6 to 12 passes.
        assertTrue(dealt >= 6.0F && dealt <= 12.0F, "slam " + dealt);
        assertTrue(near.method_18798().field_1352 > 0.0 && near.method_18798().field_1351 > 0.0, "knocked away and up");
        // far, behind the player, is out of the slam's reach.
        assertEquals(30.0F, far.method_6032());
        // One leap leaves the hammer at 2 damage, where one staff use left 1.
        assertEquals(2, hammer.getDamage());
    }

    @Test
    public void bracerHandPunchesSlamsAndGrabs() {
        class_1792 bracer = ModItems.SAND_KING_BRACER.get();
        // One tick with the bracer in slot field_6171 is enough for a hand entity to appear; the
        // slot is emptied again at once.
        this.player.equipStack(class_1304.field_6171, new class_1799(bracer));
        this.server.tick();
        assertEquals(1, all(BracerHandEntity.class).size(), "held in the off hand");
        this.player.equipStack(class_1304.field_6171, class_1799.field_8037);
        class_1799 stack = hold(bracer);
        GuardianSoulEntity mob = mob(4.5, 0.5);

        this.player.setSneaking(true);
        this.player.method_36456(90.0F); // nothing on the ray
        // Sneaking use with nothing on the ray fails yet still sets a 10-tick cooldown.
        assertEquals(Result.FAIL, use());
        assertEquals(10, this.player.method_7357().remaining(bracer));
        // Waiting out exactly those 10 ticks lets the next use through.
        this.server.tick(10);
        this.player.method_36456(-90.0F);
        assertEquals(Result.CONSUME, use());
        // A grab that connects sets GRAB_CD instead of the 10-tick miss cooldown.
        assertEquals(SandKingBracerItem.GRAB_CD, this.player.method_7357().remaining(bracer));
        this.server.tick(BracerHandEntity.GRAB_THROW + 1);
        // Two hits, 3 and 6, leave 21 by GRAB_THROW + 1 ticks after the grab.
        assertEquals(30.0F - 3.0F - 6.0F, mob.method_6032(), "grabbed and thrown");
        assertTrue(mob.method_18798().field_1352 > 1.0, "thrown along the look");
        this.player.setSneaking(false);
        // Lets the grab run out before the punch checks start.
        this.server.tick(BracerHandEntity.GRAB_LEN);

        PlayerActions.swing(this.player, class_1268.field_5808);
        // A plain swing costs one point per punch: 2 here, 3 after the next.
        assertEquals(2, stack.getDamage(), "a punch");
        // A swing at PUNCH_CD - 1 ticks does nothing, and one tick later it costs a point, so the
        // gate is exactly PUNCH_CD ticks.
        this.server.tick(SandKingBracerItem.PUNCH_CD - 1);
        PlayerActions.swing(this.player, class_1268.field_5808);
        assertEquals(2, stack.getDamage(), "within the punch cooldown");
        this.server.tick();
        PlayerActions.swing(this.player, class_1268.field_5808);
        assertEquals(3, stack.getDamage());
        this.server.tick(BracerHandEntity.PUNCH_LEN + 1);
        // Once the punch has played out, a use without sneaking slams and sets SLAM_CD.
        assertEquals(Result.CONSUME, use());
        assertEquals(SandKingBracerItem.SLAM_CD, this.player.method_7357().remaining(bracer));

        // Selecting slot 1 takes the bracer out of the hand; the hand entity lasts two ticks and
        // is gone on the third.
        this.player.method_31548().selectedSlot = 1;
        this.server.tick(2);
        assertEquals(1, all(BracerHandEntity.class).size());
        this.server.tick();
        assertTrue(all(BracerHandEntity.class).isEmpty(), "goes on the third tick put away");
    }

    @Test
    public void soulBoundStopsTheMobAndItsJump() {
        GuardianSoulEntity mob = mob(8.5, 0.5);
        mob.method_5980(this.player);
        // Effect length 40 ticks; after 39 the mob has not left x 8.5.
        mob.method_6092(new class_1293(ModEffects.SOUL_BOUND.holder(), 40, 0));
        this.server.tick(39);
        assertEquals(8.5, mob.method_23317(), 1.0E-6);
        // Called while the effect still holds, the vertical component of method_18798 stays 0.
        mob.method_6043();
        assertEquals(0.0, mob.method_18798().field_1351, 1.0E-6, "no lift");
        this.server.tick(20);
        // 20 ticks later, past the 40, the mob has moved toward the player at x 0.5.
        assertTrue(mob.method_23317() < 8.0, "walks once it has run out");
    }

    // ---- Crown of Greed

    private void wearCrown(class_3222 p, int... gold) {
        // Each gold argument becomes its own stack in slots 5, 6, …; with no arguments the wearer
        // has none.
        p.equipStack(class_1304.field_6169, new class_1799(ModItems.CROWN_OF_GREED.get()));
        for (int i = 0; i < gold.length; i++) {
            p.method_31548().method_5447(5 + i, new class_1799(class_1802.field_8695, gold[i]));
        }
    }

    private void hit(class_3222 p, float health, float damage) {
        // Resets to 10 before every hit. With a 20 maximum the 30% line is 6, so 10 - 4 leaves
        // exactly 6 and triggers, and 10 - 3 leaves 7 and does not.
        p.method_6033(health);
        p.method_5643(this.world.method_48963().method_48831(), damage);
    }

    private int gold(class_3222 p, int slot) {
        return p.method_31548().method_5438(slot).method_7947();
    }

    @Test
    public void crownRansomsGoldOverStacksWhenAHitLeavesThirtyPercentOrLess() {
        wearCrown(this.player, 3, 7);
        hit(this.player, 10.0F, 3.0F); // leaves 7, above 6
        assertEquals(7.0F, this.player.method_6032());
        assertEquals(3, gold(this.player, 5));
        this.server.tick(11);
        hit(this.player, 10.0F, 4.0F); // leaves 6
        assertEquals(6.0F, this.player.method_6032());
        assertEquals(0, gold(this.player, 5));
        // 8 gold taken across stacks: all 3 from slot 5, then 5 of slot 6's 7, leaving 2.
        assertEquals(2, gold(this.player, 6), "8 eaten: 3 then 5");
        assertEquals(16.0F, this.player.getAbsorptionAmount());
        assertEquals(2, this.player.getStatusEffect(class_1294.field_5924).getAmplifier());
        assertEquals(1, this.player.getActionBarMessages().size());
        assertTrue(class_4838.method_24719(this.player), "piglins see gold");
    }

    @Test
    public void crownTurnsALethalHitIntoOneHealthOnlyWithGold() {
        wearCrown(this.player, 2);
        // 30 on 10 would kill; with 2 gold the wearer ends at 1 and both gold are spent.
        hit(this.player, 10.0F, 30.0F);
        assertEquals(1.0F, this.player.method_6032());
        assertEquals(0, gold(this.player, 5));
        // A second player at z 4.5 wears the crown with no gold: the lethal hit lands as normal
        // and sends no message.
        class_3222 poor = this.server.addPlayer(this.world, 0.5, 64, 4.5);
        wearCrown(poor);
        hit(poor, 10.0F, 30.0F);
        assertTrue(poor.method_29504());
        assertTrue(poor.getActionBarMessages().isEmpty());
    }

    @Test
    public void crownRansomsAtMostOncePerMinute() {
        wearCrown(this.player, 64);
        // 10 - 5 leaves 5, under 6: 8 of 64 taken, 56 left.
        hit(this.player, 10.0F, 5.0F);
        assertEquals(56, gold(this.player, 5));
        // 1189 ticks, 11 short of a minute at 20 ticks a second; the hit still lands but takes no
        // gold.
        this.server.tick(20 * 60 - 11);
        hit(this.player, 10.0F, 5.0F);
        assertEquals(5.0F, this.player.method_6032());
        assertEquals(56, gold(this.player, 5), "still cooling down");
        // 1200 ticks since the first ransom: the next one takes 8 more, 56 to 48.
        this.server.tick(11);
        hit(this.player, 10.0F, 5.0F);
        assertEquals(48, gold(this.player, 5));
    }

    @Test
    public void crownWearersKillsRollBonusGold() {
        wearCrown(this.player);
        for (int i = 0; i < 20; i++) {
            // Twenty mobs, each spawned at x 10.5 and z = i and killed outright by a 100 hit whose
            // source is built from the player.
            mob(10.5, i).method_5643(this.world.method_48963().method_48802(this.player), 100.0F);
        }
        List<class_1542> drops = all(class_1542.class);
        // At least one drop over twenty kills, and every drop must be one of the two items.
        assertFalse(drops.isEmpty());
        assertTrue(drops.stream().allMatch(d -> d.getStack().method_31574(class_1802.field_8695)
                || d.getStack().method_31574(class_1802.field_8397)));
    }
}
