/*
 * Runs a hostile melee mob whose fight is a small state machine kept in the tracked DATA_ATTACK
 * value. method_5958 starts a SWING or CHOP when a visible target is within 2.7 blocks and the
 * cooldown is spent. It then counts attackTick through the attack, turns toward the target during
 * the wind-up and calls strike on the hit step. strike applies arc damage through BossHelper and,
 * on the chop, spawns debris particles. ApproachGoal walks the mob to 2.2 blocks and stops there,
 * mainAnim reads the same attack value to pick a clip, and method_6108 replaces the normal death
 * with a timed dust fade.
 */
package com.nortevex.bossmadness.entity;

import java.util.EnumSet;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GUARDIAN SOUL — a slow melee guardian that attacks only up close: a wide cleave, or an
 * overhead chop that throws up debris where the blade lands. The cleave is BLOCKABLE; the
 * chop is a GUARD BREAK.
 *
 * The damaging hit is timed inside each attack animation (attack_swing / attack_chop) so
 * collision lines up with the blade.
 */
public class GuardianSoulEntity extends class_1588 implements GeoEntity {

    /**
     * Values of DATA_ATTACK; NONE means the mob is free to move and to start a new attack.
     */
    public static final int NONE  = 0;
    public static final int SWING = 1; // wide cleave — blockable
    public static final int CHOP  = 2; // overhead chop — guard break

    /**
     * Counted in attackTick steps: the swing lands on step 10 of 20 and the chop on step 15 of 26,
     * so each blow has a recovery after it before DATA_ATTACK returns to NONE.
     */
    public static final int SWING_LEN = 20;
    public static final int SWING_HIT = 10;
    public static final int CHOP_LEN  = 26;
    public static final int CHOP_HIT  = 15;

    /**
     * method_6108 removes the body once its death counter reaches this value, and the rising dust
     * stops two steps earlier.
     */
    public static final int DEATH_TICKS = 60;

    /**
     * The variant (0, 1 or 2, rolled at spawn and saved as "Variant") picks the dust height in
     * method_5773; the attack value is tracked as well, so mainAnim can read it wherever the model
     * is animated.
     */
    private static final class_2940<Integer> DATA_VARIANT =
            class_2945.method_12791(GuardianSoulEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_ATTACK =
            class_2945.method_12791(GuardianSoulEntity.class, class_2943.field_13327);

    private static final String P = "animation.guardian_soul.";
    private static final RawAnimation A_IDLE  = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_WALK  = RawAnimation.begin().thenLoop(P + "walk");
    private static final RawAnimation A_SWING = RawAnimation.begin().thenPlay(P + "attack_swing");
    private static final RawAnimation A_CHOP  = RawAnimation.begin().thenPlay(P + "attack_chop");
    private static final RawAnimation A_DEATH = RawAnimation.begin().thenPlayAndHold(P + "death");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Steps since the current attack began; it is reset to 0 when an attack starts and only means
     * something while DATA_ATTACK is not NONE.
     */
    private int attackTick;
    /**
     * Counts down once per method_5958 call; a new attack can start only when it is 0.
     */
    private int attackCooldown;

    public GuardianSoulEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 8;
        this.method_5996(class_5134.field_47761).method_6192(1.0);
    }

    public static class_5132.class_5133 createAttributes() {
        // strike multiplies the 6.0 set here on field_23721, giving 6 per swing and 9 per chop
        // unless that attribute is changed.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.18)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23718, 0.6);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Sits above the wander goal at priority 6, so it takes over whenever method_6264 finds a
        // living target.
        this.field_6201.method_6277(2, new ApproachGoal());
        this.field_6201.method_6277(6, new class_1394(this, 0.7));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(8, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this, GuardianSoulEntity.class).method_6318());
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_VARIANT, 0);
        builder.method_56912(DATA_ATTACK, 0);
    }

    public int getVariant() { return this.field_6011.method_12789(DATA_VARIANT); }
    /**
     * The bounds 0 and 2 also apply to values read back from saved data in method_5749.
     */
    public void setVariant(int v) { this.field_6011.method_12778(DATA_VARIANT, class_3532.method_15340(v, 0, 2)); }
    public int getAttack() { return this.field_6011.method_12789(DATA_ATTACK); }
    /**
     * Only method_5958 calls this, so the attack state is driven from one place.
     */
    private void setAttack(int a) { this.field_6011.method_12778(DATA_ATTACK, a); }

    @Override
    public class_1315 method_5943(class_5425 level, class_1266 diff,
                                  class_3730 reason, @Nullable class_1315 data) {
        // Rolls one of three variants before the parent spawn logic runs.
        setVariant(level.method_8409().method_43048(3));
        return super.method_5943(level, diff, reason, data);
    }

    /** Only where no sky light reaches. */
    public static boolean checkSpawn(class_1299<GuardianSoulEntity> type, class_1936 level,
                                     class_3730 reason, class_2338 pos, class_5819 random) {
        // Besides the sky-light check at the spawn position, spawning is refused at difficulty
        // class_1267.field_5801 and must still pass the shared mob check.
        return level.method_8407() != class_1267.field_5801
                && level.method_8314(class_1944.field_9284, pos) == 0
                && class_1308.method_20636(type, level, reason, pos, random);
    }

    // ---------------- attack
    @Override
    protected void method_5958() {
        super.method_5958();
        if (attackCooldown > 0) attackCooldown--;

        int attack = getAttack();
        class_1309 target = method_5968();

        if (attack != NONE) {
            attackTick++;
            // Navigation is stopped on every step of an attack, so the goals cannot walk the mob
            // out of its swing.
            method_5942().method_6340();
            if (target != null) method_5988().method_6226(target, 30.0F, 30.0F);

            // Track the target while the blade can still turn; freeze once it commits so the hit
            // doesn't slide sideways. (12deg max yaw per tick — a wind-up turn, not a snap.)
            if (target != null && attackTick < (attack == SWING ? SWING_HIT : CHOP_HIT) - 2) {
                // Yaw toward the target from the x/z offset, converted to degrees and shifted by
                // 90. Tracking ends at attackTick 8 for the swing and 13 for the chop.
                float want = (float) (class_3532.method_15349(target.method_23321() - method_23321(), target.method_23317() - method_23317()) * 57.2957763671875) - 90.0F;
                this.method_36456(class_3532.method_15388(this.method_36454(), want, 12.0F));
                // Body and head yaw copy the new yaw, so the model faces the direction strike
                // later reads from method_36454.
                this.field_6283 = this.method_36454();
                this.field_6241 = this.method_36454();
            }

            // Each blow fires once because attackTick equals its hit step only once per attack.
            // The swing is wider (70 degree half-angle); the chop reaches further and hits harder
            // (3.1 reach, 1.5x damage, 0.9 knockback).
            if (attack == SWING && attackTick == SWING_HIT) strike(2.9, 70.0, 1.0F, 0.5, BossHelper.Guard.BLOCK);
            if (attack == CHOP  && attackTick == CHOP_HIT ) strike(3.1, 35.0, 1.5F, 0.9, BossHelper.Guard.BREAK);

            // a deep ground-shiver at the top of each blow
            if ((attack == SWING && attackTick == 7) || (attack == CHOP && attackTick == 11)) {
                this.method_5783(class_3417.field_14706, 1.0F, 0.6F + field_5974.method_43057() * 0.15F);
            }
            // At the end step the state returns to NONE and the cooldown starts, so a swing and
            // its pause take 20 steps plus that cooldown.
            if (attackTick >= (attack == SWING ? SWING_LEN : CHOP_LEN)) {
                setAttack(NONE);
                attackCooldown = 18 + field_5974.method_43048(14); // the breath between blows — it is slow, not a hose
            }
        } else if (target != null && attackCooldown == 0
                && method_5858(target) < 2.7 * 2.7 /* 2.7 block reach */ && method_6057(target)) {
            // A roll below 0.55 picks the blockable swing, otherwise the guard-breaking chop.
            setAttack(field_5974.method_43057() < 0.55F ? SWING : CHOP);
            // Must be reset here: the hit checks use ==, so a stale count would skip the hit step
            // and land no blow.
            attackTick = 0;
            this.method_5783(class_3417.field_14862.comp_349(), 1.0F, 0.6F);
        }
    }

    /** Damage everything in a forward arc (throwing up debris where the blade lands on the chop). */
    private void strike(double reach, double halfAngleDeg, float dmgMul, double knockback, BossHelper.Guard guard) {
        // The arc is measured in the horizontal plane only, from the facing that was frozen during
        // the wind-up.
        class_243 look = class_243.method_1030(0, this.method_36454());
        float dmg = (float) this.method_45325(class_5134.field_23721) * dmgMul;
        boolean any = false;
        // Candidates come from the bounding box grown by reach sideways and 1 vertically. The
        // filter skips itself, dead entities, other guardians, BossHelper allies, and players for
        // whom method_7337 or method_7325 is true.
        for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                this.method_5829().method_1009(reach, 1.0, reach),
                v -> v != this && v.method_5805() && !(v instanceof GuardianSoulEntity) && !BossHelper.isAlly(v)
                        && !(v instanceof class_1657 p && (p.method_7337() || p.method_7325())))) {
            class_243 d = e.method_19538().method_1020(this.method_19538());
            double dist = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
            // Half the target's width is added to the reach, so a wide mob whose center is
            // slightly past reach is still struck.
            if (dist > reach + e.method_17681() * 0.5) continue;
            // Angle between the facing and the direction to the target. The dot product is bounded
            // to [-1, 1] so acos stays in range, and dist is floored at 1e-4 to avoid dividing by
            // zero.
            double ang = Math.toDegrees(Math.acos(class_3532.method_15350((d.field_1352 * look.field_1352 + d.field_1350 * look.field_1350) / Math.max(1e-4, dist), -1, 1)));
            // Anything within 0.8 blocks is hit at any angle. A target 2 blocks out and 50 degrees
            // off the facing is inside the swing's 70 but outside the chop's 35.
            if (dist > 0.8 && ang > halfAngleDeg) continue;
            // Knockback and the hit sound follow only the hits that BossHelper.hurt reports as
            // landed.
            if (BossHelper.hurt(e, this.method_48923().method_48812(this), dmg, guard)) {
                any = true;
                e.method_6005(knockback, -look.field_1352, -look.field_1350);
            }
        }

        // The chop throws up debris where the blade lands.
        if (getAttack() == CHOP && this.method_37908() instanceof class_3218 sl) {
            // Two blocks ahead along the facing. The block sampled lies half a block below the
            // mob's feet, and no block particles are sent when method_26215 is true for that
            // state.
            class_243 p = this.method_19538().method_1019(look.method_1021(2.0));
            class_2680 below = this.method_37908().method_8320(class_2338.method_49637(p.field_1352, this.method_23318() - 0.5, p.field_1350));
            if (!below.method_26215()) {
                sl.method_14199(new class_2388(class_2398.field_11217, below),
                        p.field_1352, this.method_23318() + 0.1, p.field_1350, 18, 0.4, 0.05, 0.4, 0.15);
            }
            sl.method_14199(class_2398.field_23114, p.field_1352, this.method_23318() + 0.3, p.field_1350, 6, 0.4, 0.1, 0.4, 0.02);
        }
        // The sound depends on whether any target was hurt, so a miss sounds different from a hit.
        this.method_5783(any ? class_3417.field_14840 : class_3417.field_14914, 1.0F, 0.7F);
    }

    /** Walks to striking range and STOPS — it doesn't press into you. */
    private class ApproachGoal extends class_1352 {
        /**
         * Steps until the next path request. It starts at 0, so the first method_6268 call paths
         * at once, then again every 8 steps plus a random extra.
         */
        private int repath;
        ApproachGoal() { this.method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406)); }

        /**
         * Checks only for a living target, not distance; method_6268 handles stopping.
         */
        @Override public boolean method_6264() { class_1309 t = method_5968(); return t != null && t.method_5805(); }
        @Override public boolean method_6266() { return method_6264(); }
        @Override public void method_6270() { method_5942().method_6340(); }
        @Override public boolean method_38846() { return true; }

        @Override public void method_6268() {
            class_1309 t = method_5968();
            if (t == null) return;
            method_5988().method_6226(t, 30.0F, 30.0F);
            // During an attack the goal only keeps looking, since method_5958 already holds
            // navigation still.
            if (getAttack() != NONE) return;
            double d = method_5858(t);
            // Inside 2.2 blocks it stops rather than pressing in.
            if (d < 2.2 * 2.2 /* 2.2 */) { method_5942().method_6340(); return; }
            if (--repath <= 0) {
                repath = 8 + field_5974.method_43048(6);
                method_5942().method_6335(t, 1.0);
            }
        }
    }

    // its damage comes only from strike()
    @Override public boolean method_6121(class_1297 target) { return false; }

    // ---------------- death: dust rises, then it is gone.
    @Override protected void method_6108() {
        // Each side counts its own copy: the client uses it for rising dust, the server for sounds
        // and removal.
        field_6213++;
        if (method_37908().field_9236) {
            // The center rises 0.04 per step; at step 40 it is 1.0 + 40 × 0.04 = 2.6 blocks above
            // the feet.
            class_243 center = method_19538().method_1031(0, 1.0 + field_6213 * 0.04, 0);
            // Dust is emitted only for steps 23 through 57.
            if (field_6213 > 22 && field_6213 < DEATH_TICKS - 2) {
                for (int i = 0; i < 2; i++) {
                    method_37908().method_8406(class_2398.field_22246,
                            center.field_1352 + (field_5974.method_43058() - 0.5) * 0.4,
                            method_23318() + 1.2 + (field_6213 - 22) * 0.110,
                            center.field_1350 + (field_5974.method_43058() - 0.5) * 0.4,
                            0, 0.06, 0);
                }
                // Every third step in that window adds one more particle, placed higher up.
                if (field_6213 % 3 == 0) {
                    method_37908().method_8406(class_2398.field_23114, center.field_1352, method_23318() + 1.4 + (field_6213 - 22) * 0.10,
                            center.field_1350, 0, 0.05, 0);
                }
            }
        } else {
            if (field_6213 == 18) this.method_5783(class_3417.field_21866.comp_349(), 1.2F, 0.5F); // it comes apart
            if (field_6213 == 24) this.method_5783(class_3417.field_23060.comp_349(), 2.0F, 0.8F); // the last creak
            if (field_6213 == 30) this.method_5783(class_3417.field_38831, 0.5F, 2.0F);            // the motes let go
        }
        // Removal happens once, on the server, and only if the entity is not already removed; the
        // level event is sent before the discard.
        if (field_6213 >= DEATH_TICKS && !method_37908().field_9236 && !method_31481()) {
            method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    @Override protected boolean method_27071() { return false; }
    @Override protected void method_6099(class_3218 l, class_1282 s, boolean hit) {}

    // sounds — a tight stone speak, deep as the floor.
    @Override protected class_3414 method_5994() { return class_3417.field_23060.comp_349(); }
    @Override public int method_5970() { return 160; }
    @Override protected class_3414 method_6011(class_1282 s) { return class_3417.field_14959; }
    @Override protected class_3414 method_6002() { return class_3417.field_14862.comp_349(); }
    @Override public float method_6017() { return 0.6F + field_5974.method_43057() * 0.15F; }
    @Override protected void method_5712(class_2338 pos, class_2680 state) {
        method_5783(class_3417.field_15191.comp_349(), 0.35F, 0.5F);
    }

    @Override public void method_5773() {
        super.method_5773();
        // Runs on the client only, every fifth step, while alive.
        if (method_37908().field_9236 && method_5805() && field_6012 % 5 == 0) {
            // a slow sigh of dust — it is a stone that remembers
            double y = getVariant() == 0 ? 1.95 : getVariant() == 1 ? 1.2 : 1.75;
            class_243 forward = class_243.method_1030(0, field_6283).method_1021(getVariant() == 0 ? 0 : 0.25);
            method_37908().method_8406(class_2398.field_22246,
                    method_23317() + forward.field_1352 + (field_5974.method_43058() - 0.5) * 0.15,
                    method_23318() + y,
                    method_23321() + forward.field_1350 + (field_5974.method_43058() - 0.5) * 0.15,
                    0, 0.02, 0);
        }
    }

    /**
     * Only the variant is saved; the attack value, attackTick and cooldown start fresh after a
     * reload.
     */
    @Override public void method_5652(class_2487 tag) { super.method_5652(tag); tag.method_10569("Variant", getVariant()); }
    @Override public void method_5749(class_2487 tag) { super.method_5749(tag); setVariant(tag.method_10550("Variant")); }

    // ---------------- animation
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Clips blend over 4 ticks.
        controllers.add(new AnimationController<>(this, "main", 4, this::mainAnim));
    }

    private PlayState mainAnim(AnimationState<GuardianSoulEntity> st) {
        // Death comes first so the held death pose stays during the dust fade; otherwise the
        // attack value picks the clip, then movement picks walk or idle.
        if (method_29504()) return st.setAndContinue(A_DEATH);
        int attack = getAttack();
        if (attack == SWING) return st.setAndContinue(A_SWING);
        if (attack == CHOP)  return st.setAndContinue(A_CHOP);
        return st.setAndContinue(st.isMoving() ? A_WALK : A_IDLE);
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
