/*
 * A lobbed projectile that moves and collides on its own, then bursts on impact. Each server tick
 * it raycasts from its centre along its velocity against blocks and sweeps its box for valid
 * victims. A block hit, any victim in the sweep, or an age over 140 ticks triggers impact().
 * impact() damages with distance falloff inside 3 blocks and knocks victims away. When the synced
 * spike flag is set and the owner is found, it rings the point with gold spikes, then the boulder
 * is removed. Clients only draw trail particles, and nothing is saved.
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
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Boulder projectile that bursts on impact and can raise gold spikes around the impact point. */
public class GoldBoulderEntity extends class_1297 implements GeoEntity {

    /**
     * Taken off the vertical velocity each tick.
     */
    public static final double GRAVITY = 0.06D;

    /**
     * Synced flag set once in the owner constructor; impact() reads it to decide on spikes.
     */
    private static final class_2940<Boolean> DATA_SPIKES =
            class_2945.method_12791(GoldBoulderEntity.class, class_2943.field_13323);
    private static final RawAnimation A_SPIN = RawAnimation.begin().thenLoop("animation.gold_boulder.spin");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Nullable private UUID ownerId;

    public GoldBoulderEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // Engine collision is off, so the raycast and sweep in the tick are the only hit
        // detection.
        field_5960 = true;
    }

    public GoldBoulderEntity(class_1937 level, class_1309 owner, boolean spikes) {
        this(ModEntities.GOLD_BOULDER.get(), level);
        this.ownerId = owner.method_5667();
        field_6011.method_12778(DATA_SPIKES, spikes);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(DATA_SPIKES, false); }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client draws trail particles only; motion and hits are decided on the server.
        if (method_37908().field_9236) {
            method_37908().method_8406(class_2398.field_11237, method_23317(), method_23318() + 0.5D, method_23321(), 0.0D, 0.02D, 0.0D);
            if (field_5974.method_43056()) method_37908().method_8406(class_2398.field_11239, method_23322(0.5D), method_23318() + 0.5D, method_23325(0.5D), 0.0D, 0.0D, 0.0D);
            method_37908().method_8406(class_2398.field_29643, method_23322(0.6D), method_23318() + field_5974.method_43058(), method_23325(0.6D), 0.0D, 0.0D, 0.0D);
            return;
        }
        class_243 vel = method_18798();
        // The ray starts 0.5 above the stored position, which is why every reposition below
        // subtracts 0.5 again.
        class_243 from = method_19538().method_1031(0, 0.5D, 0);
        class_243 to = from.method_1019(vel);
        // Ray against block collision shapes, ignoring fluids.
        class_3965 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        // Box stretched along this tick's velocity and grown by 0.3, so fast boulders don't skip
        // past victims.
        class_238 sweep = method_5829().method_18804(vel).method_1014(0.3D);
        boolean hitEntity = !method_37908().method_8390(class_1309.class, sweep, BossHelper::isValidVictim).isEmpty();
        // A block hit wins over an entity hit, and the boulder snaps to the exact hit point.
        if (hit.method_17783() != class_239.class_240.field_1333) {
            class_243 p = hit.method_17784();
            method_5814(p.field_1352, p.field_1351 - 0.5D, p.field_1350);
            impact();
            return;
        }
        // With a victim in the sweep, or past 140 ticks, it bursts at the end of this tick's step.
        if (hitEntity || field_6012 > 140) {
            method_5814(to.field_1352, to.field_1351 - 0.5D, to.field_1350);
            impact();
            return;
        }
        method_5814(to.field_1352, to.field_1351 - 0.5D, to.field_1350);
        // Horizontal speed keeps 99.5% per tick and vertical loses GRAVITY, e.g. (1, 0.5, 0)
        // becomes (0.995, 0.44, 0).
        method_18800(vel.field_1352 * 0.995D, vel.field_1351 - GRAVITY, vel.field_1350 * 0.995D);
        // Yaw follows the horizontal heading.
        method_36456((float) (class_3532.method_15349(vel.field_1350, vel.field_1352) * 57.2957763671875D) - 90F);
    }

    private void impact() {
        // Server-only, since the owner lookup and particle spawning need a server level.
        if (!(method_37908() instanceof class_3218 sl)) return;
        class_1297 ownerEntity = ownerId != null ? sl.method_14190(ownerId) : null;
        // The owner is null when the UUID is missing or no longer resolves to a living entity.
        class_1309 owner = ownerEntity instanceof class_1309 le ? le : null;
        class_243 impactPos = method_19538().method_1031(0, 0.5D, 0);
        for (class_1309 victim : method_37908().method_8390(class_1309.class, new class_238(impactPos, impactPos).method_1014(3.0D), BossHelper::isValidVictim)) {
            double d = victim.method_19538().method_1031(0, victim.method_17682() * 0.5D, 0).method_1022(impactPos);
            // The query box is a cube, so corner candidates beyond 3 blocks are dropped here.
            if (d > 3.0D) continue;
            // Linear falloff from 11 at the centre to 5 at 3 blocks, e.g. 1.5 blocks gives 8.
            float damage = (float) class_3532.method_16436(d / 3.0D, 11.0D, 5.0D);
            if (BossHelper.hurt(victim, method_48923().method_48812(owner), damage, BossHelper.Guard.BREAK)) {
                class_243 kb = victim.method_19538().method_1020(impactPos);
                // A victim within 0.1 blocks of the centre gets a straight-up direction instead of
                // an unnormalisable one.
                if (kb.method_1027() > 0.01D) kb = kb.method_1029();
                else kb = new class_243(0, 1, 0);
                // Adds 1.1 horizontally away from the centre and 0.5 upward to the current
                // velocity.
                victim.method_18799(victim.method_18798().method_1031(kb.field_1352 * 1.1D, 0.5D, kb.field_1350 * 1.1D));
                // Marks the velocity as changed so the push reaches the client.
                victim.field_6037 = true;
            }
        }
        sl.method_14199(class_2398.field_11236, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, 2, 0.4D, 0.2D, 0.4D, 0D);
        sl.method_14199(new class_2388(class_2398.field_11217, class_2246.field_23880.method_9564()), impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, 60, 0.7D, 0.5D, 0.7D, 0.3D);
        sl.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10205.method_9564()), impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, 40, 0.6D, 0.5D, 0.6D, 0.35D);
        sl.method_14199(class_2398.field_11239, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, 10, 0.5D, 0.3D, 0.5D, 0D);
        method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, ModSounds.GR_BOULDER_IMPACT.get(), class_3419.field_15251, 2.0F, 0.7F);
        method_37908().method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 1.0F, 1.2F);

        // Six spikes at 60° steps, 2.2 blocks out, each with 6 damage. A position where
        // groundBelow gives NaN gets no spike.
        if (field_6011.method_12789(DATA_SPIKES) && owner != null) {
            int spikes = 6;
            for (int i = 0; i < spikes; i++) {
                double angle = i * ((float) Math.PI * 2F) / spikes;
                double sx = impactPos.field_1352 + Math.cos(angle) * 2.2D;
                double sz = impactPos.field_1350 + Math.sin(angle) * 2.2D;
                double gy = BossHelper.groundBelow(method_37908(), sx, impactPos.field_1351 + 2D, sz, 6, Double.NaN);
                if (Double.isNaN(gy)) continue;
                GoldSpikeEntity spike = new GoldSpikeEntity(method_37908(), owner, 6.0F);
                spike.method_5814(sx, gy, sz);
                method_37908().method_8649(spike);
            }
        }
        // The boulder is always removed after impact, spikes or not.
        method_31472();
    }

    @Override public boolean method_5810() { return false; }
    /**
     * The argument is a squared distance, so the boulder renders within 128 blocks.
     */
    @Override public boolean method_5640(double distance) { return distance < 16384D; }

    /**
     * Nothing is saved or loaded, so owner and spike flag do not survive a reload.
     */
    @Override protected void method_5652(class_2487 tag) {}
    @Override protected void method_5749(class_2487 tag) {}
    @Override public boolean method_31746() { return false; }
    @Override public boolean method_5863() { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller looping the spin for the boulder's whole life.
        controllers.add(new AnimationController<>(this, "main", 0, s -> s.setAndContinue(A_SPIN)));
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
