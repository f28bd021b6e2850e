/*
 * Plays the Locked Knight against players in a server world and checks its state from the outside.
 * knight places one at y 65.5, awake loads it as awakened with a chosen SpiritTimer, player builds
 * a 1000-health player, and all lists the entities of one class. The tests have the knight take
 * damage by way of its spirit and soul. Killing the WanderingSpiritEntity moves it to CHEST_OPEN,
 * and a KnightSoulEntity is there to be struck eight ticks later. Other tests cover phase two at
 * 100 and back at 120, waking by sight within 18 blocks or by a hit, and the saved fields.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import standin.PlayerActions;

/** The Locked Knight in the stand-in world: its fight, its soul-only damage, its phases, its waking, its saved state. */
@ExtendWith(InLoader.class)
public class LockedKnightTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    private LockedKnightEntity knight(double x) {
        LockedKnightEntity k = ModEntities.LOCKED_KNIGHT.get().method_5883(this.world);
        k.method_5808(x, 65.5, 0.5, 0, 0);
        this.world.method_8649(k);
        return k;
    }

    /** A knight past its intro (loaded as awakened), with the given spirit countdown. */
    private LockedKnightEntity awake(double x, int spiritTimer) {
        LockedKnightEntity k = knight(x);
        class_2487 tag = new class_2487();
        tag.method_10556("Awakened", true);
        tag.method_10569("SpiritTimer", spiritTimer);
        k.method_5749(tag);
        return k;
    }

    /** A player with 1000 health, so the knight's blows never kill it. */
    private class_3222 player(double x, double z) {
        class_3222 p = this.server.addPlayer(this.world, x, 64, z);
        // Max health is raised before health is set; in the other order the 1000 would be capped
        // at the old maximum.
        p.method_5996(class_5134.field_23716).method_6192(1000.0);
        p.method_6033(1000.0F);
        return p;
    }

    private <T> List<T> all(Class<T> type) {
        return this.world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    public void fightsThePlayerWithItsSummonsAndShowsItsBar() {
        class_3222 player = player(8.5, 0.5);
        LockedKnightEntity k = knight(0.5);
        Set<Class<?>> summons = new HashSet<>();
        // Runs until the player has been hurt and two kinds of summon have been seen, or for at
        // most 600 ticks.
        for (int t = 0; t < 600 && (player.method_6032() == 1000.0F || summons.size() < 2); t++) {
            this.server.tick();
            // Allies other than the knight itself are gathered by class, so repeated summons of
            // one kind count once.
            this.world.getEntities().stream().filter(e -> e != k && BossHelper.isAlly(e)).forEach(e -> summons.add(e.getClass()));
        }
        assertSame(player, k.method_5968());
        assertTrue(player.method_6032() < 1000.0F, "the knight hurt the player");
        assertTrue(summons.size() >= 2, "summons " + summons);
        class_3213 bar = (class_3213) player.getBossBars().iterator().next();
        assertEquals("Locked Knight", bar.method_5414().getString());
        assertTrue(bar.isVisible());
        // Bar progress tracks health as a fraction of the maximum.
        assertEquals(k.method_6032() / k.method_6063(), bar.method_5412(), 1.0E-4);
    }

    @Test
    public void killingItsSpiritOpensTheChestAndItsSoulBringsItDownForTheSword() {
        class_3222 player = player(6.5, 0.5);
        // Attack damage 250 lets a single attack kill the spirit, and another kill the knight
        // through its soul.
        player.method_5996(class_5134.field_23721).method_6192(250.0);
        // With SpiritTimer at 1, the spirit appears within the 30-tick loop below.
        LockedKnightEntity k = awake(0.5, 1);
        for (int t = 0; t < 30 && all(WanderingSpiritEntity.class).isEmpty(); t++) {
            this.server.tick();
        }
        assertEquals(LockedKnightEntity.RELEASE_SPIRIT, k.getState());
        assertTrue(PlayerActions.attack(player, all(WanderingSpiritEntity.class).get(0)));
        // Killing the spirit moves the knight to CHEST_OPEN within the same attack call.
        assertEquals(LockedKnightEntity.CHEST_OPEN, k.getState());
        // Eight ticks after the chest opens, the soul is there to be struck.
        this.server.tick(8);
        assertTrue(PlayerActions.attack(player, all(KnightSoulEntity.class).get(0)));
        assertTrue(k.method_29504());
        assertTrue(all(KnightSoulEntity.class).isEmpty());

        // One tick short of DEATH_TICKS the knight remains and nothing has dropped; the next tick
        // removes it and drops the sword.
        this.server.tick(LockedKnightEntity.DEATH_TICKS - 1);
        assertFalse(k.method_31481());
        assertTrue(all(class_1542.class).isEmpty(), "no loot before the death ticks run out");
        this.server.tick();
        assertTrue(k.method_31481());
        assertSame(ModItems.KNIGHT_SWORD.get(), all(class_1542.class).get(0).getStack().method_7909());
    }

    @Test
    public void refusesHitsExceptThroughItsSoulWhileExposed() {
        class_3222 player = player(6.5, 0.5);
        // A timer of 300 is far longer than the 9 ticks this test runs, so the spirit never comes
        // out on its own.
        LockedKnightEntity k = awake(0.5, 300);
        this.server.tick();
        assertFalse(PlayerActions.attack(player, k));
        // hurtFromSoul is refused as well while the chest is shut, and health stays at 200.
        assertFalse(k.hurtFromSoul(this.world.method_48963().method_48802(player), 5.0F), "no soul while the chest is shut");
        assertEquals(200.0F, k.method_6032());
        // The refused hit sends the player an action-bar hint, a translatable text with this key.
        class_2561 hint = player.getActionBarMessages().get(0);
        assertEquals("message.bossmadness.knight_invulnerable", ((class_2588) hint.method_10851()).method_11022());

        // Calling onSpiritKilled directly skips fighting the spirit.
        k.onSpiritKilled();
        this.server.tick(8);
        assertTrue(k.isSoulExposed());
        // Even with the soul out, the knight's body refuses hits; only the soul passes damage on.
        assertFalse(PlayerActions.attack(player, k));
        assertTrue(PlayerActions.attack(player, all(KnightSoulEntity.class).get(0)));
        // The player's unchanged attack takes 1 from 200.
        assertEquals(199.0F, k.method_6032());
    }

    @Test
    public void turnsToPhaseTwoAtHundredAndBackWhenHealedPastIt() {
        player(6.5, 0.5);
        LockedKnightEntity k = awake(0.5, 300);
        this.server.tick();
        // Health set to exactly PHASE_TWO_HEALTH, 100, starts PHASE_SHIFT on the next tick.
        k.method_6033(LockedKnightEntity.PHASE_TWO_HEALTH);
        this.server.tick();
        assertEquals(LockedKnightEntity.PHASE_SHIFT, k.getState());
        this.server.tick(20);
        assertTrue(k.isPhase2());
        // After the 20 shift ticks, 30 more see the knight back in IDLE.
        this.server.tick(30);
        assertEquals(LockedKnightEntity.IDLE, k.getState());
        // Back to phase 1 only at the threshold plus a tenth of max health (120), and only while idle.
        k.method_6033(119.0F);
        this.server.tick();
        assertTrue(k.isPhase2());
        k.method_6033(120.0F);
        this.server.tick();
        assertFalse(k.isPhase2());
    }

    @Test
    public void wakesFromDormantForAPlayerWithin18InSightOrWhenHit() {
        LockedKnightEntity k = knight(0.5);
        k.setDormant(true);
        // The player starts 20 blocks from the knight, beyond the 18-block range.
        class_3222 player = player(20.5, 0.5);
        this.server.tick(20);
        assertTrue(k.isDormant(), "too far");
        assertFalse(((class_3213) player.getBossBars().iterator().next()).isVisible());
        for (int y = 64; y < 70; y++) {
            for (int z = -3; z <= 3; z++) {
                // A stone wall 7 wide and 6 high at x = 8, between the knight at x 0.5 and the
                // player.
                this.world.method_8652(new class_2338(8, y, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        // At x 14.5 the player is 14 blocks off, within range but behind the wall.
        player.method_5859(14.5, 64, 0.5);
        this.server.tick(20);
        assertTrue(k.isDormant(), "behind a wall");
        // Ten blocks along z clears the wall's z range of -3 to 3 and stays in range: √(14² + 10²)
        // ≈ 17.2.
        player.method_5859(14.5, 64, 10.5);
        this.server.tick(10);
        assertFalse(k.isDormant());
        assertSame(player, k.method_5968());
        assertEquals(LockedKnightEntity.SPAWNING, k.getState());

        // A second knight 75 blocks from the player, so only the hit can wake it.
        LockedKnightEntity other = knight(-60.5);
        other.setDormant(true);
        this.server.tick();
        // The attack itself is refused, yet it still wakes the knight.
        assertFalse(PlayerActions.attack(player, other));
        assertFalse(other.isDormant());
    }

    @Test
    public void savesAndLoadsItsState() {
        LockedKnightEntity k = knight(0.5);
        class_2487 tag = new class_2487();
        tag.method_10556("Awakened", true);
        tag.method_10556("Phase2", true);
        tag.method_10569("SpiritTimer", 123);
        k.method_5749(tag);
        LockedKnightEntity copy = ModEntities.LOCKED_KNIGHT.get().method_5883(this.world);
        // Copying through a save and a load checks writing and reading together.
        copy.method_5651(k.method_5647(new class_2487()));
        // An awakened knight loads into IDLE; a dormant one, below, loads into SPAWNING.
        assertEquals(LockedKnightEntity.IDLE, copy.getState());
        assertTrue(copy.isPhase2());
        assertFalse(copy.isDormant());
        // The timer is read back by saving the copy once more.
        assertEquals(123, copy.method_5647(new class_2487()).method_10550("SpiritTimer"));

        LockedKnightEntity sleeper = knight(10.5);
        sleeper.setDormant(true);
        LockedKnightEntity loaded = ModEntities.LOCKED_KNIGHT.get().method_5883(this.world);
        loaded.method_5651(sleeper.method_5647(new class_2487()));
        assertTrue(loaded.isDormant());
        assertEquals(LockedKnightEntity.SPAWNING, loaded.getState());
    }
}
