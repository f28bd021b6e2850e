/*
 * Runs SandKingEntity through a world built on one server object. Each test spawns or loads a
 * king, advances the server tick by tick, and checks its state constants, hidden flag, health, bar
 * and saved tag. The helpers share that server and world within one test instance. idleKing ticks
 * 80 times before handing a king back, and hit waits 11 ticks after each call so that successive
 * hits in one test all count. Assertions inside a test build on the earlier steps, so those steps
 * must keep their order.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Sand King in the stand-in world: its fight, its sand shift, its phases, its bar and its saved state. */
@ExtendWith(InLoader.class)
public class SandKingTest {
    /**
     * A new server and world come with each test instance, and InLoader builds a fresh instance
     * per test method, so no entities or terrain carry over between tests.
     */
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    /** An awake king past its 80-tick intro (no player near, so it idles). */
    private SandKingEntity idleKing() {
        SandKingEntity k = ModEntities.SAND_KING.get().method_5883(this.world);
        k.method_5808(0.5, 64, 0.5, 0, 0);
        this.world.method_8649(k);
        // The IDLE assertion doubles as a guard: if the intro ever takes longer than 80 ticks,
        // every test built on this helper fails here first.
        this.server.tick(80);
        assertEquals(SandKingEntity.IDLE, k.getState());
        return k;
    }

    /** A hit with no attacker, then 11 ticks so the next one is not cut by the hurt cooldown. */
    private void hit(SandKingEntity k, float amount) {
        assertTrue(k.method_5643(this.world.method_48963().method_48831(), amount));
        // Tests that add hits together, such as four hits of 15, rely on this wait; without it
        // later calls would return false and the assertion above would fail.
        this.server.tick(11);
    }

    private <T extends class_1297> List<T> all(Class<T> type) {
        // Scans the whole entity list at call time, so each call reflects the current tick; toList
        // gives an unmodifiable list.
        return this.world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    public void hurtsThePlayerWithItsFistsAndDropsTheBracerWhenKilled() {
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        SandKingEntity k = ModEntities.SAND_KING.get().method_5883(this.world);
        k.method_5808(8.5, 64, 0.5, 0, 0);
        this.world.method_8649(k);
        // Stops at the first tick the player's health drops below its starting 20. The 300-tick
        // cap makes a king that never lands a blow fail the asserts below instead of looping
        // forever.
        for (int t = 0; t < 300 && player.method_6032() == 20.0F; t++) {
            this.server.tick();
        }
        // Two gauntlets exist during the fight; after removal the same query must come back empty.
        assertEquals(2, all(SandGauntletEntity.class).size());
        int s = k.getState();
        // Any of the three attack states passes, since the test does not fix which attack lands
        // first.
        assertTrue(s == SandKingEntity.SLAM || s == SandKingEntity.GRAB || s == SandKingEntity.ROCKET, "state " + s);
        assertTrue(all(SandGauntletEntity.class).stream().anyMatch(g -> g.method_5858(player) < 16), "a fist is on it");
        assertTrue(player.method_6032() < 20.0F);

        // The assertion that follows needs this single 1000-point call from the player to move the
        // king into DYING; its return value is not checked.
        k.method_5643(this.world.method_48963().method_48802(player), 1000.0F);
        assertEquals(SandKingEntity.DYING, k.getState());
        // Exactly DEATH_TICKS must be enough for removal; the gauntlets and the drop are only
        // checked after it.
        this.server.tick(SandKingEntity.DEATH_TICKS);
        assertTrue(k.method_31481());
        assertTrue(all(SandGauntletEntity.class).isEmpty());
        // get(0) takes the first item entity; with no drop it throws IndexOutOfBoundsException
        // rather than failing an assertion.
        assertSame(ModItems.SAND_KING_BRACER.get(), all(class_1542.class).get(0).getStack().method_7909());
    }

    @Test
    public void shiftsThroughTheSandAfter50DamageOnlyWhileOverSand() {
        SandKingEntity k = idleKing();
        // 60 passes the 50 threshold, but over the default ground no shift starts.
        hit(k, 60.0F);
        assertEquals(SandKingEntity.IDLE, k.getState(), "no shift over dirt");

        // No new hit follows, yet the next tick brings SHIFT, so the counter from the earlier 60
        // is still held once the top terrain becomes class_2246.field_10102.
        this.world.getBlockStore().terrain().top(class_2246.field_10102);
        this.server.tick();
        assertEquals(SandKingEntity.SHIFT, k.getState());
        // 21 ticks into the shift the king is hidden, and 24 more (45 in all) bring REFORM.
        this.server.tick(20);
        assertTrue(k.isHidden());
        assertFalse(k.method_5643(this.world.method_48963().method_48831(), 5.0F), "hidden, it refuses hits");
        this.server.tick(24);
        assertEquals(SandKingEntity.REFORM, k.getState());
        assertFalse(k.isHidden());
        // Passing the king's own Y leaves height out of the distance, so only horizontal travel
        // counts; the 5.5 to 16.5 window accepts any point in that ring.
        double moved = Math.sqrt(k.method_5649(0.5, k.method_23318(), 0.5));
        assertTrue(moved >= 5.5 && moved <= 16.5, "resurfaced " + moved + " away");
        assertEquals(64 + SandKingEntity.HOVER, k.method_23318(), 1.0E-6);
        // 60 damage minus the 50 spent on the shift leaves 10 in the saved SandCounter.
        assertEquals(10.0F, k.method_5647(new class_2487()).method_10583("SandCounter"), 1.0E-4, "the rest carries on");
    }

    @Test
    public void entersPhaseTwoAt125AndLeavesItWhenHealedPast() {
        SandKingEntity k = idleKing();
        // 126 crosses the 125 line in one hit.
        hit(k, 126.0F);
        assertEquals(SandKingEntity.PHASE_SHIFT, k.getState());
        this.server.tick(50);
        assertTrue(k.isPhase2());
        assertEquals(SandKingEntity.IDLE, k.getState());

        // 149 keeps phase two and 151 leaves it, so the exit line lies between them.
        k.method_6033(149.0F);
        this.server.tick();
        assertTrue(k.isPhase2(), "healed, but not 10% past");
        k.method_6033(151.0F);
        this.server.tick();
        assertFalse(k.isPhase2());
        // From 151, a hit of 30 leaves 121, below 125 again, so the phase shift starts a second
        // time.
        hit(k, 30.0F);
        assertEquals(SandKingEntity.PHASE_SHIFT, k.getState(), "the phase shift plays again");
    }

    @Test
    public void barShowsHealthPhaseAndTheSandCounterAsNotches() {
        // This player stands 60 blocks away and still gets the bar.
        class_3222 far = this.server.addPlayer(this.world, 60.5, 64, 0.5);
        SandKingEntity k = idleKing();
        class_3213 bar = far.getBossBars().iterator().next();
        assertEquals(class_1259.class_1261.field_5795, bar.method_5415());
        class_1259.class_1261[] notches = {class_1259.class_1261.field_5796, class_1259.class_1261.field_5791,
                class_1259.class_1261.field_5793, class_1259.class_1261.field_5790};
        for (class_1259.class_1261 n : notches) {
            hit(k, 15.0F); // counter 15, 30, 45, 60 of 50: one notch per quarter
            assertEquals(n, bar.method_5415());
        }
        // Checked after all four hits: progress equals current health over MAX_HP.
        assertEquals(k.method_6032() / SandKingEntity.MAX_HP, bar.method_5412(), 1.0E-4);
        assertEquals(class_1259.class_1260.field_5782, bar.method_5420());
    }

    @Test
    public void savesAndLoadsDormantPhaseCounterAndAwakening() {
        SandKingEntity k = idleKing();
        class_2487 tag = k.method_5647(new class_2487());
        // The tag is edited before loading, so the asserts prove Phase2 and SandCounter are read
        // from the tag, not kept from a live king.
        tag.method_10556("Phase2", true);
        tag.method_10548("SandCounter", 33.0F);
        SandKingEntity loaded = ModEntities.SAND_KING.get().method_5883(this.world);
        loaded.method_5651(tag);
        assertTrue(loaded.isPhase2());
        assertFalse(loaded.isDormant());
        assertEquals(SandKingEntity.IDLE, loaded.getState(), "awakened: no second intro");
        // Saving the loaded king again must give back the edited values, which closes the round
        // trip.
        class_2487 again = loaded.method_5647(new class_2487());
        assertEquals(33.0F, again.method_10583("SandCounter"), 1.0E-4);
        assertTrue(again.method_10577("Phase2") && again.method_10577("Awakened"));

        // The sleeper is never added to the world; its saved tag alone must bring back dormancy
        // and the SPAWNING state.
        SandKingEntity sleeper = ModEntities.SAND_KING.get().method_5883(this.world);
        sleeper.setDormant(true);
        SandKingEntity woken = ModEntities.SAND_KING.get().method_5883(this.world);
        woken.method_5651(sleeper.method_5647(new class_2487()));
        assertTrue(woken.isDormant());
        assertEquals(SandKingEntity.SPAWNING, woken.getState());
    }
}
