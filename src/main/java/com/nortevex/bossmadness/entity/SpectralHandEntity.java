/*
 * A projectile that moves by its own velocity every update, straight, since nothing here changes
 * that velocity. When field_9236 is false it ends in one of two ways: through a 55-update
 * lifetime, or by hitting the closest valid living entity in the box it is about to sweep.
 * Candidates pass through method_26958, which adds BossHelper.isValidVictim to the parent check.
 * The chosen target goes to method_7454, which deals 6 damage with the BLOCK guard, pushes the
 * target along the flight direction and calls fade. fade spawns particles and removes the entity,
 * so both endings go through it.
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
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A spectral hand projectile that flies in a straight line and strikes the first valid living
 * thing it touches, fading away after a short lifetime.
 */
public class SpectralHandEntity extends class_1676 implements GeoEntity
{
    private static final RawAnimation A_FLY = RawAnimation.begin().thenLoop("animation.spectral_hand.fly");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counted only when field_9236 is false and never saved by this class, so it restarts at 0
     * after a load.
     */
    private int life;

    public SpectralHandEntity(class_1299<? extends class_1676> type, class_1937 level)
    {
        super(type, level);
        this.field_5960 = true;
    }

    public SpectralHandEntity(class_1937 level, class_1309 owner)
    {
        this(ModEntities.SPECTRAL_HAND.get(), level);
        // method_7454 later reads this owner back with method_24921 to build the damage source.
        this.method_7432(owner);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    @Override
    public void method_5773()
    {
        super.method_5773();
        // Captured once, so the trailing particle, the sweep and the final move all use this
        // update's velocity.
        class_243 velocity = this.method_18798();

        if (this.method_37908().field_9236)
        {
            // The spark sits half a velocity step behind the hand, so it trails it. The second
            // particle appears when method_43048(3) returns 0.
            this.method_37908().method_8406(ModParticles.SOUL_SPARK.get(), this.method_23317() - velocity.field_1352 * 0.5,
                    this.method_23318() + 0.25, this.method_23321() - velocity.field_1350 * 0.5, 0, 0.01, 0);
            if (this.field_5974.method_43048(3) == 0)
            {
                this.method_37908().method_8406(class_2398.field_22246, this.method_23317(), this.method_23318() + 0.25, this.method_23321(), 0, 0, 0);
            }
        }

        if (!this.method_37908().field_9236)
        {
            // Pre-increment, so the 56th update fades the hand. The return skips both the hit scan
            // and the move.
            if (++this.life > 55)
            {
                this.fade();
                return;
            }
            // Sweep only where this hand will be *next* tick, so it "grabs" by touching.
            class_238 swept = this.method_5829().method_1009(0.3, 0.25, 0.3).method_18804(velocity);
            class_1309 best = null;
            double bestD = Double.MAX_VALUE;
            // Keeps the candidate with the smallest squared distance to the hand; on a tie the
            // first one found stays.
            for (class_1309 candidate : this.method_37908().method_8390(class_1309.class, swept, this::method_26958))
            {
                double d = candidate.method_5858(this);
                if (d < bestD)
                {
                    bestD = d;
                    best = candidate;
                }
            }
            if (best != null)
            {
                // The return skips the move, so the hand does not advance past its target before
                // method_7454 fades it.
                this.method_7454(new class_3966(best));
                return;
            }
        }

        // The velocity is added unchanged, which makes the flight a straight line.
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);
        class_1675.method_7484(this, 0.5F);
    }

    @Override
    protected boolean method_26958(class_1297 entity)
    {
        // All three must hold. isValidVictim is the same filter the blade entity uses for its
        // impact.
        return super.method_26958(entity) && entity instanceof class_1309 && BossHelper.isValidVictim(entity);
    }

    @Override
    protected void method_7454(class_3966 result)
    {
        class_1297 target = result.method_17782();
        class_1297 owner = this.method_24921();
        // fade runs whether or not BossHelper.hurt succeeds; only the push depends on its result.
        if (BossHelper.hurt(target, this.method_48923().method_48800(this,
                owner instanceof class_1309 l ? l : null), 6F, BossHelper.Guard.BLOCK))
        {
            // Push the target along the hand's flight direction.
            if (target instanceof class_1309 living)
            {
                class_243 velocity = this.method_18798();
                // Passes the negated x and z of the velocity with strength 0.4, the same pattern
                // the blade uses with its offset.
                living.method_6005(0.4, -velocity.field_1352, -velocity.field_1350);
            }
        }
        this.fade();
    }

    private void fade()
    {
        // Particles spawn only in a class_3218, but the removal below happens regardless.
        if (this.method_37908() instanceof class_3218 sl)
        {
            sl.method_14199(ModParticles.SOUL_SPARK.get(), this.method_23317(), this.method_23318() + 0.25, this.method_23321(), 10, 0.2, 0.2, 0.2, 0.08);
            sl.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 0.25, this.method_23321(), 3, 0.1, 0.1, 0.1, 0.02);
        }
        this.method_31472();
    }

    @Override
    public boolean method_5863()
    {
        return false;
    }

    @Override
    public boolean method_31746()
    {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        controllers.add(new AnimationController<>(this, "main", 0, state -> state.setAndContinue(A_FLY)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
}
