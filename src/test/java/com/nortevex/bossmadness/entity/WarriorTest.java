package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Warrior in the stand-in world: its fight through three phases, the ram, the guard, the phase scenes, its save. */
@ExtendWith(InLoader.class)
public class WarriorTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    /**
     * A Warrior at (x, 64, 0.5) facing -x; with a phase, it is loaded awake in that phase, as from a save, with health
     * inside that phase (else it heals back down to phase 1).
     */
    private WarriorEntity warrior(double x, int phase) {
        WarriorEntity w = ModEntities.WARRIOR.get().method_5883(this.world);
        w.method_5808(x, 64, 0.5, 90, 0);
        if (phase > 0) {
            class_2487 tag = new class_2487();
            tag.method_10569("Phase", phase);
            tag.method_10556("Awakened", true);
            w.method_5749(tag);
            w.method_6033(phase == 3 ? 150.0F : phase == 2 ? 350.0F : WarriorEntity.MAX_HP);
        }
        this.world.method_8649(w);
        return w;
    }

    /** The translation key of the bar's phrase (the argument of its name), or null when it shows just the name. */
    private static String phrase(class_3222 watcher) {
        Object[] args = ((class_2588) watcher.getBossBars().iterator().next().method_5414().method_10851()).method_11023();
        return args.length == 0 ? null : ((class_2588) ((class_2561) args[0]).method_10851()).method_11022();
    }

    @Test
    public void hurtsThePlayerInEachPhaseAndDropsTheHammer() {
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        WarriorEntity w = warrior(8.5, 0);
        float[] health = {WarriorEntity.MAX_HP, 390.0F, 190.0F};
        for (int phase = 1; phase <= 3; phase++) {
            w.method_6033(health[phase - 1]);
            this.server.tick(100); // the spawn or phase scene
            player.method_6033(20.0F);
            for (int t = 0; t < 600 && player.method_6032() == 20.0F; t++) {
                this.server.tick();
            }
            assertEquals(phase, w.getPhase());
            assertTrue(player.method_6032() < 20.0F, "hurt in phase " + phase);
        }
        w.method_5643(this.world.method_48963().method_48802(player), 1000.0F);
        this.server.tick();
        assertEquals(class_1259.class_1260.field_5784, player.getBossBars().iterator().next().method_5420(), "the dying colour");
        this.server.tick(WarriorEntity.DEATH_TICKS - 1);
        assertTrue(w.method_31481());
        assertTrue(this.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.getStack().method_7909() == ModItems.THOUSAND_BATTLES_HAMMER.get()));
    }

    /** Phase 2 with the player 17.7 blocks off behind a stone wall it is stuck on: the one move in reach is the ram. */
    private WarriorEntity ramIntoWall(boolean mobGriefing) {
        this.server.getGameRules().method_20746(class_1928.field_19388).method_20758(mobGriefing, this.server);
        this.server.addPlayer(this.world, 0.5, 64, 0.5);
        for (int y = 64; y < 68; y++) {
            for (int z = -3; z <= 3; z++) {
                this.world.method_8652(new class_2338(16, y, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        WarriorEntity w = warrior(22.5, 2);
        for (int t = 0; t < 200 && w.getState() != WarriorEntity.RAM_RECOVER; t++) {
            this.server.tick();
        }
        assertEquals(WarriorEntity.RAM_RECOVER, w.getState());
        return w;
    }

    @Test
    public void theRamBreaksThroughOnlyWhileMobGriefingIsOn() {
        WarriorEntity w = ramIntoWall(true);
        assertTrue(this.world.method_8320(new class_2338(16, 65, 0)).method_26215(), "smashed");
        assertTrue(w.method_23317() < 16.0, "through");
    }

    @Test
    public void theRamCrashesIntoTheWallWhileMobGriefingIsOff() {
        WarriorEntity w = ramIntoWall(false);
        assertFalse(this.world.method_8320(new class_2338(16, 65, 0)).method_26215());
        assertTrue(w.method_23317() > 17.0, "stopped at the wall");
    }

    @Test
    public void blocksFrontalHitsButNotHitsFromBehind() {
        class_3222 front = this.server.addPlayer(this.world, -3.5, 64, 0.5);
        class_3222 behind = this.server.addPlayer(this.world, 20.5, 64, 0.5);
        WarriorEntity w = warrior(6.5, 2);
        class_8109 sources = this.world.method_48963();
        // Two frontal hits in a row raise the guard (the 11 ticks let each hit land whole).
        for (int i = 0; i < 2; i++) {
            w.method_5643(sources.method_48802(front), 10.0F);
            this.server.tick(11);
        }
        assertEquals(WarriorEntity.BLOCK, w.getState());
        float health = w.method_6032();
        w.method_5643(sources.method_48802(front), 10.0F);
        assertEquals(health - 1.5F, w.method_6032(), 1.0E-3, "cut to 15%");
        this.server.tick(11);
        w.method_5643(sources.method_48802(behind), 10.0F);
        assertEquals(health - 11.5F, w.method_6032(), 1.0E-3, "whole from behind");
        assertEquals(WarriorEntity.BLOCK, w.getState());
    }

    @Test
    public void phaseScenesAtTheirLinesAndBackWhenHealed() {
        class_3222 watcher = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        watcher.setCreative(true); // sees the bar without being fought
        WarriorEntity w = warrior(6.5, 1);
        this.server.tick();
        w.method_6033(399.0F);
        this.server.tick();
        assertEquals(WarriorEntity.PHASE2, w.getState());
        assertTrue(phrase(watcher).startsWith("phrase.bossmadness.warrior.phase2."));
        assertFalse(w.method_5643(this.world.method_48963().method_48802(watcher), 50.0F), "the scene is invulnerable");
        this.server.tick(80);
        assertEquals(2, w.getPhase());
        assertEquals(WarriorEntity.IDLE, w.getState());
        this.server.tick(9);
        assertNull(phrase(watcher), "the phrase shows for 90 ticks");

        w.method_6033(199.0F);
        this.server.tick(93);
        assertEquals(3, w.getPhase());
        // Healed past a line by a tenth of the bar: back to the phase of that health (past both lines: phase 1).
        w.method_6033(WarriorEntity.PHASE2_HP + WarriorEntity.MAX_HP * 0.1F);
        this.server.tick();
        assertEquals(1, w.getPhase());
        w.method_6033(399.0F);
        this.server.tick();
        assertEquals(WarriorEntity.PHASE2, w.getState(), "the scene plays again");
    }

    @Test
    public void savesAndLoadsPhaseAwakeningAndDormancy() {
        WarriorEntity awake = warrior(6.5, 3);
        WarriorEntity dormant = warrior(-6.5, 0);
        dormant.setDormant(true);
        WarriorEntity a = ModEntities.WARRIOR.get().method_5883(this.world);
        a.method_5651(awake.method_5647(new class_2487()));
        WarriorEntity d = ModEntities.WARRIOR.get().method_5883(this.world);
        d.method_5651(dormant.method_5647(new class_2487()));
        assertEquals(3, a.getPhase());
        assertEquals(WarriorEntity.IDLE, a.getState());
        assertFalse(a.isDormant());
        assertEquals(1, d.getPhase());
        assertEquals(WarriorEntity.SPAWNING, d.getState());
        assertTrue(d.isDormant());
    }
}
