/*
 * A short-lived gold eruption whose whole life is keyed to its age in ticks. On the server it
 * plays an emerge sound at tick 1, deals damage once at tick HIT to victims within a short
 * horizontal radius and launches them upward, plays a sink sound at RETRACT, and removes itself at
 * LIFE. Clients throw debris for the first 5 ticks and sparkles until RETRACT. The animation
 * controller switches from emerge/idle to retract by the same age. Nothing is saved.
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
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** A gold eruption: emerge, deal damage once, then retract. */
public class GoldSpikeEntity extends class_1297 implements GeoEntity {

    /**
     * Age in ticks of the single damage pass.
     */
    public static final int HIT = 3;
    /**
     * Age at which the sink sound plays and the animation switches to retract.
     */
    public static final int RETRACT = 30;
    /**
     * Age at which the spike removes itself, 10 ticks after retracting begins.
     */
    public static final int LIFE = 40;

    private static final RawAnimation A_EMERGE = RawAnimation.begin().thenPlay("animation.gold_spike.emerge").thenLoop("animation.gold_spike.idle");
    private static final RawAnimation A_RETRACT = RawAnimation.begin().thenPlayAndHold("animation.gold_spike.retract");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Nullable private UUID ownerId;
    /**
     * Default used by the type-only constructor; the owner constructor replaces it, e.g. boulder
     * spikes pass 6.
     */
    private float damage = 8.0F;

    public GoldSpikeEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        field_5960 = true;
    }

    public GoldSpikeEntity(class_1937 level, class_1309 owner, float damage) {
        this(ModEntities.GOLD_SPIKE.get(), level);
        this.ownerId = owner.method_5667();
        this.damage = damage;
        // Random yaw from 0 to 360; the previous yaw is set to match, so the first frame does not
        // turn from 0.
        float yaw = field_5974.method_43057() * 360F;
        method_36456(yaw);
        field_5982 = yaw;
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) {
            if (field_6012 < 5) { // debris thrown up from the ground below
                // Debris takes the texture of the block half a block below; air falls back to a
                // fixed block state.
                class_2680 state = method_37908().method_8320(class_2338.method_49637(method_23317(), method_23318() - 0.5D, method_23321()));
                if (state.method_26215()) state = class_2246.field_23880.method_9564();
                for (int i = 0; i < 6; i++) {
                    method_37908().method_8406(new class_2388(class_2398.field_11217, state), method_23322(1.0D), method_23318() + 0.1D, method_23325(1.0D),
                            (field_5974.method_43058() - 0.5D) * 0.3D, 0.3D + field_5974.method_43058() * 0.3D, (field_5974.method_43058() - 0.5D) * 0.3D);
                }
                method_37908().method_8406(new class_2388(class_2398.field_11217, class_2246.field_10205.method_9564()), method_23322(0.5D), method_23318() + 0.5D, method_23325(0.5D), 0.0D, 0.4D, 0.0D);
            }
            // About one tick in five gets a sparkle, somewhere up to 1.6 blocks high.
            if (field_6012 < RETRACT && field_5974.method_43048(5) == 0) {
                method_37908().method_8406(class_2398.field_29643, method_23322(0.6D), method_23318() + field_5974.method_43058() * 1.6D, method_23325(0.6D), 0.0D, 0.02D, 0.0D);
            }
            return;
        }

        if (field_6012 == 1) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.GR_SPIKE.get(), class_3419.field_15251, 1.4F, 0.8F + field_5974.method_43057() * 0.4F);
        }
        if (field_6012 == HIT) { // single damage tick
            // Owner lookup happens only on a server level; if it fails the damage carries no
            // living attacker.
            class_1297 ownerEntity = ownerId != null && method_37908() instanceof class_3218 sl ? sl.method_14190(ownerId) : null;
            // Candidate box 2.2 blocks wide, from 0.5 below to 2.4 above the spike's base.
            class_238 box = new class_238(method_23317() - 1.1D, method_23318() - 0.5D, method_23321() - 1.1D, method_23317() + 1.1D, method_23318() + 2.4D, method_23321() + 1.1D);
            for (class_1309 victim : method_37908().method_8390(class_1309.class, box, BossHelper::isValidVictim)) {
                // Distance is measured at the victim's own height, so only horizontal offset
                // counts: 1.0 blocks away is hit, 1.2 is not.
                if (victim.method_5649(method_23317(), victim.method_23318(), method_23321()) > 1.15D * 1.15D) continue;
                if (BossHelper.hurt(victim, method_48923().method_48812(ownerEntity instanceof class_1309 le ? le : null), damage, BossHelper.Guard.PIERCE)) {
                    class_243 v = victim.method_18798();
                    // Only landed hits launch: vertical velocity is set to 0.8 and horizontal
                    // speed is cut to 40%.
                    victim.method_18800(v.field_1352 * 0.4D, 0.8D, v.field_1350 * 0.4D);
                    victim.field_6037 = true;
                }
            }
        }
        if (field_6012 == RETRACT) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.GR_SPIKE_SINK.get(), class_3419.field_15251, 0.8F, 1.2F);
        }
        // Removal is server-side.
        if (field_6012 >= LIFE) method_31472();
    }

    @Override public boolean method_5810() { return false; }
    @Override public boolean method_5863() { return false; }
    @Override public boolean method_31746() { return false; }
    @Override protected void method_5652(class_2487 tag) {}
    @Override protected void method_5749(class_2487 tag) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Chooses the animation by age with a 2-tick blend, so emerge, then idle, then retract
        // play in step with the server's sounds.
        controllers.add(new AnimationController<>(this, "main", 2, s -> s.setAndContinue(field_6012 >= RETRACT ? A_RETRACT : A_EMERGE)));
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
