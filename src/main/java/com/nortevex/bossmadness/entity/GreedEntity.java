/*
 * Runs a boss mob whose server tick, method_5958, advances a synced integer state plus a local
 * stateTick counter and hands control to one tick method per state. Each state method times its
 * sounds, particles, hits and spike scheduling off exact stateTick values, then returns to IDLE
 * through toIdle with a cooldown. In IDLE the mob paths toward its target, and once attackCooldown
 * runs out chooseAttack makes a distance-weighted random pick that excludes the previous attack.
 * Spike attacks only queue PendingSpike records, which tickPendingSpikes turns into
 * GoldSpikeEntity instances when their tick arrives. The synced state, phase-two, rush and dormant
 * flags feed the server boss bar and the client particles and GeckoLib animation choice.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2392;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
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
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Greed boss: a GeckoLib-animated entity driven by a server-side attack
 * state machine, with a custom boss bar and an optional dormant state in which
 * it sleeps until woken.
 */
public class GreedEntity extends class_1588 implements GeoEntity {

    // ── FSM states (synced) ──────────────────────────────────────────────────
    public static final int SPAWNING   = 0;  // emerging from the ground
    /**
     * These values are the DATA_STATE payload and the case labels in method_5958, mainAnim and
     * updateBossBar. A new state needs a branch in each of them. Otherwise method_5958 does
     * nothing for it, and mainAnim falls to the walk/idle default.
     */
    public static final int IDLE       = 1;  // pursuit
    public static final int POUND      = 2;  // close-range AoE slam
    public static final int SPIKES     = 3;  // forward spike line
    public static final int SWIPE      = 4;  // front sweep
    public static final int THROW      = 5;  // gold boulder volley
    public static final int PULL       = 6;  // siphon-and-slam (vacuum → detonate)
    public static final int CROWN      = 7;  // radial spike crown
    public static final int CHARGE     = 8;  // telegraphed straight-line rush
    public static final int PHASE_SHIFT= 9;  // transition into phase 2
    /**
     * DYING is set only by method_6078 on the server. method_5958's switch has no case for it, so
     * the death sequence is driven by method_6108 instead.
     */
    public static final int DYING      = 10;

    /**
     * MAX_HP feeds createAttributes. PHASE_TWO_HEALTH is half of it and is compared against
     * method_6032 both for the phase trigger and for the heal-back check.
     */
    public static final float MAX_HP = 400.0F;
    public static final float PHASE_TWO_HEALTH = 200.0F;
    /**
     * method_6108 compares its own counter against this value to fire the final burst and remove
     * the entity.
     */
    public static final int DEATH_TICKS = 100;

    /**
     * The state is synced so that mainAnim and method_5773 on the client can follow the server's
     * state machine without running it.
     */
    private static final class_2940<Integer> DATA_STATE =
            class_2945.method_12791(GreedEntity.class, class_2943.field_13327);
    /**
     * The flag is set only at tick 20 of PHASE_SHIFT. It is cleared when the boss heals back past
     * the threshold while idle, and method_5749 restores it from the save.
     */
    private static final class_2940<Boolean> DATA_PHASE2 =
            class_2945.method_12791(GreedEntity.class, class_2943.field_13323);
    /** True during the charge rush, after the wind-up. */
    private static final class_2940<Boolean> DATA_RUSH =
            class_2945.method_12791(GreedEntity.class, class_2943.field_13323);

    // ── Animations ───────────────────────────────────────────────────────────
    private static final String P = "animation.greed.";
    private static final RawAnimation A_IDLE       = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_WALK       = RawAnimation.begin().thenLoop(P + "walk");
    private static final RawAnimation A_SPAWN      = RawAnimation.begin().thenPlay(P + "spawn").thenLoop(P + "idle");
    /**
     * Read on both sides: method_5958 skips combat while it is set, mainAnim freezes the
     * animation, method_5773 skips client particles, and method_5837 passes its inverse to the
     * bar.
     */
    private static final class_2940<Boolean> DATA_DORMANT =
            class_2945.method_12791(GreedEntity.class, class_2943.field_13323);
    /**
     * Played with speed 0 by mainAnim, so a dormant boss stays in the spawn pose instead of
     * playing it.
     */
    private static final RawAnimation A_DORMANT    = RawAnimation.begin().thenPlayAndHold(P + "spawn");
    private static final RawAnimation A_POUND      = RawAnimation.begin().thenPlay(P + "pound").thenLoop(P + "idle");
    private static final RawAnimation A_SPIKES     = RawAnimation.begin().thenPlay(P + "spike_slam").thenLoop(P + "idle");
    private static final RawAnimation A_SWIPE      = RawAnimation.begin().thenPlay(P + "swipe").thenLoop(P + "idle");
    private static final RawAnimation A_THROW      = RawAnimation.begin().thenPlay(P + "throw").thenLoop(P + "idle");
    private static final RawAnimation A_PULL       = RawAnimation.begin().thenPlay(P + "pull").thenLoop(P + "idle");
    private static final RawAnimation A_CROWN      = RawAnimation.begin().thenPlay(P + "crown").thenLoop(P + "idle");
    /**
     * Held until DATA_RUSH turns true at wind-up tick 19; mainAnim then switches to the looping
     * A_CHARGE.
     */
    private static final RawAnimation A_CHARGE_WIND= RawAnimation.begin().thenPlayAndHold(P + "charge_windup");
    private static final RawAnimation A_CHARGE     = RawAnimation.begin().thenLoop(P + "charge");
    private static final RawAnimation A_PHASE      = RawAnimation.begin().thenPlay(P + "phase_shift").thenLoop(P + "idle");
    private static final RawAnimation A_DEATH      = RawAnimation.begin().thenPlayAndHold(P + "death");

    // Block-break particles used by the stone and gold effects.
    private static final class_2388 BLACKSTONE =
            new class_2388(class_2398.field_11217, class_2246.field_23880.method_9564());
    private static final class_2388 GOLD =
            new class_2388(class_2398.field_11217, class_2246.field_10205.method_9564());
    private static final class_2388 NETHERRACK =
            new class_2388(class_2398.field_11217, class_2246.field_10515.method_9564());

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Players are attached and detached in method_5837 and method_5742. updateBossBar rewrites its
     * progress, color and style each awake server tick, and method_6108 overrides them during
     * death.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
            class_2561.method_43471("entity.bossmadness.greed"),
            class_1259.class_1260.field_5785, class_1259.class_1261.field_5795
    ).method_5406(false);

    // ── Server-side AI state ─────────────────────────────────────────────────
    private int stateTick;
    /**
     * Counted down only in tickIdle. After spawning, toIdle(30) overwrites it, so this initial 40
     * matters only when method_5749 jumps straight to IDLE, since setState leaves the cooldown
     * untouched.
     */
    private int attackCooldown = 40;
    /**
     * The value -1 matches no state constant, so the first pick excludes nothing.
     */
    private int lastAttack = -1;
    /**
     * A countdown: the path is recomputed when it reaches zero or below, then reset to 10. A
     * distant target is therefore re-pathed at most every 10 idle ticks. Starting at 0 makes the
     * first far tick re-path at once.
     */
    private int repath;
    /**
     * Set when the phase shift is entered and cleared when it finishes or when the boss heals
     * back. It stops the health check in method_5958 from re-entering PHASE_SHIFT on every tick
     * during ticks 1–19, before DATA_PHASE2 becomes true.
     */
    private boolean pendingPhase;
    /**
     * Locked once at charge wind-up tick 19 and reused for the rush's velocity, yaw and knockback.
     * It starts as the constant zero vector field_1353.
     */
    private class_243 chargeDir = class_243.field_1353;
    /**
     * Holds method_5628 ids of victims already struck in the current charge. setState clears it,
     * so each new state starts empty.
     */
    private final List<Integer> hitOnce = new ArrayList<>();
    /** Queued spikes, spawned at their scheduled tick. */
    private record PendingSpike(double x, double z, double refY, int at, float damage) {}
    /**
     * A server-side queue that method_5652 does not write, so queued spikes are not kept across a
     * save. method_6078 empties it so no spikes appear after death.
     */
    private final List<PendingSpike> pending = new ArrayList<>();

    public GreedEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 0;
        this.method_5971();
        this.method_5996(class_5134.field_47761).method_6192(1.5); // step height
        this.field_5985 = true;
    }

    /**
     * The MAX_HP constant is passed as the field_23716 attribute value; the remaining attributes
     * are fixed numbers.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, MAX_HP)
                .method_26868(class_5134.field_23719, 0.17)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23721, 12)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23724, 6.0);
    }

    @Override
    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    // ── Dormancy ─────────────────────────────────────────────────────────────

    public boolean isDormant() { return this.field_6011.method_12789(DATA_DORMANT); }

    /**
     * Cleared in method_5958 when BossHelper.tickDormant returns false, and in method_5643 on the
     * server when the damage source has a method_5529 entity.
     */
    public void setDormant(boolean d) { this.field_6011.method_12778(DATA_DORMANT, d); }

    @Override
    public boolean method_5767() {
        // A dormant titan is invulnerable until woken.
        return isDormant() || super.method_5767();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Fresh entities start in SPAWNING with every flag false. method_5749 may override these
        // values from saved data after construction.
        builder.method_56912(DATA_DORMANT, false);
        builder.method_56912(DATA_STATE, SPAWNING);
        builder.method_56912(DATA_PHASE2, false);
        builder.method_56912(DATA_RUSH, false);
    }

    public int getState() { return this.field_6011.method_12789(DATA_STATE); }

    public boolean isPhase2() { return this.field_6011.method_12789(DATA_PHASE2); }

    /**
     * Every state change goes through here. Resetting stateTick, the rush flag and hitOnce
     * together is what lets each state method test absolute tick numbers and hit each victim once
     * per state.
     */
    private void setState(int s) {
        this.field_6011.method_12778(DATA_STATE, s);
        this.field_6011.method_12778(DATA_RUSH, false);
        this.stateTick = 0;
        this.hitOnce.clear();
    }

    /**
     * Callers pass the ticks to wait in IDLE before chooseAttack runs again.
     */
    private void toIdle(int cd) { setState(IDLE); this.attackCooldown = cd; }

    /**
     * Phase one waits 34 plus method_43048(18) ticks, and phase two waits 20 plus
     * method_43048(14), so attacks come faster after the phase shift.
     */
    private int cooldown() { return isPhase2() ? 20 + this.field_5974.method_43048(14) : 34 + this.field_5974.method_43048(18); }

    /**
     * Used by method_5643 to refuse damage, and by the phase trigger, so a health drop during
     * spawn, shift or death never starts a new shift.
     */
    private boolean invulnerableState() {
        int s = getState();
        return s == SPAWNING || s == PHASE_SHIFT || s == DYING;
    }

    // ── AI tick (server) ─────────────────────────────────────────────────────

    @Override
    protected void method_5958() {
        super.method_5958();
        // Regeneration is paused while the boss is spawning, dying or dormant.
        BossHelper.tickRegen(this, getState() != SPAWNING && getState() != DYING && !isDormant());
        // If it regenerates back above the phase-two threshold while idle, drop
        // back to phase one so the phase shift can trigger again.
        if (isPhase2() && getState() == IDLE && BossHelper.healedPast(this, PHASE_TWO_HEALTH)) {
            this.field_6011.method_12778(DATA_PHASE2, false);
            this.pendingPhase = false;
        }
        if (isDormant()) {
            // tickDormant returning false means wake. The boss then runs the rest of this same
            // tick as awake.
            if (!BossHelper.tickDormant(this)) {
                setDormant(false);
            } else {
                this.bossEvent.method_14091(false);
                return;                       // still asleep — no combat this tick
            }
        }
        // method_14091 gets false while asleep and true otherwise; method_5837 uses the same rule
        // for players who join the bar.
        this.bossEvent.method_14091(true);

        // Incremented before dispatch. A state entered through setState, which sets 0, therefore
        // sees stateTick 1 on its first handled tick.
        this.stateTick++;
        class_1309 target = method_5968();
        // 48 * 48 is compared with method_5858, a squared distance, so targets beyond 48 blocks
        // are dropped, as are targets that BossHelper.isValidVictim rejects.
        if (target != null && (!BossHelper.isValidVictim(target) || method_5858(target) > 48 * 48)) {
            method_5980(null);
            target = null;
        }

        int st = getState();
        // Outside IDLE, path following is stopped each tick so attack movement such as the charge
        // rush is not fought by navigation.
        if (st != IDLE) {
            method_5942().method_6340();
        }

        switch (st) {
            case SPAWNING -> tickSpawning();
            case IDLE -> tickIdle(target);
            case POUND -> tickPound(target);
            case SPIKES -> tickSpikes(target);
            case SWIPE -> tickSwipe(target);
            case THROW -> tickThrow(target);
            case PULL -> tickPull(target);
            case CROWN -> tickCrown(target);
            case CHARGE -> tickCharge(target);
            case PHASE_SHIFT -> tickPhaseShift();
            default -> { }
        }

        // Runs after the state switch. A spike scheduled with delay 0 during this tick therefore
        // spawns in this same call.
        tickPendingSpikes();

        // Checked after the state tick, and it overrides whatever state was active. A boss
        // dropping to 200 HP mid-attack abandons that attack for PHASE_SHIFT, unless it is
        // spawning, shifting or dying.
        if (!isPhase2() && method_6032() <= PHASE_TWO_HEALTH && !pendingPhase && !invulnerableState()) {
            pendingPhase = true;
            setState(PHASE_SHIFT);
        }

        updateBossBar();
    }

    // ── AI helpers ───────────────────────────────────────────────────────────

    private void stopMoving() {
        // Only horizontal velocity is zeroed; the vertical component is kept, so the boss still
        // falls or lands normally.
        class_243 v = method_18798();
        method_18800(0, v.field_1351, 0);
    }

    private void faceTarget(@Nullable class_1297 t, float turn) {
        if (t == null) return;
        // atan2 of the z and x offsets, times 57.29…, converts radians to degrees; subtracting 90
        // turns that into the yaw convention used by look().
        float yaw = (float) (class_3532.method_15349(t.method_23321() - method_23321(), t.method_23317() - method_23317()) * 57.2957763671875) - 90F;
        // The result is written into three fields so the body and head angles match the turned
        // yaw.
        float r = class_3532.method_15388(this.method_36454(), yaw, turn);
        this.method_36456(r);
        this.field_6283 = r;
        this.field_6241 = r;
    }

    /**
     * A horizontal unit vector from the current yaw, with pitch 0, so look() is always level.
     */
    private class_243 look() { return class_243.method_1030(0, this.method_36454()); }

    /** Right-hand direction on the ground plane (perpendicular to look). */
    private class_243 right() { class_243 l = look(); return new class_243(-l.field_1350, 0, l.field_1352); }

    // ── Effect helpers ───────────────────────────────────────────────────────

    private void particles(class_2394 p, class_243 pos, int count, double sx, double sy, double sz, double speed) {
        // Only spawns on a class_3218 level; on the other side this call does nothing.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(p, pos.field_1352, pos.field_1351, pos.field_1350, count, sx, sy, sz, speed);
        }
    }

    private void sound(class_3414 s, float vol, float pitch) {
        // Played 2 blocks above the feet, from the same source category field_15251 that every
        // sound in this class uses.
        this.method_37908().method_43128(null, method_23317(), method_23318() + 2.0, method_23321(), s, class_3419.field_15251, vol, pitch);
    }

    /** A ring of stone and gold particles on the ground at `radius`. */
    private void ringFx(double radius, int count) {
        if (!(this.method_37908() instanceof class_3218 sl)) return;
        for (int i = 0; i < count; i++) {
            // Evenly spaced angles: with count 18, points are 20° apart.
            double a = i * 6.2831855F / count;
            double x = method_23317() + Math.cos(a) * radius;
            double z = method_23321() + Math.sin(a) * radius;
            // Searches down up to 6 from 2 blocks above the boss, with the boss's own Y as the
            // fallback. Each particle sits on local terrain even on uneven ground.
            double g = BossHelper.groundBelow(this.method_37908(), x, method_23318() + 2.0, z, 6, method_23318());
            // Every third point uses gold, the rest blackstone; even-indexed points also get one
            // extra field_17430 particle.
            sl.method_14199(i % 3 == 0 ? GOLD : BLACKSTONE, x, g + 0.1, z, 2, 0.2, 0.05, 0.2, 0.15);
            if (i % 2 == 0) sl.method_14199(class_2398.field_17430, x, g + 0.2, z, 1, 0.1, 0.05, 0.1, 0.01);
        }
    }

    /** Shared impact burst; `scale` sizes the particle amount and spread. */
    private void slamFx(class_243 c, float scale) {
        // At scale 1.4 this gives 112 blackstone, 56 gold and 11 field_11239 particles. The
        // field_11236 count stays at 2 whatever the scale.
        particles(BLACKSTONE, c, (int) (80 * scale), 1.5 * scale, 0.2, 1.5 * scale, 0.3);
        particles(GOLD, c, (int) (40 * scale), 1.2 * scale, 0.2, 1.2 * scale, 0.3);
        particles(class_2398.field_11236, c, 2, 0.6, 0.1, 0.6, 0);
        particles(class_2398.field_11239, c, (int) (8 * scale), 0.8, 0.1, 0.8, 0);
        this.method_37908().method_43128(null, c.field_1352, c.field_1351, c.field_1350, ModSounds.GR_POUND.get(), class_3419.field_15251,
                2.5F, 0.6F + this.field_5974.method_43057() * 0.1F);
        this.method_37908().method_43128(null, c.field_1352, c.field_1351, c.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251,
                1.2F, 0.7F);
    }

    private void scheduleSpike(double x, double z, double refY, int delay, float dmg) {
        // The stored time is absolute, field_6012 plus delay, so it does not depend on stateTick
        // and survives state changes.
        pending.add(new PendingSpike(x, z, refY, this.field_6012 + delay, dmg));
    }

    private void tickPendingSpikes() {
        var it = pending.iterator();
        while (it.hasNext()) {
            PendingSpike p = it.next();
            // Entries whose time has not come are skipped but kept. Removal goes through the
            // iterator so the list can shrink mid-loop.
            if (this.field_6012 < p.at()) continue;
            it.remove();
            // Searches down from 3 blocks above the recorded height, up to 9, with NaN as the
            // fallback. When no ground is found, the spike is dropped instead of floating.
            double g = BossHelper.groundBelow(this.method_37908(), p.x(), p.refY() + 3.0, p.z(), 9, Double.NaN);
            if (Double.isNaN(g)) continue;
            GoldSpikeEntity s = new GoldSpikeEntity(this.method_37908(), this, p.damage());
            s.method_5814(p.x(), g, p.z());
            this.method_37908().method_8649(s);
        }
    }

    /** A line of spikes along `dir`, each placed on the ground below it. */
    private void spikeLine(class_243 dir, int count, double step, int delayStep, float dmg) {
        // Spikes begin 2.5 blocks out. With count 14, step 1.25 and delayStep 2, the last spike
        // lands 2.5 + 13·1.25 = 18.75 blocks away, 26 ticks after the first.
        class_243 start = this.method_19538().method_1019(dir.method_1021(2.5));
        for (int i = 0; i < count; i++) {
            class_243 p = start.method_1019(dir.method_1021(i * step));
            scheduleSpike(p.field_1352, p.field_1350, method_23318(), i * delayStep, dmg);
        }
    }

    /** A radial crown of spikes at `radius`, with a random angular offset. */
    private void spikeRing(double radius, int delay, float dmg) {
        // Keeps spikes about 1.6 blocks apart along the circle, with at least 6. Radius 3 gives
        // round(18.85/1.6) = 12 spikes, and radius 10.5 gives 41.
        int n = Math.max(6, (int) Math.round(6.2831855F * radius / 1.6));
        // A random rotation per ring, so gaps do not line up between rings or repeat between
        // casts.
        double off = this.field_5974.method_43058() * 6.2831855F;
        for (int i = 0; i < n; i++) {
            double a = off + i * 6.2831855F / n;
            scheduleSpike(method_23317() + Math.cos(a) * radius, method_23321() + Math.sin(a) * radius, method_23318(), delay, dmg);
        }
    }

    // ── States ───────────────────────────────────────────────────────────────

    private void tickSpawning() {
        // Timeline: spawn sound at 1, ground effects on even ticks below 52, emergence burst at
        // 52, roar at 60, IDLE at 90.
        stopMoving();
        if (this.stateTick == 1) {
            sound(ModSounds.GR_SPAWN.get(), 2.5F, 0.6F);
        }
        // Even ticks 2..50 each draw a ring of random radius between 2 and 3.5. Ticks divisible by
        // 8 also add the rumble sound.
        if (this.stateTick < 52 && this.stateTick % 2 == 0) {
            double r = 2.0 + this.field_5974.method_43058() * 1.5;
            ringFx(r, 10);
            particles(this.field_5974.method_43056() ? NETHERRACK : BLACKSTONE,
                    this.method_19538().method_1031(0, 0.3, 0), 12, 1.5, 0.3, 1.5, 0.25);
            if (this.stateTick % 8 == 0) {
                sound(class_3417.field_21924, 2.0F, 0.5F);
            }
        }
        if (this.stateTick == 52) {
            // Emergence burst knocks nearby victims away.
            slamFx(this.method_19538().method_1031(0, 0.2, 0), 1.2F);
            // The box is the hitbox grown by 5 on every axis, filtered by
            // BossHelper.isValidVictim.
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(5.0), BossHelper::isValidVictim)) {
                class_243 k = e.method_19538().method_1020(this.method_19538());
                // k points from the boss to the victim and is passed negated to method_6005.
                e.method_6005(1.2, -k.field_1352, -k.field_1350);
            }
        }
        if (this.stateTick == 60) {
            sound(ModSounds.GR_ROAR.get(), 3.0F, 0.6F);
        }
        if (this.stateTick >= 90) {
            toIdle(30);
        }
    }

    private void tickIdle(@Nullable class_1309 target) {
        // Without a target, the boss stands still and attackCooldown is not counted down.
        if (target == null) {
            method_5942().method_6340();
            return;
        }
        faceTarget(target, 6F);
        this.method_5988().method_6226(target, 10F, 10F);

        // Real distance, not squared, because chooseAttack's weights use block thresholds.
        double d = Math.sqrt(this.method_5858(target));
        // Close in until within 4.5 blocks.
        if (d > 4.5) {
            if (--this.repath <= 0) {
                this.method_5942().method_6335(target, isPhase2() ? 1.25 : 1.0);
                this.repath = 10;
            }
        } else {
            method_5942().method_6340();
        }

        // A pre-decrement, so a cooldown of 30 runs chooseAttack on the 30th idle tick with a
        // target.
        if (--this.attackCooldown > 0) return;
        chooseAttack(target, d);
    }

    /**
     * Weighted pick example: at d = 5 in phase one, the weights are POUND 5, SPIKES 5, SWIPE 7 and
     * the rest 0, for a total of 17. A roll of 0–4 picks POUND, 5–9 SPIKES and 10–16 SWIPE. Had
     * SWIPE been the last attack, its weight would be 0 and the total 10.
     */
    private void chooseAttack(class_1309 target, double d) {
        boolean p2 = isPhase2();
        int[] attacks = { POUND, SPIKES, SWIPE, THROW, PULL, CROWN, CHARGE };
        int[] w = {
                d < 9 ? 5 : 0,                              // POUND rewards closing in
                d > 4 ? 5 : 1,                              // SPIKES: ranged punish
                d < 6 ? 7 : 0,                              // SWIPE: close pressure
                d > 7 ? 4 : 0,                              // THROW ranged volley
                (d > 5 && d < 17 ? 3 : 0),                  // PULL: mid-range siphon
                p2 && d < 11 ? 4 : 0,                       // CROWN: phase 2
                p2 && d > 7 ? 4 : 0                         // CHARGE: phase 2 gap-closer
        };
        int total = 0;
        for (int i = 0; i < w.length; i++) {
            // Zeroing the previous attack prevents repeats. At distances where it was the only
            // option, the total becomes 0.
            if (attacks[i] == this.lastAttack) w[i] = 0;
            total += w[i];
        }
        // When nothing qualifies, the boss retries after 10 ticks instead of forcing an attack.
        if (total <= 0) { this.attackCooldown = 10; return; }
        int r = this.field_5974.method_43048(total);
        int chosen = SPIKES;
        for (int i = 0; i < w.length; i++) {
            // Walks the cumulative weights: r is reduced by each weight it passes, and the first
            // weight that exceeds the remainder wins.
            if (r < w[i]) { chosen = attacks[i]; break; }
            r -= w[i];
        }
        this.lastAttack = chosen;
        // Navigation is stopped before the switch, because method_5958 stops it only on later
        // ticks when the state is not IDLE.
        method_5942().method_6340();
        setState(chosen);
    }

    // ── Attacks ──────────────────────────────────────────────────────────────

    private void tickPound(@Nullable class_1309 target) {
        // Timeline: faces the target until 17, roars at 4, impacts at 26, spreads rings on 27–35,
        // returns to IDLE at 44.
        stopMoving();
        if (this.stateTick < 18) faceTarget(target, 6F);

        if (this.stateTick == 4) {
            sound(ModSounds.GR_ROAR.get(), 2.0F, 0.9F);
        }

        if (this.stateTick == 26) {
            // The impact centre is 1.8 blocks in front. Distances and knockback directions are
            // measured from there, not from the boss.
            class_243 c = this.method_19538().method_1019(look().method_1021(1.8));
            slamFx(c.method_1031(0, 0.2, 0), 1.4F);

            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(10.0, 3.0, 10.0), BossHelper::isValidVictim)) {
                class_243 k = new class_243(e.method_23317() - c.field_1352, 0, e.method_23321() - c.field_1350);
                double d = k.method_1033();
                // The query box is a coarse pre-filter; this enforces a 10-block horizontal radius
                // and skips victims more than 2.5 blocks above the boss's feet.
                if (d > 10.0 || e.method_23318() - this.method_23318() > 2.5) continue;

                float dmg = (float) class_3532.method_16436(d / 10.0, 11.0, 4.0);
                if (BossHelper.hurt(e, method_48923().method_48812(this), dmg, BossHelper.Guard.PIERCE)) {
                    // Knockback falls off with distance from the impact.
                    class_243 n = d > 0.01 ? k.method_1021(1.0 / d) : look();
                    // Example: at d = 0, kb = 3.0 with lift 0.85; at d = 5.5, kb = 1.8; at d = 10,
                    // kb is about 0.82 with lift 0.55.
                    double kb = 2.4 * (1.0 - d / 11.0) + 0.6;
                    e.method_18800(n.field_1352 * kb, 0.55 + 0.3 * (1.0 - d / 10.0), n.field_1350 * kb);
                    e.field_6037 = true;
                }
            }

            // Phase 2: the slam also drops a spike ring around Greed.
            if (isPhase2()) spikeRing(4.0, 4, 6.0F);
        }
        if (this.stateTick > 26 && this.stateTick < 36) {
            // The radius grows by 1.1 per tick, from 2.1 at tick 27 to 10.9 at tick 35, and the
            // particle count rises from 21 to 45 so density holds.
            double r = 1.0 + (this.stateTick - 26) * 1.1;
            ringFx(r, 18 + (this.stateTick - 26) * 3);
        }
        if (this.stateTick >= 44) toIdle(cooldown());
    }

    private void tickSpikes(@Nullable class_1309 target) {
        stopMoving();
        // Timeline: turns toward the target until 15, growls at 3, slams at 18, IDLE at 38.
        if (this.stateTick < 16) faceTarget(target, 10F);
        if (this.stateTick == 3) {
            sound(ModSounds.GR_GROWL.get(), 2.0F, 0.8F);
        }

        if (this.stateTick == 18) {
            // The visual slam is 2.2 ahead and 1.5 along right(), offset from the spike line's
            // start.
            class_243 c = this.method_19538().method_1019(look().method_1021(2.2)).method_1019(right().method_1021(1.5));
            slamFx(c.method_1031(0, 0.2, 0), 0.6F);

            class_243 dir = target != null
                    ? new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321())
                    : look();
            // Aim is horizontal only. A direction of squared length 0.01 or less, such as a target
            // directly beneath, falls back to look so normalising a near-zero vector is avoided.
            dir = dir.method_1027() > 0.01 ? dir.method_1029() : look();
            spikeLine(dir, 14, 1.25, 2, 8F);
            if (isPhase2()) {
                // Two shorter side lines with lower damage, with the direction passed through
                // method_1024 at ±0.4.
                spikeLine(dir.method_1024(0.4F), 11, 1.35, 2, 7F);
                spikeLine(dir.method_1024(-0.4F), 11, 1.35, 2, 7F);
            }
        }
        if (this.stateTick >= 38) toIdle(cooldown());
    }

    private void tickSwipe(@Nullable class_1309 target) {
        stopMoving();
        // Timeline: turns until 10, growls at 4, strikes once at 15, IDLE at 30.
        if (this.stateTick < 11) faceTarget(target, 12F);
        if (this.stateTick == 4) {
            sound(ModSounds.GR_GROWL.get(), 1.6F, 1.1F);
        }

        if (this.stateTick == 15) {
            sound(ModSounds.GR_SWIPE.get(), 2.0F, 0.6F);
            class_243 l = look();
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(5.5, 2.0, 5.5), BossHelper::isValidVictim)) {
                class_243 d = new class_243(e.method_23317() - method_23317(), 0, e.method_23321() - method_23321());
                double dist = d.method_1033();
                // Reach is 6 blocks plus half the victim's method_17681, so wider victims are
                // caught slightly farther out.
                if (dist > 6.0 + e.method_17681() * 0.5) continue;
                // Within 1.5 blocks any angle is hit. Beyond that, the victim must lie within 80°
                // of look on either side, a 160° cone. The dot product is bounded to -1..1 before
                // acos.
                if (dist > 1.5) {
                    double dot = d.method_1029().method_1026(l);
                    if (Math.toDegrees(Math.acos(class_3532.method_15350(dot, -1, 1))) > 80) continue;
                }
                if (BossHelper.hurt(e, method_48923().method_48812(this), 12F, BossHelper.Guard.BREAK)) {
                    // Struck victims are pushed along -right() blended with 0.6 of look,
                    // normalised, at speed 1.8 with 0.5 lift.
                    class_243 side = right().method_1021(-1).method_1019(l.method_1021(0.6)).method_1029();
                    e.method_18800(side.field_1352 * 1.8, 0.5, side.field_1350 * 1.8);
                    e.field_6037 = true;
                }
            }

            // Arc of particles marking the sweep.
            for (int i = -2; i <= 2; i++) {
                // Five points 3.5 blocks out at 1.5 height, with directions spread by method_1024
                // in 0.35 steps to trace the arc.
                class_243 p = this.method_19538().method_1019(l.method_1024(i * 0.35F).method_1021(3.5)).method_1031(0, 1.5, 0);
                particles(class_2398.field_11227, p, 1, 0, 0, 0, 0);
                particles(GOLD, p, 6, 0.3, 0.3, 0.3, 0.1);
            }
        }
        // Subtracting 8 shortens the recovery, so in phase two the next attack can come after as
        // little as 12 ticks.
        if (this.stateTick >= 30) toIdle(cooldown() - 8);
    }

    private void tickThrow(@Nullable class_1309 target) {
        stopMoving();
        // Timeline: tracks the target throughout, kicks up debris on 12–17, throws at 28, IDLE at
        // 44.
        faceTarget(target, 8F);

        // Debris kicked up on the right side during the wind-up.
        if (this.stateTick >= 12 && this.stateTick <= 17) {
            class_243 p = this.method_19538().method_1019(look().method_1021(2.5)).method_1019(right().method_1021(2.0));
            particles(BLACKSTONE, p.method_1031(0, 0.2, 0), 15, 0.6, 0.2, 0.6, 0.2);
            if (this.stateTick == 13) {
                this.method_37908().method_43128(null, p.field_1352, p.field_1351, p.field_1350, class_3417.field_24066,
                        class_3419.field_15251, 2.0F, 0.5F);
            }
        }

        if (this.stateTick == 28) {
            sound(ModSounds.GR_THROW.get(), 2.0F, 0.7F);
            int n = isPhase2() ? 2 : 1; // phase 2 lobs a second, sideways-offset boulder
            for (int i = 0; i < n; i++) {
                // The release point is 2 blocks along right(), 1 ahead and 4.3 up; the boulder is
                // then placed 0.5 lower than this.
                class_243 from = this.method_19538().method_1019(right().method_1021(2.0)).method_1019(look().method_1021(1.0)).method_1031(0, 4.3, 0);
                class_243 aim;
                if (target != null) {
                    // Leads the target by ten ticks of its current velocity, so a runner is aimed
                    // where it would be if it kept its speed.
                    aim = target.method_19538().method_1019(target.method_18798().method_1021(10.0));
                } else {
                    aim = this.method_19538().method_1019(look().method_1021(12.0));
                }
                // The second boulder is shifted 3.5 blocks to a random side of the aim point.
                if (i == 1) aim = aim.method_1019(right().method_1021(this.field_5974.method_43056() ? 3.5 : -3.5));

                class_243 d = aim.method_1020(from);
                double horiz = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
                // t is the planned flight time in ticks, growing with distance and held to 12–38.
                // vy adds 0.03·t² over t to offset the drop of 0.03·t² over t ticks. Example:
                // horiz 20 and dy −4 give t = 24, horizontal speed about 0.83 per tick and vy =
                // (−4 + 17.28)/24 ≈ 0.55.
                double t = class_3532.method_15350(horiz * 1.2, 12.0, 38.0);
                double vy = (d.field_1351 + 0.03 * t * t) / t;

                GoldBoulderEntity b = new GoldBoulderEntity(this.method_37908(), this, isPhase2());
                b.method_5814(from.field_1352, from.field_1351 - 0.5, from.field_1350);
                b.method_18800(d.field_1352 / t, vy, d.field_1350 / t);
                this.method_37908().method_8649(b);
            }
        }
        if (this.stateTick >= 44) toIdle(cooldown());
    }

    private void tickPull(@Nullable class_1309 target) {
        stopMoving();
        // Timeline: roars at 6, siphons on 10–49, slams at 56, IDLE at 68.
        faceTarget(target, 4F);
        if (this.stateTick == 6) {
            sound(ModSounds.GR_ROAR.get(), 2.5F, 1.2F);
        }

        if (this.stateTick >= 10 && this.stateTick < 50) {
            if (this.stateTick % 10 == 0) {
                // Pitch rises across the siphon: 0.6, 0.725, 0.85 and 0.975 on ticks 10, 20, 30
                // and 40.
                sound(ModSounds.GR_PULL.get(), 1.6F, 0.6F + (this.stateTick - 10) / 80F);
            }
            // Siphon: drag everyone in range toward the titan.
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(18.0, 6.0, 18.0), BossHelper::isValidVictim)) {
                class_243 d = new class_243(method_23317() - e.method_23317(), 0, method_23321() - e.method_23321());
                double dist = d.method_1033();
                // Victims beyond 18 blocks are ignored, and so are those already within 2.2, so
                // the pull does not jitter people against the boss.
                if (dist > 18.0 || dist < 2.2) continue;
                class_243 n = d.method_1021(1.0 / dist);
                // Existing velocity is damped to 70%, then a pull of 0.16 + 0.008·dist is added,
                // so farther victims are pulled harder. At 18 blocks the pull is 0.304; at 2.2 it
                // is about 0.178.
                e.method_18799(e.method_18798().method_1021(0.7)
                        .method_1019(n.method_1021(0.16 + dist * 0.008)));
                e.field_6037 = true;

                // Item particles trailing off pulled victims.
                if (this.stateTick % 3 == 0 && this.method_37908() instanceof class_3218 sl) {
                    sl.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8397)),
                            e.method_23317(), e.method_23318() + 1.0, e.method_23321(), 3, 0.3, 0.4, 0.3, 0.05);
                }
            }
            // Particles streaming inward toward the titan.
            if (this.method_37908() instanceof class_3218 sl) {
                for (int i = 0; i < 4; i++) {
                    double a = this.field_5974.method_43058() * 6.2831855F;
                    double r = 8.0 + this.field_5974.method_43058() * 6.0;
                    class_243 p = this.method_19538().method_1031(Math.cos(a) * r,
                            0.5 + this.field_5974.method_43058() * 2.0,
                            Math.sin(a) * r);
                    // v is a unit vector from each random point toward a spot 2.5 above the boss.
                    // It is passed with count 0 and speed 0.8, so each particle starts 8–14 blocks
                    // out and heads inward.
                    class_243 v = this.method_19538().method_1031(0, 2.5, 0).method_1020(p).method_1029();
                    sl.method_14199(class_2398.field_29643, p.field_1352, p.field_1351, p.field_1350,
                            0, v.field_1352, v.field_1351, v.field_1350, 0.8);
                }
            }
        }
        if (this.stateTick == 56) {
            slamFx(this.method_19538().method_1019(look().method_1021(1.5)).method_1031(0, 0.2, 0), 1.0F);
            // Closing slam hits everything close by.
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(5.5, 2.0, 5.5), BossHelper::isValidVictim)) {
                class_243 k = new class_243(e.method_23317() - method_23317(), 0, e.method_23321() - method_23321());
                // The query box is square, so this trims it to a 6-block horizontal circle around
                // the boss.
                if (k.method_1033() > 6.0) continue;
                if (BossHelper.hurt(e, method_48923().method_48812(this), 12F, BossHelper.Guard.PIERCE)) {
                    class_243 n = k.method_1027() > 0.01 ? k.method_1029() : look();
                    e.method_18800(n.field_1352 * 1.8, 0.6, n.field_1350 * 1.8);
                    e.field_6037 = true;
                }
            }
            // Six rings with radii 1.5 to 6.5 and point counts 14 to 34 all fire on the same tick
            // as one spreading shock.
            for (int i = 0; i < 6; i++) {
                ringFx(1.5 + i, 14 + i * 4);
            }
        }
        if (this.stateTick >= 68) toIdle(cooldown());
    }

    private void tickCrown(@Nullable class_1309 target) {
        stopMoving();
        // At tick 16 four rings are queued at radii 3, 5.5, 8 and 10.5, with delays 0, 6, 12 and
        // 18. That is 12 + 22 + 31 + 41 = 106 spikes rising outward in a wave.
        faceTarget(target, 6F);
        if (this.stateTick == 16) {
            slamFx(this.method_19538().method_1031(0, 0.2, 0), 0.9F);
            spikeRing(3.0, 0, 7F);
            spikeRing(5.5, 6, 7F);
            spikeRing(8.0, 12, 7F);
            spikeRing(10.5, 18, 7F);
        }
        if (this.stateTick >= 40) toIdle(cooldown());
    }

    private void tickCharge(@Nullable class_1309 target) {
        // Timeline: wind-up on ticks 1–19, heading locked at 19, rush on 20–51, skid and IDLE on
        // the next tick.
        if (this.stateTick < 20) {
            // Wind-up: turn toward the target, then lock the heading.
            stopMoving();
            faceTarget(target, 10F);
            if (this.stateTick == 2) {
                sound(ModSounds.GR_ROAR.get(), 2.5F, 1.3F);
            }
            if (this.stateTick % 4 == 0) {
                particles(BLACKSTONE, this.method_19538().method_1019(look().method_1021(-1.5)).method_1031(0, 0.2, 0),
                        8, 0.5, 0.1, 0.5, 0.1);
            }
            // Heading is fixed one tick before the rush, so a target dodging after the telegraph
            // is not tracked.
            if (this.stateTick == 19) {
                class_243 d = target != null
                        ? new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321()) : look();
                chargeDir = d.method_1027() > 0.01 ? d.method_1029() : look();
                // Sets the synced rush flag so the client switches from the wind-up animation to
                // the running loop.
                this.field_6011.method_12778(DATA_RUSH, true);
            }
            return;
        }
        if (this.stateTick < 52) {
            // The rush: hits each victim in its path once.
            class_243 v = method_18798();
            // Horizontal speed is 0.55 per tick. The full 32-tick rush covers up to 17.6 blocks,
            // and vertical velocity is kept.
            method_18800(chargeDir.field_1352 * 0.55, v.field_1351, chargeDir.field_1350 * 0.55);
            float yaw = (float) (class_3532.method_15349(chargeDir.field_1350, chargeDir.field_1352) * 57.2957763671875) - 90F;
            this.method_36456(yaw);
            this.field_6283 = yaw;
            this.field_6241 = yaw;

            if (this.stateTick % 5 == 0) sound(ModSounds.GR_STEP.get(), 2.0F, 0.8F);
            particles(BLACKSTONE, this.method_19538().method_1031(0, 0.2, 0), 4, 0.8, 0.1, 0.8, 0.1);

            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(0.8), BossHelper::isValidVictim)) {
                // Ids are recorded before the damage call, so a victim whose hit is refused is
                // still not retried during this rush.
                if (this.hitOnce.contains(e.method_5628())) continue;
                this.hitOnce.add(e.method_5628());
                if (BossHelper.hurt(e, method_48923().method_48812(this), 12F, BossHelper.Guard.BREAK)) {
                    e.method_18800(chargeDir.field_1352 * 2.0, 0.6, chargeDir.field_1350 * 2.0);
                    e.field_6037 = true;
                    sound(class_3417.field_14999, 1.5F, 0.5F);
                }
            }
            // Running into a wall ends the rush early.
            if (this.field_5976 && this.stateTick > 23) {
                slamFx(this.method_19538().method_1019(chargeDir.method_1021(1.5)).method_1031(0, 1.5, 0), 0.8F);
                sound(class_3417.field_14833, 1.5F, 0.5F);
                this.stateTick = 52;
            }
            return;
        }
        // Skid out.
        stopMoving();
        // The extra 12 ticks lengthen recovery after the longest attack.
        toIdle(cooldown() + 12);
    }

    private void tickPhaseShift() {
        // Timeline: roar at 2, phase two set at 20 with blast and spike ring, rumbles on 28, 32,
        // 36 and 40, IDLE at 70.
        stopMoving();
        if (this.stateTick == 2) {
            sound(ModSounds.GR_ROAR.get(), 3.0F, 0.5F);
        }
        if (this.stateTick >= 28 && this.stateTick <= 40 && this.stateTick % 4 == 0) {
            sound(class_3417.field_21922, 2.0F, 0.5F);
        }
        if (this.stateTick == 20) {
            // Setting the flag here, not when the shift starts, means phase-two weights, cooldowns
            // and visuals begin mid-animation.
            this.field_6011.method_12778(DATA_PHASE2, true);

            sound(ModSounds.GR_PHASE.get(), 2.5F, 0.7F);
            slamFx(this.method_19538().method_1031(0, 0.5, 0), 1.5F);
            particles(class_2398.field_11239, this.method_19538().method_1031(0, 2.5, 0), 40, 1.5, 1.0, 1.5, 0);
            particles(class_2398.field_11240, this.method_19538().method_1031(0, 2.5, 0), 60, 1.5, 1.5, 1.5, 0.05);

            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(8.0), BossHelper::isValidVictim)) {
                class_243 k = e.method_19538().method_1020(this.method_19538());
                // The distance is floored at 0.5. Strength is 2.4·(1 − d/10), and at 10 blocks or
                // more it is zero: d = 2 gives 1.92 and d = 8 gives 0.48. Everyone in range also
                // gets 0.4 upward.
                double d = Math.max(0.5, k.method_1033());
                e.method_6005(2.4 * (1.0 - Math.min(1.0, d / 10.0)), -k.field_1352, -k.field_1350);
                e.method_18799(e.method_18798().method_1031(0, 0.4, 0));
                e.field_6037 = true;
            }
            spikeRing(3.5, 0, 6F);
        }
        if (this.stateTick >= 70) {
            // Clearing pendingPhase here, with DATA_PHASE2 now true, keeps the trigger in
            // method_5958 idle until a heal-back downgrade.
            this.pendingPhase = false;
            toIdle(15);
        }
    }

    // ── Combat / damage ──────────────────────────────────────────────────────

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only server-side hits that carry a method_5529 entity wake the boss. The wake happens
        // before any other check, so the waking hit is still judged normally afterwards.
        if (isDormant() && !this.method_37908().field_9236 && source.method_5529() != null) {
            setDormant(false);
        }
        // Sources tagged field_42242 go straight to super, skipping the invulnerable-state, ally
        // and ignored-tag checks below.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        if (invulnerableState()) return false;
        if (method_29504()) return false;
        if (source.method_5529() != null && BossHelper.isAlly(source.method_5529())) return false;
        // Ignores these tagged damage types.
        if (source.method_48789(class_8103.field_42246) || source.method_48789(class_8103.field_42250)
                || source.method_48789(class_8103.field_42251)) return false;

        // Gold particles appear only when super accepted the damage and only on the server.
        boolean r = super.method_5643(source, amount);
        if (r && !this.method_37908().field_9236) {
            // Gold chips fly off on a hit.
            particles(GOLD, this.method_19538().method_1031(0, 2.5, 0), 10, 0.8, 0.8, 0.8, 0.1);
        }
        return r;
    }

    @Override
    public void method_6078(class_1282 cause) {
        if (!this.method_37908().field_9236) {
            // Runs before super so the synced DYING state is set before method_6078's own handling
            // in super.
            setState(DYING);
            // Clearing the queue stops spikes from spawning around the corpse during the death
            // sequence.
            this.pending.clear();
            sound(ModSounds.GR_DEATH.get(), 3.0F, 0.6F);
        }
        super.method_6078(cause);
    }

    @Override
    protected void method_6108() {
        // field_6213 is incremented here each call, and every timed event below keys off it.
        this.field_6213++;
        this.stopMoving();
        if (this.method_37908().field_9236) {
            if (this.field_6213 % 2 == 0) {
                this.method_37908().method_8406(class_2398.field_11237, this.method_23322(1.2),
                        this.method_23318() + this.field_5974.method_43058() * 4.0, this.method_23325(1.2), 0, 0.05, 0);
            }
            if (this.field_6213 < 30 && this.field_6213 % 2 == 0) {
                this.method_37908().method_8406(class_2398.field_11239, this.method_23322(1.0), this.method_23318() + 3.0, this.method_23325(1.0), 0, 0, 0);
            }
        } else {
            // The bar is pinned at zero with the DYING color every server tick, because
            // updateBossBar no longer runs once method_5958 stops being called.
            bossEvent.method_5408(0.0F);
            bossEvent.method_5416(class_1259.class_1260.field_5784);
            if (this.field_6213 == 30) {
                sound(class_3417.field_21924, 2.5F, 0.5F);
            }
            if (this.field_6213 == 48) {
                slamFx(this.method_19538().method_1031(0, 0.3, 0), 0.8F);
                sound(class_3417.field_14833, 1.5F, 0.4F);
            }
            // Ticks 64, 67, 70, 73, 76, 79 and 82 each give a sound and a gold burst, seven in
            // all.
            if (this.field_6213 >= 64 && this.field_6213 <= 82 && this.field_6213 % 3 == 0) {
                sound(class_3417.field_24066, 2.0F, 0.5F + this.field_5974.method_43057() * 0.3F);
                particles(GOLD, this.method_19538().method_1031(0, 2.5, 0), 30, 1.5, 1.2, 1.5, 0.25);
            }
            if (this.field_6213 == 78) {
                slamFx(this.method_19538().method_1019(look().method_1021(2.5)).method_1031(0, 0.3, 0), 1.2F);
            }
            // method_31481 guards the block so the final burst and removal happen once even if
            // this method runs again that tick.
            if (this.field_6213 >= DEATH_TICKS && !this.method_31481()) {
                particles(BLACKSTONE, this.method_19538().method_1031(0, 1.5, 0), 150, 1.8, 1.2, 1.8, 0.3);
                particles(GOLD, this.method_19538().method_1031(0, 1.5, 0), 100, 1.5, 1.0, 1.5, 0.35);
                particles(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8397)),
                        this.method_19538().method_1031(0, 1.5, 0), 60, 1.5, 1.0, 1.5, 0.25);
                particles(class_2398.field_11237, this.method_19538().method_1031(0, 1.5, 0), 40, 1.5, 1.0, 1.5, 0.02);
                sound(class_3417.field_15152.comp_349(), 1.5F, 0.6F);
                // Sends byte status 60 for this entity through method_8421 just before method_5650
                // removes it.
                this.method_37908().method_8421(this, (byte) 60);
                this.method_5650(class_1297.class_5529.field_26998);
            }
        }
    }

    // ── Restrictions ─────────────────────────────────────────────────────────

    public boolean method_5810() { return false; }
    /**
     * Each of these overrides returns false unconditionally, whatever the arguments.
     */
    public boolean method_5675() { return false; }
    public boolean method_5747(float distance, float multiplier, class_1282 source) { return false; }
    public boolean method_5974(double distanceSq) { return false; }
    public boolean method_5931() { return false; }
    public boolean method_61113(class_1937 from, class_1937 to) { return false; }
    protected boolean method_5860(class_1297 vehicle) { return false; }

    // ── Sounds ───────────────────────────────────────────────────────────────

    @Nullable protected class_3414 method_5994() {
        // Ambient sound only while idle.
        return getState() == IDLE ? ModSounds.GR_AMBIENT.get() : null;
    }
    /**
     * Returns a fixed 160.
     */
    public int method_5970() { return 160; }

    protected class_3414 method_6011(class_1282 source) { return ModSounds.GR_HURT.get(); }

    @Nullable protected class_3414 method_6002() { return null; } // played in method_6078 instead

    protected float method_6107() { return 2.5F; }

    /**
     * Plays the custom step with slight pitch variation and spawns 12 block-break particles built
     * from the stepped block's own state.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(ModSounds.GR_STEP.get(), 1.6F, 0.7F + this.field_5974.method_43057() * 0.1F);
        // Dust from the block it steps on.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(new class_2388(class_2398.field_11217, state),
                    this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 12, 1.0, 0.05, 1.0, 0.1);
        }
    }

    // ── Boss bar / lifecycle ─────────────────────────────────────────────────

    private void updateBossBar() {
        int s = getState();
        // Example: during SPAWNING at stateTick 40, a full-health boss shows 0.5. From tick 80 the
        // factor is 1, and the value passed on stays within 0..1.
        float hp = method_6032() / method_6063();
        if (s == SPAWNING) hp *= Math.min(1.0F, this.stateTick / 80.0F); // fills as it emerges
        this.bossEvent.method_5408(class_3532.method_15363(hp, 0.0F, 1.0F));
        class_1259.class_1260 c;
        // Spawning, dying, phase one and phase two each map to a different field_ constant. The
        // PULL state alone uses style field_5796.
        if (s == SPAWNING) c = class_1259.class_1260.field_5785;
        else if (s == DYING) c = class_1259.class_1260.field_5784;
        else c = isPhase2() ? class_1259.class_1260.field_5783 : class_1259.class_1260.field_5782;
        this.bossEvent.method_5416(c);
        this.bossEvent.method_5409(s == PULL ? class_1259.class_1261.field_5796 : class_1259.class_1261.field_5795);
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // A player joining while the boss is dormant is attached with false passed to
        // method_14091, matching what method_5958 sets each dormant tick.
        this.bossEvent.method_14091(!isDormant());
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        // Removes the player from the bar when super's handling for that player has finished.
        this.bossEvent.method_14089(player);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("Dormant", isDormant());
        tag.method_10556("Phase2", isPhase2());
        // Stored as a flag instead of the full state. Reload restores only IDLE or the default
        // SPAWNING, and any mid-attack state is lost.
        tag.method_10556("Awakened", getState() != SPAWNING);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Dormancy and phase are written straight to the synced data; pendingPhase and the
        // cooldown keep their field values.
        setDormant(tag.method_10577("Dormant"));
        this.field_6011.method_12778(DATA_PHASE2, tag.method_10577("Phase2"));
        // An already-awakened titan skips the spawn sequence on reload.
        if (tag.method_10577("Awakened")) setState(IDLE);
    }

    // ── Client effects ───────────────────────────────────────────────────────

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-only flourishes: skipped while method_29504 is true or the boss is dormant.
        if (this.method_37908().field_9236 && !method_29504() && !isDormant()) {
            // Occasional smoke puffs in front of its head.
            if (this.field_5974.method_43048(4) == 0) {
                // Roughly one tick in four puts a puff near head height, one block along look,
                // scattered ±0.8 sideways.
                this.method_37908().method_8406(class_2398.field_20534,
                        this.method_23317() + look().field_1352 * 1.0 + (this.field_5974.method_43058() - 0.5) * 1.6,
                        this.method_23318() + 2.4,
                        this.method_23321() + look().field_1350 * 1.0 + (this.field_5974.method_43058() - 0.5) * 1.6,
                        0, 0.0, 0.0);
            }
            // About one tick in three in phase two adds two extra particles around the upper body.
            if (isPhase2() && this.field_5974.method_43048(3) == 0) {
                this.method_37908().method_8406(class_2398.field_11239, this.method_23322(1.0), this.method_23318() + 2.0 + this.field_5974.method_43058() * 2.0, this.method_23325(1.0), 0, 0, 0);
                this.method_37908().method_8406(class_2398.field_11251, this.method_23322(1.0), this.method_23318() + 3.5 + this.field_5974.method_43058(), this.method_23325(1.0), 0, 0.05, 0);
            }
            // Emergence dust at its feet.
            if (getState() == SPAWNING && this.field_6012 % 2 == 0) {
                // On even ticks of SPAWNING, four blackstone particles with 0.3 upward speed rise
                // at the feet.
                for (int i = 0; i < 4; i++) {
                    this.method_37908().method_8406(BLACKSTONE, this.method_23322(1.6), this.method_23318() + 0.1, this.method_23325(1.6), 0, 0.3, 0);
                }
            }
        }
    }

    // ── Animation ────────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 5-tick transition blends every state change.
        controllers.add(new AnimationController<>(this, "main", 5, this::mainAnim));
    }

    private PlayState mainAnim(AnimationState<GreedEntity> animState) {
        // Asleep: hold the spawn pose, frozen.
        if (isDormant()) {
            // Speed is forced to 0 while dormant and back to 1 otherwise, so waking resumes normal
            // playback.
            animState.getController().setAnimationSpeed(0.0);
            return animState.setAndContinue(A_DORMANT);
        }
        animState.getController().setAnimationSpeed(1.0);
        RawAnimation a = switch (getState()) {
            case SPAWNING -> A_SPAWN;
            case POUND -> A_POUND;
            case SPIKES -> A_SPIKES;
            case SWIPE -> A_SWIPE;
            case THROW -> A_THROW;
            case PULL -> A_PULL;
            case CROWN -> A_CROWN;
            // The charge picks its clip from the synced DATA_RUSH flag, since the client has no
            // stateTick to tell wind-up from rush.
            case CHARGE -> this.field_6011.method_12789(DATA_RUSH) ? A_CHARGE : A_CHARGE_WIND;
            case PHASE_SHIFT -> A_PHASE;
            case DYING -> A_DEATH;
            // Any state without its own clip, IDLE included, shows walk or idle depending on
            // whether GeckoLib reports movement.
            default -> animState.isMoving() ? A_WALK : A_IDLE;
        };
        // method_29504 overrides the state, so the death clip plays even before DYING arrives
        // through sync.
        if (method_29504()) a = A_DEATH;
        return animState.setAndContinue(a);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
