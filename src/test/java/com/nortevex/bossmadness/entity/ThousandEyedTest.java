/*
 * Drives ThousandEyedEntity through spawning, combat, its special attacks and its phase changes,
 * with one server and world per test instance. The boss helper loads an awakened boss from a Phase
 * and Awakened tag before setting its health and adding it, so most tests skip the spawn scene.
 * showcaseAttack then forces one attack at a chosen player, and fixed tick counts bring the fight
 * to the moment each assertion checks. Players are placed at Y 64 with a given yaw, and hitBy
 * builds the source used wherever a hit must come from a player.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Thousand-Eyed in the stand-in world: its fight, don't-look, its orbs, the devour hold, its phases, its save. */
@ExtendWith(InLoader.class)
public class ThousandEyedTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    /** An awakened boss in the given phase and health, as a saved one loads. */
    private ThousandEyedEntity boss(int phase, float health) {
        ThousandEyedEntity b = ModEntities.THOUSAND_EYED.get().method_5883(this.world);
        // Yaw 90 at x 8.5; players at x 0.5 with yaw -90 face toward it.
        b.method_5808(8.5, 64, 0.5, 90, 0);
        class_2487 tag = new class_2487();
        tag.method_10569("Phase", phase);
        tag.method_10556("Awakened", true);
        // The tag holds only Phase and Awakened. Callers pass health inside that phase's band: 600
        // in phase 1, 390 in phase 2, 150 in phase 3.
        b.method_5749(tag);
        b.method_6033(health);
        this.world.method_8649(b);
        return b;
    }

    private class_3222 player(double x, double z, float yaw) {
        class_3222 p = this.server.addPlayer(this.world, x, 64, z);
        p.method_36456(yaw);
        return p;
    }

    private class_1282 hitBy(class_3222 p) {
        return this.world.method_48963().method_48802(p);
    }

    @Test
    public void spawnedFromItsEggItHurtsThePlayerAndDropsTheStaffWhenKilled() {
        class_3222 p = player(0.5, 0.5, 0);
        class_1826 egg = (class_1826) ModItems.THOUSAND_EYED_SPAWN_EGG.get();
        // The egg is used against block (6, 63, 0), one below the players' Y of 64; the cast needs
        // useOnBlock to return the new boss.
        ThousandEyedEntity b = (ThousandEyedEntity) egg.useOnBlock(this.world, p, class_1268.field_5808, new class_2338(6, 63, 0), class_2350.field_11036);
        assertEquals(ThousandEyedEntity.SPAWNING, b.getState());
        assertFalse(b.method_5643(hitBy(p), 5.0F), "untouchable while it rises");
        // SPAWN_TICKS alone must bring it from SPAWNING to IDLE.
        this.server.tick(ThousandEyedEntity.SPAWN_TICKS);
        assertEquals(ThousandEyedEntity.IDLE, b.getState());
        assertEquals(1, p.getBossBars().size(), "the player sees its bar");
        // Capped at 200 ticks, so a boss that never attacks fails the next assertion instead of
        // hanging.
        for (int t = 0; t < 200 && p.method_6032() == 20.0F; t++) {
            this.server.tick();
        }
        assertTrue(p.method_6032() < 20.0F, "an attack hurt the player");

        // A hit of the full MAX_HP clears whatever health is left and moves it into DYING.
        assertTrue(b.method_5643(hitBy(p), ThousandEyedEntity.MAX_HP));
        assertEquals(ThousandEyedEntity.DYING, b.getState());
        // One tick is enough for the bar to take the dying colour. The DEATH_TICKS - 1 that follow
        // make DEATH_TICKS in all before removal.
        this.server.tick();
        assertEquals(class_1259.class_1260.field_5784, p.getBossBars().iterator().next().method_5420(), "the dying colour");
        this.server.tick(ThousandEyedEntity.DEATH_TICKS - 1);
        assertTrue(b.method_31481());
        assertTrue(this.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.getStack().method_7909() == ModItems.THOUSAND_EYES_STAFF.get()), "the staff dropped");
        assertTrue(p.getBossBars().isEmpty());
    }

    @Test
    public void dontLookHurtsAndBlindsOnlyPlayersLookingAtItWithNothingBetween() {
        ThousandEyedEntity b = boss(3, 150.0F);
        class_3222 looking = player(0.5, 0.5, -90.0F);   // facing +x, toward the boss
        class_3222 away = player(0.5, 4.5, 90.0F);
        class_3222 walled = player(16.5, 0.5, 90.0F);    // facing it from the other side, behind a wall
        // A column at x 12, Y 64 to 69, sits between the boss at x 8.5 and the walled player at x
        // 16.5 and blocks that line of sight.
        for (int y = 64; y < 70; y++) {
            this.world.method_8652(new class_2338(12, y, 0), class_2246.field_10340.method_9564(), 3);
        }
        // The attack is aimed at looking. The two spared players show that both the facing and a
        // clear line count.
        b.showcaseAttack(ThousandEyedEntity.DONT_LOOK, looking);
        this.server.tick(30);
        // 20 - 4 * 1.7 = 13.2 health left after 30 ticks.
        assertEquals(20.0F - 4.0F * 1.7F, looking.method_6032(), 1.0E-4);
        assertTrue(looking.method_6059(class_1294.field_5919), "blinded");
        for (class_3222 spared : new class_3222[] {away, walled}) {
            assertEquals(20.0F, spared.method_6032());
            assertFalse(spared.method_6059(class_1294.field_5919));
        }
    }

    @Test
    public void anOrbKilledByAPlayerHurtsTheBoss() {
        ThousandEyedEntity b = boss(2, 390.0F);
        class_3222 p = player(0.5, 0.5, -90.0F);
        b.showcaseAttack(ThousandEyedEntity.ORBS, p);
        // After 24 ticks all four orbs must exist.
        this.server.tick(24);
        EyeOrbEntity[] orbs = this.world.getEntities().stream().filter(e -> e instanceof EyeOrbEntity)
                .toArray(EyeOrbEntity[]::new);
        assertEquals(4, orbs.length);
        float before = b.method_6032();
        orbs[0].method_5643(this.world.method_48963().method_48831(), 100.0F);   // no player: the boss is not hurt
        assertEquals(before, b.method_6032());
        orbs[1].method_5643(hitBy(p), 100.0F);
        // From 390, an orb killed by the player takes 18 from the boss, leaving 372.
        assertEquals(before - 18.0F, b.method_6032(), 1.0E-4);
    }

    @Test
    public void theFirstGlitchCutVanishesAtOnceAndReappearsBesideTheTargetNotOnIt() {
        ThousandEyedEntity b = boss(3, 150.0F);
        class_3222 p = player(0.5, 0.5, -90.0F);
        b.showcaseAttack(ThousandEyedEntity.GLITCH, p);
        // One tick is enough for it to vanish; 8 more bring it back.
        this.server.tick();
        assertTrue(b.isHidden());
        this.server.tick(8);
        assertFalse(b.isHidden());
        // Horizontal distance only, from x and z; over 1.5 means it did not land on the player.
        assertTrue(Math.hypot(b.method_23317() - p.method_23317(), b.method_23321() - p.method_23321()) > 1.5);
    }

    @Test
    public void twentyFourDamageBreaksTheDevourHold() {
        ThousandEyedEntity b = boss(3, 150.0F);
        // The player stands 5 blocks from the boss at x 8.5.
        class_3222 p = player(3.5, 0.5, -90.0F);
        b.showcaseAttack(ThousandEyedEntity.DEVOUR, p);
        // Waits at most 40 ticks for the grab to reach DEVOUR_HOLD.
        for (int t = 0; t < 40 && b.getState() != ThousandEyedEntity.DEVOUR_HOLD; t++) {
            this.server.tick();
        }
        assertEquals(ThousandEyedEntity.DEVOUR_HOLD, b.getState());
        assertTrue(b.method_5643(hitBy(p), 12.0F));
        // The 11-tick gap keeps the second call from being refused.
        this.server.tick(11);
        assertEquals(ThousandEyedEntity.DEVOUR_HOLD, b.getState(), "12 damage does not break it");
        assertTrue(b.method_5643(hitBy(p), 12.0F));
        // 12 + 12 = 24 reaches the break amount; one tick later it is IDLE and no hand is still
        // closed.
        this.server.tick();
        assertEquals(ThousandEyedEntity.IDLE, b.getState());
        assertTrue(this.world.getEntities().stream().noneMatch(e -> e instanceof GraspHandEntity h && h.isClosed()),
                "the hand let go");
    }

    @Test
    public void phaseScenesAt400And200HpAndBackWhenHealed() {
        ThousandEyedEntity b = boss(1, 600.0F);
        this.server.tick();
        // Below the line (out of combat it regenerates a little each tick).
        b.method_6033(ThousandEyedEntity.PHASE2_HP - 10.0F);
        // The line is only checked on a tick, which is why health is set 10 below it: one tick of
        // regeneration must not lift it back across.
        this.server.tick();
        assertEquals(ThousandEyedEntity.PHASE2, b.getState());
        assertFalse(b.method_5643(this.world.method_48963().method_48831(), 10.0F), "untouchable in the scene");
        // Finishing the scene sets phase 2 and raises the height from 2.2 to 3.0.
        this.server.tick(ThousandEyedEntity.PHASE2_TICKS);
        assertEquals(2, b.getPhase());
        assertEquals(3.0F, b.method_17682());

        b.method_6033(ThousandEyedEntity.PHASE3_HP - 10.0F);
        // One tick to cross the line, then PHASE3_TICKS for the scene.
        this.server.tick(1 + ThousandEyedEntity.PHASE3_TICKS);
        assertEquals(3, b.getPhase());
        assertEquals(1.6F, b.method_17681());
        assertEquals(5.4F, b.method_17682());

        // Healed 10% of max health past a line while idle, it drops back.
        b.method_6033(ThousandEyedEntity.PHASE3_HP + 60.0F);
        this.server.tick();
        // Each heal drops exactly one phase, one tick each.
        assertEquals(2, b.getPhase());
        b.method_6033(ThousandEyedEntity.PHASE2_HP + 60.0F);
        this.server.tick();
        assertEquals(1, b.getPhase());
        assertEquals(2.2F, b.method_17682());
    }

    @Test
    public void phaseAndAwakeningAreSavedAndLoaded() {
        // awake comes from a boss added to the world in phase 2; asleep from one never awakened or
        // added.
        class_2487 awake = boss(2, 300.0F).method_5647(new class_2487());
        class_2487 asleep = ModEntities.THOUSAND_EYED.get().method_5883(this.world).method_5647(new class_2487());
        ThousandEyedEntity loaded = ModEntities.THOUSAND_EYED.get().method_5883(this.world);
        loaded.method_5651(awake);
        assertEquals(2, loaded.getPhase());
        assertEquals(ThousandEyedEntity.IDLE, loaded.getState());
        // A height of 3.0 shows that loading rebuilds the phase 2 size, not just the phase number.
        assertEquals(3.0F, loaded.method_17682());
        ThousandEyedEntity fresh = ModEntities.THOUSAND_EYED.get().method_5883(this.world);
        fresh.method_5651(asleep);
        assertEquals(1, fresh.getPhase());
        assertEquals(ThousandEyedEntity.SPAWNING, fresh.getState());
    }
}
