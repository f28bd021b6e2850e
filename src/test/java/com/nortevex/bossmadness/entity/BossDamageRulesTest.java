/*
 * Checks the boss damage rules on players and bosses in a server world. spawn puts an entity at a
 * given x on z = 0.5, and each player() call adds a fresh player at z = 20.5. The tests compare
 * player health after a hit from each attacker, and read the last-combat time kept in
 * PersistentData. They also watch regeneration by BossHelper.REGEN_PER_TICK and call
 * BossHelper.hurt directly with each Guard value against a blocking player.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.util.PersistentData;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The boss damage rules (CommonEvents.onHurt through the damage hook, BossHelper) in the stand-in world. */
@ExtendWith(InLoader.class)
public class BossDamageRulesTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    private <T extends class_1297> T spawn(class_1299<T> type, double x) {
        T e = type.method_5883(this.world);
        e.method_5808(x, 64, 0.5, 0, 0);
        this.world.method_8649(e);
        return e;
    }

    private class_3222 player() {
        return this.server.addPlayer(this.world, 0.5, 64, 20.5);
    }

    @Test
    public void greedAndKnightHitHarder() {
        GreedEntity greed = spawn(ModEntities.GREED.get(), 30.5);
        LockedKnightEntity knight = spawn(ModEntities.LOCKED_KNIGHT.get(), -30.5);
        GuardianSoulEntity guardian = spawn(ModEntities.GUARDIAN_SOUL.get(), 10.5);
        class_8109 sources = this.world.method_48963();
        class_3222 a = player(), b = player(), c = player();
        // Each player takes one 10-point hit from a source built with method_48812 for its own
        // attacker.
        a.method_5643(sources.method_48812(greed), 10.0F);
        b.method_5643(sources.method_48812(knight), 10.0F);
        c.method_5643(sources.method_48812(guardian), 10.0F);
        // From 20 health, a 10-point hit takes 17 from Greed (1.7 times), 15 from the knight (1.5
        // times) and a plain 10 from the guardian.
        assertEquals(20.0F - 17.0F, a.method_6032(), 1.0E-4);
        assertEquals(20.0F - 15.0F, b.method_6032(), 1.0E-4);
        assertEquals(20.0F - 10.0F, c.method_6032(), 1.0E-4);
    }

    @Test
    public void onlyHitsInvolvingTheBossSideMarkCombat() {
        GreedEntity greed = spawn(ModEntities.GREED.get(), 10.5);
        GuardianSoulEntity guardian = spawn(ModEntities.GUARDIAN_SOUL.get(), -10.5);
        // Five ticks first move the world time past zero, so a marked hit can be told apart from
        // the unset value 0.
        this.server.tick(5);
        player().method_5643(this.world.method_48963().method_48812(guardian), 2.0F);
        // A hit from the guardian leaves Greed's mark at its default 0.
        assertEquals(0L, PersistentData.of(greed).method_10537("bossmadness_last_combat"));
        player().method_5643(this.world.method_48963().method_48812(greed), 2.0F);
        // A hit dealt by Greed stamps the current world time.
        assertEquals(this.world.method_8510(), PersistentData.of(greed).method_10537("bossmadness_last_combat"));
    }

    @Test
    public void bossesRegenerateOnlyOutOfCombat() {
        GreedEntity greed = spawn(ModEntities.GREED.get(), 0.5);
        this.server.tick(100);
        greed.method_6033(300.0F);
        this.server.tick();
        // Out of combat, one tick adds exactly REGEN_PER_TICK to 300.
        assertEquals(300.0F + BossHelper.REGEN_PER_TICK, greed.method_6032(), 1.0E-4);

        // Greed dealing this hit puts it in combat, so the next tick adds nothing.
        player().method_5643(this.world.method_48963().method_48812(greed), 1.0F);
        // Health is reset after the hit so the check sees only the tick's own change.
        greed.method_6033(300.0F);
        this.server.tick();
        assertEquals(300.0F, greed.method_6032(), 1.0E-4);
    }

    @Test
    public void onlyPierceHitsPassAShieldAndBreakHitsDisableIt() {
        GuardianSoulEntity guardian = spawn(ModEntities.GUARDIAN_SOUL.get(), 4.5);
        class_3222 p = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        p.method_36456(-90.0F); // facing +x, toward the guardian
        p.setBlocking(true);
        class_1282 hit = this.world.method_48963().method_48812(guardian);
        // A BLOCK hit is stopped by the shield: the call returns false and no health is lost.
        assertFalse(BossHelper.hurt(p, hit, 4.0F, BossHelper.Guard.BLOCK));
        assertTrue(BossHelper.hurt(p, hit, 4.0F, BossHelper.Guard.PIERCE));
        // Only the 4-point PIERCE hit landed: 20 - 4 = 16.
        assertEquals(16.0F, p.method_6032(), 1.0E-4);
        // The 6-point BREAK hit also does no damage, but it leaves the shield disabled.
        assertFalse(BossHelper.hurt(p, hit, 6.0F, BossHelper.Guard.BREAK));
        assertTrue(p.isShieldDisabled());
    }
}
