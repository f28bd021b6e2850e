/*
 * A ghost mob tied by UUID to a LockedKnightEntity. On the client it only emits particles. On the
 * server each tick first looks up the owner and vanishes if the owner is missing or dead. It then
 * runs one of three phases chosen by its life counter: a 14-tick glide on its spawn momentum,
 * roaming toward random points around the knight, and from LIFETIME on a flight back that calls
 * onSpiritReturned on arrival. The tick sets the velocity, and travel applies it with no gravity
 * or pathing. Dying from damage calls onSpiritKilled on the owner.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A spirit bound to a Locked Knight. It roams around its owner for
 * {@link #LIFETIME} ticks, then flies back to it; if killed first, the
 * owner is notified. It vanishes when its owner is gone.
 */
public class WanderingSpiritEntity extends class_1308 implements GeoEntity {

    /**
     * 300 ticks is 15 seconds at 20 ticks per second. Only server ticks with a living owner count
     * toward it.
     */
    public static final int LIFETIME = 300;

    private static final RawAnimation A_IDLE = RawAnimation.begin()
            .thenLoop("animation.wandering_spirit.idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set only by setOwner. While it is null, owner() returns null and the spirit vanishes on its
     * first server tick.
     */
    @Nullable private UUID ownerId;
    private int life;
    /**
     * Stays null until the first roaming tick picks a point. It is never cleared afterward.
     */
    private class_243 wanderTarget;

    public WanderingSpiritEntity(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        // With no gravity and noClip set, its motion comes only from the velocity chosen in the
        // tick.
        this.method_5875(true);
        this.field_5960 = true;
        this.method_5971();
        // Zero experience is set, so the spirit drops none.
        this.field_6194 = 0;
    }

    /**
     * Max health 10, movement speed 0.1 and flying speed 0.1.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10.0D)
                .method_26868(class_5134.field_23719, 0.1D)
                .method_26868(class_5134.field_23720, 0.1D);
    }

    /**
     * Only the UUID is stored. The knight is looked up again on every server tick through owner().
     */
    public void setOwner(LockedKnightEntity owner) {
        this.ownerId = owner.method_5667();
        this.method_5834(true);
    }

    @Nullable
    private LockedKnightEntity owner() {
        // Always null on the client, since the lookup needs the server world.
        if (this.ownerId == null || !(this.method_37908() instanceof class_3218 sl)) return null;
        class_1297 e = sl.method_14190(this.ownerId);
        // A dead knight counts as gone, so its spirits vanish the next tick.
        return (e instanceof LockedKnightEntity knight && knight.method_5805()) ? knight : null;
    }

    /**
     * Stays true from the tick life reaches LIFETIME onward, because life keeps increasing.
     */
    public boolean isReturning() {
        return this.life >= LIFETIME;
    }

    @Override
    public void method_5773() {
        // noClip is set again before the base tick on every tick.
        this.field_5960 = true;
        super.method_5773();
        class_1937 level = this.method_37908();

        if (level.field_9236) {
            // A spark every other tick, plus smoke on about one tick in six. The client then
            // returns before any movement logic.
            if (this.field_6012 % 2 == 0) {
                level.method_8406(ModParticles.SOUL_SPARK.get(),
                        this.method_23322(0.4), this.method_23319(), this.method_23325(0.4),
                        0, 0.01, 0);
            }
            if (this.field_5974.method_43048(6) == 0) {
                level.method_8406(class_2398.field_23114, this.method_23322(0.3), this.method_23319(),
                        this.method_23325(0.3), 0, 0.02, 0);
            }
            return;
        }

        LockedKnightEntity knight = this.owner();
        if (knight == null) {
            // Orphaned (master despawned/slain) — vanish quietly.
            this.vanish();
            return;
        }
        // Incremented only after the owner check, so an orphaned spirit never ages.
        this.life++;

        class_243 delta;
        // Covers life 1 through 14. Scaling by 0.9 per tick, a spawn speed of 1.0 falls to about
        // 0.23 after 14 ticks.
        if (this.life < 15) {
            // Materialization: keep the spawn momentum, slowing.
            delta = this.method_18798().method_1021(0.9);
        } else if (!this.isReturning()) {
            // Roam: re-pick a jittery point in a bubble around the Knight and
            // steer for it. Close on it (or tiring of it) → pick a fresh one.
            if (this.wanderTarget == null || this.life % 50 == 0
                    || this.method_19538().method_1025(this.wanderTarget) < 1.0) {
                // A random angle over a full circle in radians.
                double angle = this.field_5974.method_43058() * 6.2831854820251465;
                // The point lies 5 to 12 blocks away horizontally and 1.5 to 4.5 blocks above the
                // knight's position when it is picked. A new one is chosen every 50 ticks or once
                // the spirit is within 1 block of it.
                double dist = 5.0 + this.field_5974.method_43058() * 7.0;
                this.wanderTarget = knight.method_19538().method_1031(
                        Math.cos(angle) * dist,
                        1.5 + this.field_5974.method_43058() * 3.0,
                        Math.sin(angle) * dist);
            }
            class_243 toward = this.wanderTarget.method_1020(this.method_19538());
            // The length check avoids normalizing a near-zero vector when the spirit is already at
            // the target.
            class_243 pull = toward.method_1027() > 1.0e-4
                    ? toward.method_1029().method_1021(0.085) : class_243.field_1353;
            // Each tick, 8% of the velocity is blended toward a pull of length 0.085, so speed
            // creeps up. From rest, the first tick reaches 0.0068, and the speed approaches 0.085.
            delta = this.method_18798().method_35590(pull, 0.08);
        } else {
            // The equality holds only on the first returning tick, so the cue plays once.
            if (this.life == LIFETIME) {
                this.method_5783(class_3417.field_23060.comp_349(), 1.5F, 1.4F);
            }
            // Aims at a point 1.65 above the knight's feet.
            class_243 toKnight = knight.method_19538().method_1031(0, 1.65, 0).method_1020(this.method_19538());
            if (toKnight.method_1033() < 1.2) {
                // Arriving discards the spirit without killing it, so onSpiritKilled is not
                // called.
                knight.onSpiritReturned();
                this.method_31472();
                return;
            }
            // Blends 20% per tick toward a speed of 0.45 straight at the aim point.
            delta = this.method_18798().method_35590(toKnight.method_1029().method_1021(0.45), 0.2);
        }
        this.method_18799(delta);
        // Yaw changes only while there is horizontal motion. atan2(z, x) in degrees minus 90 gives
        // the facing; moving toward +z yields 90 − 90 = 0.
        if (delta.method_37268() > 1.0e-4) {
            float targetYaw = (float) (class_3532.method_15349(delta.field_1350, delta.field_1352) * 57.2957763671875)
                    - 90.0F;
            // Steps the yaw at most 10 degrees per tick toward the heading, and copies it to the
            // body and head yaw.
            this.method_36456(class_3532.method_15388(this.method_36454(), targetYaw, 10.0F));
            this.field_6283 = this.method_36454();
            this.field_6241 = this.method_36454();
        }
    }

    /** Ghost movement: flies wherever velocity says — no gravity, no pathing. */
    @Override
    public void method_6091(class_243 travelVector) {
        // travelVector is ignored. The spirit moves by exactly its current velocity, with no
        // friction applied here.
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    /**
     * Unlike death, vanishing neither notifies the owner nor runs the death handler.
     */
    private void vanish() {
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 0.3, this.method_23321(),
                    12, 0.2, 0.2, 0.2, 0.03);
        }
        this.method_31472();
    }

    // ===================== Damage handling =====================

    /** Tagged damage always applies; allies and damage without any source entity are ignored. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage carrying the tag skips the ally and source checks below.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        class_1297 attacker = source.method_5529();
        if (attacker != null && BossHelper.isAlly(attacker)) return false;
        // Damage with neither an attacker nor a direct source entity is ignored.
        if (attacker == null && source.method_5526() == null) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        // Runs only on the server. The owner is notified before the base death logic.
        if (!this.method_37908().field_9236) {
            LockedKnightEntity knight = this.owner();
            if (knight != null) knight.onSpiritKilled();
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.SPIRIT_DEATH.get(), class_3419.field_15251, 2.0F, 1.0F);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15081, class_3419.field_15251, 1.0F, 0.6F);
            if (this.method_37908() instanceof class_3218 sl) {
                sl.method_14199(ModParticles.SOUL_SPARK.get(), this.method_23317(),
                        this.method_23318() + 0.35, this.method_23321(), 40, 0.3, 0.3, 0.3, 0.3);
                sl.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 0.35,
                        this.method_23321(), 15, 0.3, 0.3, 0.3, 0.05);
            }
        }
        super.method_6078(source);
    }

    /** Removed right away on death instead of playing out the death animation. */
    @Override
    protected void method_6108() {
        // Removes the spirit once, on the server, with the KILLED reason. No post-death ticks run.
        if (!this.method_37908().field_9236 && !this.method_31481()) {
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14812;
    }

    @Override
    public float method_6017() {
        return 0.6F;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Nullable
    @Override
    protected class_3414 method_6002() {
        return null; // method_6078 plays the proper farewell
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_6087(class_1297 other) {}

    @Override
    public boolean method_5675() {
        return false;
    }

    /**
     * The spirit is never despawned for its distance from players. It leaves only through the
     * paths in this class.
     */
    @Override
    public boolean method_5974(double distance) {
        return false;
    }

    @Override
    public boolean method_5931() {
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        return false;
    }

    @Override
    public boolean method_37222(class_1293 effect, @Nullable class_1297 source) {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    public boolean method_6101() {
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
