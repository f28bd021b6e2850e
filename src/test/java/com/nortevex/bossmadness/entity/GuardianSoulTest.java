/*
 * Checks the Guardian Soul in a server world: its approach to and strike on a player, its timed
 * death with no dropped items, and where it may spawn. The spawn tests call class_1317.canSpawn at
 * open ground, under a single stone block three above, and at difficulty field_5801. A pair of
 * spawners, one in the open and one under a stone roof, shows that souls appear only at the roofed
 * one.
 */
package com.nortevex.bossmadness.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Guardian Soul in the stand-in world: its fight with a player, its death, its spawn rule. */
@ExtendWith(InLoader.class)
public class GuardianSoulTest {
    private final class_1132 server = new class_1132(1L);
    private final class_3218 world = this.server.method_30002();

    private GuardianSoulEntity spawn(double x) {
        GuardianSoulEntity g = ModEntities.GUARDIAN_SOUL.get().method_5883(this.world);
        g.method_5808(x, 64, 0.5, 0, 0);
        this.world.method_8649(g);
        return g;
    }

    @Test
    public void targetsApproachesStrikesAndDiesWithoutLoot() {
        class_3222 player = this.server.addPlayer(this.world, 0.5, 64, 0.5);
        GuardianSoulEntity g = spawn(6.5);
        // Stops at the first tick the player drops below 20, or after 200 ticks.
        for (int t = 0; t < 200 && player.method_6032() == 20.0F; t++) {
            this.server.tick();
        }
        assertSame(player, g.method_5968());
        // The squared distance is compared with 2.7 × 2.7 = 7.29, which avoids a square root.
        assertTrue(g.method_5858(player) < 2.7 * 2.7, "it walked into reach");
        // A swing hits for its attack damage (6), a chop for 1.5 times that.
        float health = player.method_6032();
        // From 20: a swing of 6 leaves 14, and a chop of 6 × 1.5 = 9 leaves 11.
        assertTrue(health == 14.0F || health == 11.0F, "health " + health);

        // 100 damage kills it outright; it is removed only after DEATH_TICKS more ticks.
        g.method_5643(this.world.method_48963().method_48802(player), 100.0F);
        assertTrue(g.method_29504());
        this.server.tick(GuardianSoulEntity.DEATH_TICKS);
        assertTrue(g.method_31481());
        // No item entity of any kind is in the world afterwards.
        assertTrue(this.world.getEntities().stream().noneMatch(e -> e instanceof class_1542), "no loot");
    }

    @Test
    public void spawnsOnlyWhereNoSkyLightReachesOutsidePeaceful() {
        class_2338 pos = new class_2338(0, 64, 0);
        class_1299<GuardianSoulEntity> type = ModEntities.GUARDIAN_SOUL.get();
        assertFalse(class_1317.canSpawn(type, this.world, class_3730.NATURAL, pos, this.world.field_9229));
        // One stone block three above the spot is enough to make the check pass.
        this.world.method_8652(pos.method_10069(0, 3, 0), class_2246.field_10340.method_9564(), 3);
        assertTrue(class_1317.canSpawn(type, this.world, class_3730.NATURAL, pos, this.world.field_9229));
        // Even under the roof, difficulty field_5801 makes the check fail again.
        this.server.setDifficulty(class_1267.field_5801);
        assertFalse(class_1317.canSpawn(type, this.world, class_3730.NATURAL, pos, this.world.field_9229));
    }

    @Test
    public void aSpawnerBringsSoulsUnderARoofButNoneUnderOpenSky() {
        // The spawners stand 20 blocks apart, with the player midway at x 10.5.
        class_2338 open = new class_2338(0, 64, 0), roofed = new class_2338(20, 64, 0);
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                // An 11-by-11 stone roof three blocks above the roofed spawner.
                this.world.method_8652(roofed.method_10069(x, 3, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        for (class_2338 pos : new class_2338[] {open, roofed}) {
            this.world.method_8652(pos, class_2246.field_10260.method_9564(), 3);
            ((class_2636) this.world.method_8321(pos)).method_46408(ModEntities.GUARDIAN_SOUL.get(), this.world.field_9229);
        }
        this.server.addPlayer(this.world, 10.5, 64, 0.5);
        this.server.tick(25);
        // Souls are sorted by side: x below 10 belongs to the open spawner, above 10 to the roofed
        // one.
        assertEquals(0, this.world.getEntities().stream().filter(e -> e instanceof GuardianSoulEntity && e.method_23317() < 10).count());
        assertTrue(this.world.getEntities().stream().anyMatch(e -> e instanceof GuardianSoulEntity && e.method_23317() > 10));
    }
}
