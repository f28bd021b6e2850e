/*
 * Runs a straight-flying projectile. Each tick the client spawns a trailing spark, and both sides
 * move it by its full velocity. The server also counts its age and sweeps the path ahead for a
 * living target. On a hit it deals damage, and after 29 server ticks it times out; either way it
 * bursts. The hit handler and the timeout share burst(), which spawns server-side particles and
 * discards the entity. No tracked data is declared, and GeckoLib loops a single idle animation.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModParticles;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A sword ghost projectile. Flies straight along its velocity for a little over
 * a second, then bursts; hitting a living entity deals damage and bursts it early.
 */
public class SwordSpiritEntity extends class_1676 implements GeoEntity {

    /**
     * Dealt once per spirit, because the hit handler always ends by bursting it.
     */
    public static final float DAMAGE = 4.0F;
    private static final RawAnimation A_IDLE = RawAnimation.begin()
            .thenLoop("animation.wandering_spirit.idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts server ticks only, because the client branch of the tick is taken before the
     * increment.
     */
    private int life;

    public SwordSpiritEntity(class_1299<? extends class_1676> type, class_1937 level) {
        super(type, level);
        // The spirit passes through terrain: it moves by setting its position directly and only
        // ever checks for entities, never blocks.
        this.field_5960 = true;
    }

    public SwordSpiritEntity(class_1937 level, class_1309 owner) {
        this(ModEntities.SWORD_SPIRIT.get(), level);
        // The owner is named as the attacker in the damage source and is excluded from hits by the
        // hit filter.
        this.method_7432(owner);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 motion = this.method_18798();
        if (this.method_37908().field_9236) {
            // The spark sits 0.4 of the horizontal velocity behind the spirit and 0.2 above it, so
            // it trails the flight direction.
            this.method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                    this.method_23317() - motion.field_1352 * 0.4, this.method_23318() + 0.2,
                    this.method_23321() - motion.field_1350 * 0.4, 0, 0.01, 0);
        } else if (++this.life > 28) {
            // The counter is pre-incremented, so the spirit bursts on its 29th server tick without
            // moving that tick.
            burst();
            return;
        } else {
            class_243 from = this.method_19538();
            class_243 to = from.method_1019(motion);
            // Finds the first entity hit between the current position and the next one, searching
            // the bounding box stretched by the velocity and grown by 0.4. For example, a velocity
            // of (1,0,0) stretches the box one block toward +x before growing it on every side.
            // Candidates are filtered by method_26958.
            class_3966 ehr = class_1675.method_18077(this.method_37908(), this, from, to,
                    this.method_5829().method_18804(motion).method_1014(0.4), this::method_26958);
            if (ehr != null) {
                // Returning here skips the move, so the spirit bursts where it hit instead of one
                // step further on.
                method_7454(ehr);
                return;
            }
        }
        // The move has no drag or gravity. It runs on both sides, so the client keeps the spirit
        // in step between server updates.
        this.method_5814(this.method_23317() + motion.field_1352, this.method_23318() + motion.field_1351,
                this.method_23321() + motion.field_1350);
        // Turns the spirit to face its velocity, smoothing with a factor of 0.5.
        class_1675.method_7484(this, 0.5F);
    }

    @Override
    protected boolean method_26958(class_1297 target) {
        // Only living entities that are still alive and are not the owner can be hit.
        return super.method_26958(target) && target instanceof class_1309
                && target.method_5805() && target != this.method_24921();
    }

    @Override
    protected void method_7454(class_3966 result) {
        class_1297 target = result.method_17782();
        class_1297 owner = this.method_24921();
        // The damage source is built from this spirit and its owner. The owner may be null if it
        // was never set.
        target.method_5643(this.method_48923().method_48815(this, owner), DAMAGE);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15072, class_3419.field_15248, 0.6F, 1.6F);
        burst();
    }

    /** Soul pop — sparks and vanish. */
    private void burst() {
        // Particles are spawned only through the server world. The spirit is discarded whichever
        // side calls this.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(ModParticles.SOUL_SPARK.get(), this.method_23317(), this.method_23318() + 0.2,
                    this.method_23321(), 12, 0.2, 0.2, 0.2, 0.1);
            sl.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 0.2,
                    this.method_23321(), 2, 0.1, 0.1, 0.1, 0.02);
        }
        this.method_31472();
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 0, state ->
                state.setAndContinue(A_IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
