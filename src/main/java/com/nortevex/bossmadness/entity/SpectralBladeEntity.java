/*
 * Drives a blade through a warning phase and then a fall phase, chosen only by comparing
 * field_6012 with the synced delay. Every instance that reads the same DATA_GROUND and DATA_DELAY
 * therefore agrees on isFalling, isStuck and warnProgress. method_5773 spawns swirl sparks or a
 * trail when field_9236 is set, and lowers the blade by a growing step once it is falling. When
 * field_9236 is false, it calls impact on the step that reaches the ground and later removes the
 * entity, after STUCK_TICKS or a hard timeout. Saving and loading keep the synced values, owner
 * id, impact tick and fall speed, so a reloaded blade resumes mid-fall.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A blade that hovers above its landing spot and drops to the ground after a warning delay.
 * Both sides run the fall from the entity's tick count, so the motion and the visual effects line up.
 */
public class SpectralBladeEntity extends class_1297 implements GeoEntity
{
    /**
     * Ground height and delay are synced fields, so both sides compute isFalling and the landing
     * height from the same values. Only the owner constructor and a load set them; otherwise the
     * defaults are ground 0 and delay 20.
     */
    private static final class_2940<Float> DATA_GROUND = class_2945.method_12791(SpectralBladeEntity.class, class_2943.field_13320);
    /**
     * Delay is compared directly with field_6012, so a delay of 0 makes isFalling true from the
     * first check.
     */
    private static final class_2940<Integer> DATA_DELAY = class_2945.method_12791(SpectralBladeEntity.class, class_2943.field_13327);

    /**
     * registerControllers switches between these two loops by re-reading isFalling.
     */
    private static final RawAnimation A_HOVER = RawAnimation.begin().thenLoop("animation.spectral_blade.hover");
    private static final RawAnimation A_FALL = RawAnimation.begin().thenLoop("animation.spectral_blade.fall");

    /**
     * Once impact records impactTick, the cleanup in method_5773 removes the blade when field_6012
     * - impactTick is strictly greater than 14, that is, once the difference reaches 15.
     */
    public static final int STUCK_TICKS = 14;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Kept only as a UUID and resolved through class_3218 at hit time. If that lookup gives
     * nothing, the damage source is built with a null attacker.
     */
    @Nullable
    private UUID ownerId;
    /**
     * -1 means no impact yet. The cleanup tests impactTick >= 0, so a blade that never lands
     * expires only through the delay + 80 timeout.
     */
    private int impactTick = -1;
    /**
     * Drop distance per update, grown in method_5773 while falling and saved so a reloaded blade
     * keeps its speed.
     */
    private double fallSpeed;

    public SpectralBladeEntity(class_1299<?> type, class_1937 level)
    {
        super(type, level);
        this.field_5960 = true;
    }

    public SpectralBladeEntity(class_1937 level, class_1309 owner, double groundY, int delay)
    {
        this(ModEntities.SPECTRAL_BLADE.get(), level);
        this.ownerId = owner.method_5667();
        // Overwrites the defaults of 0 and 20; groundY is narrowed to float because that is the
        // type of the synced field.
        this.field_6011.method_12778(DATA_GROUND, (float) groundY);
        this.field_6011.method_12778(DATA_DELAY, delay);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder)
    {
        builder.method_56912(DATA_GROUND, 0F);
        builder.method_56912(DATA_DELAY, 20);
    }

    public double getGroundY()
    {
        return this.field_6011.method_12789(DATA_GROUND);
    }

    public int getDelay()
    {
        return this.field_6011.method_12789(DATA_DELAY);
    }

    /**
     * With the default delay of 20, this is false for field_6012 values 0 to 19 and true from 20
     * on.
     */
    public boolean isFalling()
    {
        return this.field_6012 >= this.getDelay();
    }

    /** Warning progress (0-1). */
    public float warnProgress(float partial)
    {
        // The partial value is added before dividing, so the result moves smoothly between counter
        // steps. With delay 20, field_6012 at 10 and partial 0.5 it gives 10.5 / 20 = 0.525;
        // anything past the delay clamps to 1.
        return class_3532.method_15363((this.field_6012 + partial) / this.getDelay(), 0F, 1F);
    }

    public boolean isStuck()
    {
        // The 0.05 tolerance counts a float-rounded ground height as landed. The isFalling check
        // keeps a blade that starts at or below the ground from reading as stuck during its
        // warning.
        return this.method_23318() <= this.getGroundY() + 0.05 && this.isFalling();
    }

    // --- Motion -----------------------------------------------------------

    @Override
    public void method_5773()
    {
        super.method_5773();
        // Read once, so the particle heights and the fall clamp in this update use the same ground
        // value.
        double ground = this.getGroundY();

        if (this.method_37908().field_9236)
        {
            if (!this.isFalling())
            {
                // warning: sparks swirl on the floor
                if (this.field_6012 % 2 == 0)
                {
                    double angle = this.field_5974.method_43058() * (float) (Math.PI * 2);
                    this.method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                            this.method_23317() + Math.cos(angle) * 1.5, ground + 0.1, this.method_23321() + Math.sin(angle) * 1.5,
                            0, 0.03, 0);
                }
            }
            else if (!this.isStuck())
            {
                // trail above the falling blade
                this.method_37908().method_8406(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 0, 0.1, 0);
            }
        }

        // Runs whatever field_9236 is, so the descent is computed the same way from the shared
        // counter and the synced ground. The height test skips the block once the blade rests at
        // the ground.
        if (this.isFalling() && this.method_23318() > ground)
        {
            // Speed grows by 0.35 and caps at 1.6, giving steps of 0.35, 0.70, 1.05, 1.40 and then
            // 1.60. A blade 10 above the ground has covered 3.5 after four updates and reaches the
            // ground on the ninth, where the total would be 11.5.
            this.fallSpeed = Math.min(1.6, this.fallSpeed + 0.35);
            // The clamp stops the blade from passing below the ground, so the check below fires on
            // the landing step.
            double newY = Math.max(ground, this.method_23318() - this.fallSpeed);
            this.method_5814(this.method_23317(), newY, this.method_23321());
            // impact runs only when field_9236 is false and only on the landing step. After that,
            // method_23318 is no longer above ground and the whole block is skipped.
            if (newY <= ground && !this.method_37908().field_9236)
            {
                this.impact();
            }
        }

        if (!this.method_37908().field_9236)
        {
            if (this.impactTick >= 0 && this.field_6012 - this.impactTick > STUCK_TICKS)
            {
                this.method_31472();
            }
            // Hard timeout: with delay 20, the blade is removed once field_6012 passes 100, landed
            // or not.
            if (this.field_6012 > this.getDelay() + 80)
            {
                this.method_31472();
            }
        }
    }

    private void impact()
    {
        // Recorded first, so the STUCK_TICKS countdown starts from this update.
        this.impactTick = this.field_6012;
        class_1297 owner = this.ownerId != null && this.method_37908() instanceof class_3218 sl
                ? sl.method_14190(this.ownerId) : null;

        // The box reaches 1.8 either side horizontally and runs from 0.5 below to 2.5 above the
        // ground. It is only a coarse query; the distance check below trims it to a circle.
        class_238 impactBox = new class_238(this.method_23317() - 1.8, this.getGroundY() - 0.5, this.method_23321() - 1.8,
                this.method_23317() + 1.8, this.getGroundY() + 2.5, this.method_23321() + 1.8);
        for (class_1309 victim : this.method_37908().method_8390(class_1309.class, impactBox, BossHelper::isValidVictim))
        {
            // The victim's own y is substituted, so only horizontal distance counts, and 3.24 is
            // 1.8 squared. A victim at dx 1.5, dz 1.5 (2.25 + 2.25 = 4.5) sits inside the box but
            // is skipped.
            if (victim.method_5649(this.method_23317(), victim.method_23318(), this.method_23321()) <= 3.24)
            {
                // Deals 7 damage with the PIERCE guard; knockback follows only when
                // BossHelper.hurt returns true.
                if (BossHelper.hurt(victim, this.method_48923().method_48800(this, owner instanceof class_1309 l ? l : null),
                        7F, BossHelper.Guard.PIERCE))
                {
                    // The offset runs from the blade to the victim. Its x and z are passed negated
                    // with strength 0.5; its y part is unused.
                    class_243 kb = victim.method_19538().method_1020(this.method_19538());
                    victim.method_6005(0.5, -kb.field_1352, -kb.field_1350);
                }
            }
        }
        // Both sounds play at the ground height, not at the blade's own y.
        this.method_37908().method_43128(null, this.method_23317(), this.getGroundY(), this.method_23321(), ModSounds.BLADE_IMPACT.get(),
                class_3419.field_15251, 1.5F, 0.6F + this.field_5974.method_43057() * 0.2F);
        this.method_37908().method_43128(null, this.method_23317(), this.getGroundY(), this.method_23321(), class_3417.field_14833,
                class_3419.field_15251, 0.35F, 1.6F);
        // The counted particle bursts need a class_3218, so they are skipped in any other level.
        if (this.method_37908() instanceof class_3218 sl)
        {
            sl.method_14199(ModParticles.SOUL_SPARK.get(), this.method_23317(), this.getGroundY() + 0.2, this.method_23321(), 25, 0.6, 0.1, 0.6, 0.15);
            sl.method_14199(class_2398.field_22246, this.method_23317(), this.getGroundY() + 0.1, this.method_23321(), 15, 0.5, 0.05, 0.5, 0.06);
            sl.method_14199(class_2398.field_11205, this.method_23317(), this.getGroundY() + 0.2, this.method_23321(), 10, 0.3, 0.1, 0.3, 0.3);
        }
    }

    @Override
    public boolean method_5863()
    {
        return false;
    }

    @Override
    public boolean method_5810()
    {
        return false;
    }

    @Override
    public boolean method_31746()
    {
        return false;
    }

    @Override
    public boolean method_5640(double distanceSqr)
    {
        // 96 * 96 = 9216, compared as a squared distance.
        return distanceSqr < 96 * 96;
    }

    @Override
    protected void method_5749(class_2487 tag)
    {
        // The owner is restored only when OwnerMost is present, which matches method_5652 writing
        // both halves together or neither.
        this.field_6011.method_12778(DATA_GROUND, tag.method_10583("GroundY"));
        this.field_6011.method_12778(DATA_DELAY, tag.method_10550("Delay"));
        this.ownerId = tag.method_10545("OwnerMost") ? new UUID(tag.method_10537("OwnerMost"), tag.method_10537("OwnerLeast")) : null;
        // Restored as saved, including -1 for a blade that had not landed.
        this.impactTick = tag.method_10550("ImpactTick");
        this.fallSpeed = tag.method_10583("FallSpeed");
    }

    @Override
    protected void method_5652(class_2487 tag)
    {
        // Saved as a float, the same precision as the synced field, so a round trip keeps the
        // value.
        tag.method_10548("GroundY", (float) this.getGroundY());
        tag.method_10569("Delay", this.getDelay());
        if (this.ownerId != null)
        {
            tag.method_10544("OwnerMost", this.ownerId.getMostSignificantBits());
            tag.method_10544("OwnerLeast", this.ownerId.getLeastSignificantBits());
        }
        tag.method_10569("ImpactTick", this.impactTick);
        tag.method_10548("FallSpeed", (float) this.fallSpeed);
    }

    @Override
    public class_238 method_5830()
    {
        // The y argument is the gap from the blade down to the ground, for example -6 for a blade
        // 6 above it. The x and z arguments of the next call are 2.0.
        return super.method_5830().method_1012(0, this.getGroundY() - this.method_23318(), 0).method_1009(2.0, 0, 2.0);
    }

    // --- Animation ---------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // A transition length of 3. The lambda re-reads isFalling on each call, so the fall loop
        // is chosen once the synced delay has passed.
        controllers.add(new AnimationController<>(this, "main", 3,
                state -> state.setAndContinue(this.isFalling() ? A_FALL : A_HOVER)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
}
