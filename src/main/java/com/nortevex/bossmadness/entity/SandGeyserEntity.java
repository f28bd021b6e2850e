/*
 * A timed sand eruption driven entirely by field_6012. Clients draw a telegraph ring for the first
 * 22 ticks, then eruption particles until tick 36. The server plays a warning sound on tick 1. On
 * tick 22 it plays the eruption sound and makes a single damage pass over a short cylinder of
 * radius 1.7, then discards the geyser once field_6012 reaches 42. Damage is credited to the owner
 * only if its UUID still resolves to a living entity at the moment of eruption.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A sand geyser: telegraphs with swirling sand, then erupts, hurting and launching
 * living entities standing in its column, and is discarded after {@link #LIFE} ticks.
 */
public class SandGeyserEntity extends class_1297 {

    public static final int WARN = 22; // telegraph ticks before it erupts
    public static final int ERUPT_END = 36; // eruption particles stop here
    public static final int LIFE = 42;
    /**
     * Only the owner constructor sets this. Without it the eruption still hurts, but through a
     * source built with a null owner.
     */
    private @Nullable UUID ownerId;

    public SandGeyserEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
    }

    public SandGeyserEntity(class_1937 level, class_1309 owner) {
        this(ModEntities.SAND_GEYSER.get(), level);
        this.ownerId = owner.method_5667();
    }

    @Override
    protected void method_5693(class_2945.class_9222 b) {}

    @Override
    public void method_5773() {
        super.method_5773();
        class_2388 sand = new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564());
        if (this.method_37908().field_9236) {
            // Telegraph phase, ticks 0 to 21: one sand particle per tick at a random point on a
            // ring of radius 1.4.
            if (this.field_6012 < WARN) {
                double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                this.method_37908().method_8406(sand, this.method_23317() + Math.cos(a) * 1.4, this.method_23318() + 0.1,
                        this.method_23321() + Math.sin(a) * 1.4, 0, 0, 0);
                // During the last seven warning ticks (15 to 21) an extra rising particle spawns
                // within 1.2 of the centre, so the build-up just before eruption is visible.
                if (this.field_6012 > WARN - 8) {
                    this.method_37908().method_8406(sand, this.method_23322(1.2), this.method_23318() + 0.2, this.method_23325(1.2), 0, 0.15, 0);
                }
            } else if (this.field_6012 < ERUPT_END) {
                for (int i = 0; i < 6; i++) {
                    double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                    double rr = this.field_5974.method_43058() * 1.1, hh = this.field_5974.method_43058() * 2.0;
                    this.method_37908().method_8406(new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564()),
                            this.method_23317() + Math.cos(a) * rr, this.method_23318() + hh, this.method_23321() + Math.sin(a) * rr,
                            Math.cos(a) * 0.1, 0.8 + this.field_5974.method_43058() * 0.6, Math.sin(a) * 0.1);
                }
                this.method_37908().method_8406(class_2398.field_11204, this.method_23322(1.0), this.method_23318() + this.field_5974.method_43058() * 4.0,
                        this.method_23325(1.0), 0, 0.2, 0);
            }
            return;
        }
        // Equality tests on field_6012 make the warning sound and the eruption each fire on
        // exactly one server tick.
        if (this.field_6012 == 1) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.SK_GEYSER_WARN.get(), class_3419.field_15251, 1.2f, 0.8f + this.field_5974.method_43057() * 0.3f);
        }
        if (this.field_6012 == WARN) {
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.SK_GEYSER.get(), class_3419.field_15251, 1.8f, 0.7f + this.field_5974.method_43057() * 0.2f);
            // erupt: launch everything in the column
            class_1297 owner = this.ownerId != null && this.method_37908() instanceof class_3218 sl ? sl.method_14190(this.ownerId) : null;
            // The box spans 0.5 below to 3.5 above the geyser and 1.7 to each side. Its corners
            // reach beyond radius 1.7, so the test below trims it to a cylinder.
            class_238 column = new class_238(this.method_23317() - 1.7, this.method_23318() - 0.5, this.method_23321() - 1.7,
                    this.method_23317() + 1.7, this.method_23318() + 3.5, this.method_23321() + 1.7);
            for (class_1309 l : this.method_37908().method_8390(class_1309.class, column, e -> BossHelper.isValidVictim(e))) {
                // The distance is measured with the victim's own Y, so only horizontal distance
                // counts. An entity at (1.5, 0, 1.5) is about 2.12 away and is spared.
                if (l.method_5649(this.method_23317(), l.method_23318(), this.method_23321()) > 1.7 * 1.7) {
                    continue;
                }
                // The pass deals 7 damage with Guard.PIERCE, crediting the owner only when it is a
                // living entity.
                if (BossHelper.hurt(l, this.method_48923().method_48812(owner instanceof class_1309 le ? le : null), 7f, BossHelper.Guard.PIERCE)) {
                    class_243 d = l.method_18798();
                    // A landed hit keeps 30 percent of the victim's horizontal speed and sets its
                    // vertical speed to 1.05, launching it up the column.
                    l.method_18800(d.field_1352 * 0.3, 1.05, d.field_1350 * 0.3);
                    l.field_6037 = true;
                }
            }
        }
        // Only the server branch reaches this line, since the client returns earlier, so
        // discarding happens on the server at tick 42, six ticks after the eruption particles
        // stop.
        if (this.field_6012 >= LIFE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5749(class_2487 tag) {}

    @Override
    protected void method_5652(class_2487 tag) {}

    @Override
    public class_238 method_5830() {
        return this.method_5829().method_1009(2.0, 6.0, 2.0);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
