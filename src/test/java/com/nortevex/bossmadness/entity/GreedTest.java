/*
 * Exercises the Greed boss in a server world through what it exposes: getState, isPhase2,
 * isDormant, health, target, boss bars, spawned entities and sound counts. greed places one and
 * loads the named flags as true before returning it. wall puts up or removes a stone panel 5 wide
 * and 4 high at x = 5 to block sight. Each test ticks the server until an event happens or a cap
 * is reached, then checks the outcome: its attacks and crown drop, spike timing, immunities, phase
 * change and return, waking, and saved flags.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Greed in the stand-in world: its fight, its spike queue, immunities, phase change, dormancy and saved state. */
@ExtendWith(InLoader.class)
public class GreedTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    /** A Greed at (x, y, 0.5), its state first loaded from the flags named (Dormant, Phase2, Awakened). */
    private GreedEntity greed(double x, double y, String... flags) {
        GreedEntity g = ModEntities.GREED.get().method_5883(this.world);
        g.method_5808(x, y, 0.5, 0, 0);
        this.world.method_8649(g);
        class_2487 tag = new class_2487();
        for (String f : flags) {
            tag.method_10556(f, true);
        }
        // Flags not named are left out of the tag, not written as false.
        g.method_5749(tag);
        return g;
    }

    /** Fills (or, with air, clears) a wall across x = 5, between the player's spot and the boss's. */
    private void wall(class_2248 block) {
        for (int z = -2; z <= 2; z++) {
            for (int y = 64; y < 68; y++) {
                this.world.method_8652(new class_2338(5, y, z), block.method_9564(), 3);
            }
        }
    }

    private int sounds(class_3414 sound) {
        // Sounds are counted by their id string; a sound never played counts 0.
        return this.world.soundCounts().getOrDefault(sound.method_14833().toString(), 0);
    }

    @Test
    public void hurtsThePlayerWithSpikesAndBouldersAndDropsTheCrown() {
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        GreedEntity g = greed(20.5, 64);
        float taken = 0.0F;
        int spikes = 0;
        // Runs until a risen spike has been seen and a boulder impact has been heard, or for at
        // most 600 ticks.
        for (int t = 0; t < 600 && (spikes == 0 || sounds(ModSounds.GR_BOULDER_IMPACT.get()) == 0); t++) {
            float health = player.method_6032();
            this.server.tick();
            taken += health - player.method_6032();
            // Health goes back to 20 each tick, so damage is summed tick by tick and the player
            // never dies.
            player.method_6033(20.0F); // keeps the fight going
            // A spike counts when field_6012 equals GoldSpikeEntity.HIT and it stands at exactly y
            // 64, the ground.
            spikes += (int) this.world.getEntities().stream().filter(e -> e instanceof GoldSpikeEntity
                    && e.field_6012 == GoldSpikeEntity.HIT && e.method_23318() == 64.0).count();
        }
        assertSame(player, g.method_5968());
        assertTrue(taken > 0.0F, "it hurt the player");
        assertTrue(spikes > 0, "spikes rose from the ground");
        assertTrue(sounds(ModSounds.GR_BOULDER_IMPACT.get()) > 0, "a boulder landed");
        class_3213 bar = player.getBossBars().iterator().next();
        assertEquals(class_1259.class_1260.field_5782, bar.method_5420());
        // Nothing hurt Greed during the fight, so its bar still reads full.
        assertEquals(1.0F, bar.method_5412());

        // 1000 is well over the 400 maximum, and Greed enters DYING instead of disappearing at
        // once.
        g.method_5643(this.world.method_48963().method_48802(player), 1000.0F);
        assertEquals(GreedEntity.DYING, g.getState());
        // After exactly DEATH_TICKS it is removed, its bar leaves the player and the crown lies as
        // an item.
        this.server.tick(GreedEntity.DEATH_TICKS);
        assertTrue(g.method_31481());
        assertTrue(player.getBossBars().isEmpty());
        assertTrue(this.world.getEntities().stream().anyMatch(e -> e instanceof class_1542 item
                && item.getStack().method_7909() == ModItems.CROWN_OF_GREED.get()), "the crown dropped");
    }

    @Test
    public void spikeLineRisesOneSpikeEverySecondTickEvenAfterTheAttackEnds() {
        // Beyond 17 blocks phase one picks only SPIKES or THROW, never the same twice: SPIKES comes within two picks.
        this.server.addPlayer(this.world, 0.5, 64, 0.5);
        // Placed 40 blocks off, beyond the 17 the comment above needs.
        GreedEntity g = greed(40.5, 64, "Awakened");
        for (int t = 0; t < 300 && g.getState() != GreedEntity.SPIKES; t++) {
            this.server.tick();
        }
        assertEquals(GreedEntity.SPIKES, g.getState());
        Set<class_1297> seen = new HashSet<>();
        List<Integer> risen = new ArrayList<>();
        // Ticks count from 1 after the state turned SPIKES, and each new spike is stamped with the
        // tick it first appeared.
        for (int t = 1; t <= 50; t++) {
            this.server.tick();
            for (class_1297 e : this.world.getEntities()) {
                // seen.add returns false for a spike already met, so each spike is recorded once.
                if (e instanceof GoldSpikeEntity && seen.add(e)) {
                    risen.add(t);
                }
            }
            // Greed is IDLE by tick 44, yet a spike still rises that tick.
            if (t == 44) {
                assertEquals(GreedEntity.IDLE, g.getState());
            }
        }
        List<Integer> due = new ArrayList<>();
        // Expected ticks are 18, 20 up to 44: fourteen spikes, one every second tick after 17
        // ticks without one.
        for (int t = 18; t <= 44; t += 2) {
            due.add(t);
        }
        assertEquals(due, risen);
    }

    @Test
    public void ignoresFireFallsDrowningAndAllies() {
        // Dropped from y 74 onto ground at 64, a 10-block fall.
        GreedEntity g = greed(0.5, 74, "Awakened");
        this.server.tick(40);
        assertTrue(g.method_24828());
        assertEquals(GreedEntity.MAX_HP, g.method_6032(), "a 10-block fall did no harm");
        class_8109 sources = this.world.method_48963();
        GuardianSoulEntity ally = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world);
        // Fire, fall, drowning and a hit from an ally are each refused; the ally is built but
        // never added to the world.
        for (class_1282 s : List.of(sources.inFire(), sources.fall(), sources.drown(), sources.method_48812(ally))) {
            assertFalse(g.method_5643(s, 10.0F));
        }
        assertEquals(GreedEntity.MAX_HP, g.method_6032());
        // A source from method_48831 still gets through and takes the full 10.
        assertTrue(g.method_5643(sources.method_48831(), 10.0F));
        assertEquals(GreedEntity.MAX_HP - 10.0F, g.method_6032());
    }

    @Test
    public void entersPhaseTwoAt200AndLeavesItWhenHealedPast240() {
        GreedEntity g = greed(0.5, 64, "Awakened");
        // With no one near it regenerates, before the phase check: this tick brings it to 200.
        g.method_6033(GreedEntity.PHASE_TWO_HEALTH - BossHelper.REGEN_PER_TICK);
        this.server.tick();
        assertEquals(GreedEntity.PHASE_SHIFT, g.getState());
        // During PHASE_SHIFT the phase flag is not yet set; 20 ticks later it is.
        assertFalse(g.isPhase2());
        this.server.tick(20);
        assertTrue(g.isPhase2());
        // Once idle and healed to 200 + 10% of 400 it is back in phase one.
        int t = 0;
        // At most 300 ticks for regeneration to climb from 200 to 240 with nothing fighting it.
        while (g.isPhase2() && t++ < 300) {
            this.server.tick();
        }
        assertEquals(GreedEntity.IDLE, g.getState());
        assertFalse(g.isPhase2());
        // Health is exactly 240 when phase two ends, so the switch comes on the tick that reaches
        // the threshold.
        assertEquals(240.0F, g.method_6032());
    }

    @Test
    public void dormantItWakesOnlyWhenAPlayerComesInSight() {
        // Dormant from its loaded flag; it stands 10 blocks from the player, with the wall between
        // them.
        GreedEntity g = greed(10.5, 64, "Dormant");
        wall(class_2246.field_10340);
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        this.server.tick(30);
        assertTrue(g.isDormant(), "the wall hides the player");
        // While dormant, its bar already exists for the player but is hidden.
        assertFalse(player.getBossBars().iterator().next().isVisible());
        // Replacing the stone with air opens the line of sight; 10 ticks are enough to wake it.
        wall(class_2246.field_10124);
        this.server.tick(10);
        assertFalse(g.isDormant());
        assertSame(player, g.method_5968());
        // Waking leads to SPAWNING, not straight into a fight state.
        assertEquals(GreedEntity.SPAWNING, g.getState());
        assertTrue(player.getBossBars().iterator().next().isVisible());
    }

    @Test
    public void savesAndLoadsDormantPhase2AndAwakened() {
        GreedEntity asleep = greed(0.5, 64);
        // Set after spawning, so only Dormant is true in the saved tag.
        asleep.setDormant(true);
        class_2487 tag = asleep.method_5647(new class_2487());
        assertTrue(tag.method_10577("Dormant"));
        assertFalse(tag.method_10577("Phase2"));
        assertFalse(tag.method_10577("Awakened"));
        GreedEntity loaded = ModEntities.GREED.get().method_5883(this.world);
        loaded.method_5651(tag);
        assertTrue(loaded.isDormant());
        // A dormant Greed loads into SPAWNING.
        assertEquals(GreedEntity.SPAWNING, loaded.getState());

        GreedEntity awake = greed(0.5, 64, "Phase2", "Awakened");
        assertTrue(awake.isPhase2());
        // Loaded awake with Phase2, it starts IDLE and saves the three flags back as written.
        assertEquals(GreedEntity.IDLE, awake.getState());
        tag = awake.method_5647(new class_2487());
        assertFalse(tag.method_10577("Dormant"));
        assertTrue(tag.method_10577("Phase2"));
        assertTrue(tag.method_10577("Awakened"));
    }
}
