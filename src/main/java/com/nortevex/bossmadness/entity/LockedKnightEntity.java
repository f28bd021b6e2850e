/*
 * Runs a hovering boss that the server drives as a tick-counted state machine and the client draws
 * from tracked values. Each server tick in method_5958 handles dormancy, target validity and hover
 * height, then hands off to one tick method per state; these move on through setState, which
 * restarts stateTick, so every timing below is a stateTick count. Ordinary damage is refused: a
 * call to onSpiritKilled while the boss idles or attacks opens the chest, and only hurtFromSoul,
 * during CHEST_OPEN or EXPOSED, lets damage reach the parent handling. Falling to PHASE_TWO_HEALTH
 * routes through PHASE_SHIFT, which raises the phase-two flag, and death plays out over
 * DEATH_TICKS before the deferred loot drops and the entity is removed.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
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
 * Builds on class_1588, whose hooks it overrides below, and implements GeoEntity so GeckoLib
 * animates it through registerControllers and getAnimatableInstanceCache.
 */
public class LockedKnightEntity extends class_1588 implements GeoEntity {

    // ---- states ----
    public static final int SPAWNING = 0, IDLE = 1, SWING = 2, HANDS = 3, DASH = 4, BLADE_RAIN = 5,
            SHOCKWAVE = 6, GRASP = 7, RELEASE_SPIRIT = 8, CHEST_OPEN = 9, EXPOSED = 10,
            CHEST_CLOSE = 11, PHASE_SHIFT = 12, DYING = 13;

    /**
     * Height kept above the ground found under the boss; the hover target is ground + HOVER unless
     * a higher target lifts it, and CHEST_CLOSE holds exactly this height.
     */
    public static final double HOVER = 1.5;
    /**
     * Health threshold for phase two: method_5958 starts the shift once health is at or below it,
     * and drops phase two again if health is healed past it while idle.
     */
    public static final float PHASE_TWO_HEALTH = 100f;
    /**
     * Length of the death sequence on method_6108's counter; the final effects, loot and removal
     * all happen when it is reached.
     */
    public static final int DEATH_TICKS = 80;

    /**
     * Current state number, kept in the tracker so the client's clientFx and mainAnim read the
     * value the server sets.
     */
    private static final class_2940<Integer> DATA_STATE =
            class_2945.method_12791(LockedKnightEntity.class, class_2943.field_13327);
    /**
     * Phase-two flag; raised only at tick 20 of PHASE_SHIFT or when restored from saved data, and
     * cleared by the heal-back check in method_5958.
     */
    private static final class_2940<Boolean> DATA_PHASE2 =
            class_2945.method_12791(LockedKnightEntity.class, class_2943.field_13323);
    /**
     * Dormant flag; while set, the server tick stops early, the bar is hidden and the main
     * animation is frozen.
     */
    private static final class_2940<Boolean> DATA_DORMANT =
            class_2945.method_12791(LockedKnightEntity.class, class_2943.field_13323);

    // ---- animation names ----
    private static final String P = "animation.locked_knight.";
    /**
     * Looping clips (idle, move, orbit) repeat; the attack clips below play once, while A_DORMANT
     * and A_DEATH hold their final pose.
     */
    private static final RawAnimation A_IDLE = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_MOVE = RawAnimation.begin().thenLoop(P + "move");
    private static final RawAnimation A_ORBIT = RawAnimation.begin().thenLoop(P + "orbit");
    private static final RawAnimation A_SPAWN = RawAnimation.begin().thenPlay(P + "spawn");
    private static final RawAnimation A_DORMANT = RawAnimation.begin().thenPlayAndHold(P + "spawn");
    private static final RawAnimation A_SWING = RawAnimation.begin().thenPlay(P + "swing");
    private static final RawAnimation A_HANDS = RawAnimation.begin().thenPlay(P + "hands");
    private static final RawAnimation A_DASH = RawAnimation.begin().thenPlay(P + "dash");
    private static final RawAnimation A_BLADES = RawAnimation.begin().thenPlay(P + "blade_rain");
    private static final RawAnimation A_SHOCK = RawAnimation.begin().thenPlay(P + "shockwave");
    private static final RawAnimation A_GRASP = RawAnimation.begin().thenPlay(P + "grasp");
    private static final RawAnimation A_RELEASE = RawAnimation.begin().thenPlay(P + "release_spirit");
    /**
     * Plays the opening once and then loops the exposed pose, so CHEST_OPEN and EXPOSED share one
     * clip and the switch between them does not restart it.
     */
    private static final RawAnimation A_EXPOSED = RawAnimation.begin().thenPlay(P + "chest_open").thenLoop(P + "chest_exposed");
    private static final RawAnimation A_CLOSE = RawAnimation.begin().thenPlay(P + "chest_close");
    private static final RawAnimation A_PHASE = RawAnimation.begin().thenPlay(P + "phase_shift");
    private static final RawAnimation A_DEATH = RawAnimation.begin().thenPlayAndHold(P + "death");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Boss bar for players passed to method_5837; updateBossBar rewrites its progress and style
     * values on every awake server tick.
     */
    private final class_3213 bossEvent = (class_3213)
            new class_3213(class_2561.method_43471("entity.bossmadness.locked_knight"),
                    class_1259.class_1260.field_5785, class_1259.class_1261.field_5795).method_5406(false);

    /**
     * Ticks since the last setState; every state's timings compare against it, and only tickDash
     * moves it forward by more than one.
     */
    private int stateTick;
    /**
     * Idle ticks left before chooseAttack runs, counted down only in tickIdle. The 40 applies when
     * a load jumps straight to IDLE; the intro replaces it with 30.
     */
    private int attackCooldown = 40;
    /**
     * Ticks until the next spirit release; decremented in method_5958 only while no spirit is
     * alive and no chest, phase-shift or spawn state runs, and reset by nextSpiritDelay after each
     * release, return or chest close.
     */
    private int spiritTimer = 300;
    /**
     * Last attack state picked, given zero weight next time so no attack repeats back to back; -1
     * means none yet.
     */
    private int lastAttack = -1;
    /**
     * Limits the deflect sound and particles to once per 6 ticks.
     */
    private int deflectCooldown;
    /**
     * Limits the invulnerability hint message to once per 100 ticks.
     */
    private int hintCooldown;
    /**
     * Either 1 or -1: the sense in which the idle orbit advances around the target.
     */
    private double strafeDir = 1.0;
    /**
     * Raised only for the length of hurtFromSoul's call to method_5643, which lets that call
     * through to the parent damage handling.
     */
    private boolean allowSoulDamage;
    /**
     * Marks a phase shift already scheduled, so method_5958 does not trigger it again while the
     * chest closes or the shift plays.
     */
    private boolean pendingPhase;
    /**
     * Gate for method_16080: false until the death sequence reaches DEATH_TICKS.
     */
    private boolean lootReady;
    /**
     * Damage source captured when the loot drop is first requested, replayed at the end of
     * method_6108.
     */
    @Nullable private class_1282 deferredLootSource;

    /**
     * UUID of the released spirit, resolved on each use through getSpirit; while non-null the
     * bar's class_1261 value changes.
     */
    @Nullable private UUID spiritId;
    /**
     * UUID of the soul spawned while the chest opens; cleared when the chest closes.
     */
    @Nullable private UUID soulId;

    /**
     * Point aimed at during the dash windup, refreshed each windup tick while a target exists.
     */
    private class_243 lockedTarget = class_243.field_1353;
    /**
     * Unit direction fixed at dash tick 20 and used for every lunge tick.
     */
    private class_243 dashDir = class_243.field_1353;
    /**
     * Entity ids already hit during the current lunge; cleared at lunge start so each victim takes
     * the dash damage at most once.
     */
    private final Set<Integer> dashHit = new HashSet<>();

    // client-side mirrors
    private int clientState = -1;
    /**
     * Client-side tick count within the tracked state, since stateTick itself only advances on the
     * server; clientState starts at -1 so the first clientFx call always resets it.
     */
    private int clientStateTick;

    public LockedKnightEntity(class_1299<? extends class_1588> type, class_1937 level) {
        // No state is chosen here: the tracker default set in method_5693 makes a new boss start
        // in SPAWNING.
        super(type, level);
        this.field_6194 = 250;
        this.method_5875(true);
        this.method_5971();
        this.field_5985 = true;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23720, 0.3)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23724, 0.0);
    }

    @Override
    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    // ---- dormant state ----

    public boolean isDormant() {
        return this.field_6011.method_12789(DATA_DORMANT);
    }

    public void setDormant(boolean d) {
        this.field_6011.method_12778(DATA_DORMANT, d);
    }

    @Override
    public boolean method_5767() {
        // Dormancy is added to whatever the parent method_5767 reports.
        return isDormant() || super.method_5767();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults: awake, SPAWNING and phase one, so a freshly created boss begins with the intro
        // sequence.
        builder.method_56912(DATA_DORMANT, false);
        builder.method_56912(DATA_STATE, SPAWNING);
        builder.method_56912(DATA_PHASE2, false);
    }

    // ---- state field ----

    public int getState() {
        return this.field_6011.method_12789(DATA_STATE);
    }

    public boolean isPhase2() {
        return this.field_6011.method_12789(DATA_PHASE2);
    }

    private void setState(int s) {
        this.field_6011.method_12778(DATA_STATE, s);
        // Resetting stateTick here is what restarts a state's timeline; writing the tracker value
        // alone would enter the new state part-way through.
        this.stateTick = 0;
    }

    public boolean isSoulExposed() {
        // True for exactly the two states hurtFromSoul accepts.
        int s = getState();
        return s == CHEST_OPEN || s == EXPOSED;
    }

    // ---- main tick ----

    @Override
    protected void method_5958() {
        super.method_5958();
        // Regeneration is passed true only outside SPAWNING, DYING and dormancy; what the helper
        // does with it is up to BossHelper.
        BossHelper.tickRegen(this, getState() != SPAWNING && getState() != DYING && !isDormant());

        // Heal-back: if health climbs past PHASE_TWO_HEALTH while idle in phase two, the flag
        // drops and pendingPhase clears, so a later fall below the threshold plays PHASE_SHIFT
        // again.
        if (isPhase2() && getState() == IDLE && BossHelper.healedPast(this, PHASE_TWO_HEALTH)) {
            this.field_6011.method_12778(DATA_PHASE2, false);
            pendingPhase = false;
        }

        // While BossHelper.tickDormant returns true the bar stays hidden and nothing else runs
        // this tick; the first false return wakes the boss and falls through to normal ticking.
        if (isDormant()) {
            if (BossHelper.tickDormant(this)) {
                bossEvent.method_14091(false);
                return;
            }
            setDormant(false);
        }

        bossEvent.method_14091(true);
        // stateTick is bumped before the dispatch below, so the first tick a state method sees
        // after setState is 1; checks such as stateTick == 1 rely on this.
        stateTick++;
        if (deflectCooldown > 0) deflectCooldown--;
        if (hintCooldown > 0) hintCooldown--;

        class_1309 target = this.method_5968();
        // Compared squared: 48 * 48 = 2304, so a target beyond 48 blocks, or one failing
        // isValidVictim, is dropped and this tick runs without a target.
        if (target != null && (!BossHelper.isValidVictim(target) || this.method_5858(target) > 48 * 48)) {
            this.method_5980(null);
            target = null;
        }

        // Hover height is ground + HOVER, raised to follow a higher target but capped at ground +
        // 7. Example: ground 64 and target at 68 give max(65.5, min(68.8, 71)) = 68.8.
        double ground = BossHelper.groundBelow(this.method_37908(), this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 14, this.method_23318() - 3);
        double hoverY = ground + HOVER;
        if (target != null) {
            hoverY = Math.max(hoverY, Math.min(target.method_23318() + 0.8, ground + 7));
        }

        int state = getState();
        // States during which the spirit timer is frozen; onSpiritKilled also refuses to open the
        // chest in each of them.
        boolean exposureLocked = state == CHEST_OPEN || state == EXPOSED || state == CHEST_CLOSE
                || state == PHASE_SHIFT || state == SPAWNING;

        // The short-circuit means getSpirit is only consulted outside these states; on the server
        // it also clears a stale spiritId.
        if (!exposureLocked && getSpirit() == null) spiritTimer--;

        switch (state) {
            case SPAWNING -> tickSpawning(hoverY);
            case IDLE -> tickIdle(target, hoverY);
            case SWING -> tickSwing(target, hoverY);
            case HANDS -> tickHands(target, hoverY);
            case DASH -> tickDash(target, hoverY);
            case BLADE_RAIN -> tickBladeRain(target, hoverY);
            case SHOCKWAVE -> tickShockwave(target, ground, hoverY);
            case GRASP -> tickGrasp(target, hoverY);
            case RELEASE_SPIRIT -> tickRelease(target, hoverY);
            case CHEST_OPEN -> tickChestOpen(target, ground);
            case EXPOSED -> tickExposed(target, ground);
            case CHEST_CLOSE -> tickChestClose(ground);
            case PHASE_SHIFT -> tickPhaseShift(hoverY);
            default -> {
            }
        }

        // Phase-two trigger, checked after the state ran: an open or exposed chest closes first
        // (tickChestClose then moves to PHASE_SHIFT), while any state other than CHEST_CLOSE,
        // PHASE_SHIFT and SPAWNING shifts at once; those three are left to finish.
        if (!isPhase2() && this.method_6032() <= PHASE_TWO_HEALTH && !pendingPhase) {
            int s = getState();
            if (s == CHEST_OPEN || s == EXPOSED) {
                pendingPhase = true;
                setState(CHEST_CLOSE);
            } else if (s != CHEST_CLOSE && s != PHASE_SHIFT && s != SPAWNING) {
                pendingPhase = true;
                setState(PHASE_SHIFT);
            }
        }

        // Runs last so the bar reflects any state change made earlier in this tick.
        updateBossBar();
    }

    // ---- shared helpers ----

    private void toIdle(int cooldown) {
        // Every attack ends here; the cooldown passed in sets how many idle ticks pass before the
        // next chooseAttack.
        setState(IDLE);
        attackCooldown = cooldown;
    }

    private int attackCooldownValue() {
        // Phase one waits 28 plus a draw bounded by 14; phase two 16 plus a draw bounded by 10, so
        // attacks come faster.
        return isPhase2() ? 16 + this.field_5974.method_43048(10) : 28 + this.field_5974.method_43048(14);
    }

    private int nextSpiritDelay() {
        // Spirit delay: 400 plus a draw bounded by 100 in phase one, 300 plus a draw bounded by 80
        // in phase two.
        return isPhase2() ? 300 + this.field_5974.method_43048(80) : 400 + this.field_5974.method_43048(100);
    }

    /**
     * Steers horizontally toward dest and vertically toward hoverY, then eases the current
     * velocity a quarter of the way to that. Horizontal speed is min(speed, 0.35 * distance): at
     * 10 blocks with speed 0.2 it stays 0.2, at 0.4 blocks it drops to 0.14, so the boss slows on
     * arrival, and under 0.05 it stops. Vertical speed is 0.12 per block of error clamped to 0.35
     * either way, so 2 blocks low gives 0.24.
     */
    private void flyTowards(class_243 dest, double speed, double hoverY) {
        class_243 d = new class_243(dest.field_1352 - this.method_23317(), 0, dest.field_1350 - this.method_23321());
        double len = d.method_1033();
        class_243 horiz = len > 0.05 ? d.method_1021(Math.min(speed, len * 0.35) / len) : class_243.field_1353;
        double vy = class_3532.method_15350((hoverY - this.method_23318()) * 0.12, -0.35, 0.35);
        class_243 desired = new class_243(horiz.field_1352, vy, horiz.field_1350);
        class_243 v = this.method_18798().method_35590(desired, 0.25);
        // When field_5976 is set, 0.15 upward is added on top of the blended velocity.
        if (this.field_5976) {
            v = v.method_1031(0, 0.15, 0);
        }
        this.method_18799(v);
    }

    /**
     * Brakes horizontal motion to 70% per tick and eases vertical speed a quarter of the way to
     * the same clamped correction flyTowards uses, so the boss settles at hoverY.
     */
    private void hold(double hoverY) {
        class_243 v = this.method_18798();
        double vy = class_3532.method_15350((hoverY - this.method_23318()) * 0.12, -0.35, 0.35);
        this.method_18800(v.field_1352 * 0.7, class_3532.method_16436(0.25, v.field_1351, vy), v.field_1350 * 0.7);
    }

    /**
     * Converts the horizontal offset to a yaw in degrees (atan2 in radians times 57.2957763671875,
     * minus 90) and turns at most maxTurn toward it; the three other rotation fields get the same
     * value so the model stays aligned. A null target leaves rotation unchanged.
     */
    private void faceTarget(@Nullable class_1297 t, float maxTurn) {
        if (t == null) return;
        double dx = t.method_23317() - this.method_23317();
        double dz = t.method_23321() - this.method_23321();
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90F;
        float r = class_3532.method_15388(this.method_36454(), yaw, maxTurn);
        this.method_36456(r);
        this.field_6283 = r;
        this.field_6241 = r;
        this.field_5982 = r;
    }

    private class_243 look() {
        // Horizontal unit facing vector from yaw with zero pitch; chestPos, soulAnchor, hurtArc
        // and the dash all build on it.
        return class_243.method_1030(0, this.method_36454());
    }

    private class_243 chestPos() {
        // 0.55 ahead of the feet along the facing and 1.65 up.
        return method_19538().method_1019(look().method_1021(0.55)).method_1031(0, 1.65, 0);
    }

    /**
     * Hits valid victims in a frontal wedge. A box grown by radius sideways and 2 vertically
     * gathers candidates; each must lie within radius plus half its width horizontally, between
     * 3.5 below and 4 above, and, beyond 1.2 blocks, within halfAngle of the facing. Example:
     * radius 4.6 and halfAngle 75 cover a 150 degree wedge about 4.6 blocks deep. Knockback
     * follows only when BossHelper.hurt reports a hit.
     */
    private void hurtArc(double radius, double halfAngle, float damage, double knock, BossHelper.Guard guard) {
        class_243 look = look();
        class_238 box = this.method_5829().method_1009(radius, 2.0, radius);
        for (class_1309 e : this.method_37908().method_8390(class_1309.class, box, BossHelper::isValidVictim)) {
            class_243 d = e.method_19538().method_1020(this.method_19538());
            class_243 dh = new class_243(d.field_1352, 0, d.field_1350);
            double dist = dh.method_1033();
            if (dist > radius + e.method_17681() * 0.5 || d.field_1351 > 4 || d.field_1351 < -3.5) continue;
            if (dist > 1.2) {
                // Angle from the dot product of unit vectors; clamping to [-1, 1] keeps Math.acos
                // from returning NaN on rounding error.
                double ang = Math.toDegrees(Math.acos(class_3532.method_15350(dh.method_1029().method_1026(look), -1, 1)));
                if (ang > halfAngle) continue;
            }
            if (BossHelper.hurt(e, this.method_48923().method_48812(this), damage, guard)) {
                // The knockback call gets the negated horizontal offset, pushing the victim away
                // from the boss; at zero distance the facing is used instead because the offset
                // has no direction.
                class_243 k = dist > 0.01 ? dh.method_1029() : look;
                e.method_6005(knock, -k.field_1352, -k.field_1350);
            }
        }
    }

    private void particles(class_2394 p, class_243 pos, int count, double spread, double speed) {
        // Particles are only sent when the level is a class_3218; elsewhere the call does nothing,
        // which is why clientFx spawns its own.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(p, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread, spread, speed);
        }
    }

    private void sound(class_3414 s, float vol, float pitch) {
        // Sounds are placed 1.5 above the feet with a null player argument.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), s, class_3419.field_15251, vol, pitch);
    }

    // ================= STATES =================

    private void tickSpawning(double hoverY) {
        // 60-tick intro that only holds height, with cues at ticks 1, 30 and 44, then goes idle
        // with a 30-tick cooldown; updateBossBar fills the bar over these same 60 ticks.
        hold(hoverY);
        if (stateTick == 1) {
            sound(ModSounds.KNIGHT_SPAWN.get(), 2f, 0.7f);
        }
        if (stateTick == 30) {
            sound(class_3417.field_21866.comp_349(), 2f, 0.6f);
        }
        if (stateTick == 44) {
            sound(ModSounds.PHASE_SHIFT.get(), 1.2f, 1.6f);
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 60, 0.6, 0.25);
        }
        if (stateTick >= 60) {
            toIdle(30);
        }
    }

    private void tickIdle(@Nullable class_1309 target, double hoverY) {
        // Without a target the boss only keeps its height; attackCooldown does not count down,
        // though spiritTimer still does in method_5958.
        if (target == null) {
            hold(hoverY);
            return;
        }

        faceTarget(target, 12);

        // Orbit: take the angle from target to boss, advance it by 0.025 radians (0.035 in phase
        // two) in strafeDir's sense and aim at that point on a circle 4.6 blocks out (3.6 in phase
        // two). A boss directly over the target uses the point behind its facing instead, and each
        // tick has a one-in-140 draw to reverse the orbit.
        class_243 away = new class_243(this.method_23317() - target.method_23317(), 0, this.method_23321() - target.method_23321());
        if (away.method_1027() < 0.01) away = look().method_1021(-1);
        if (this.field_5974.method_43048(140) == 0) strafeDir = -strafeDir;
        double ang = Math.atan2(away.field_1350, away.field_1352) + strafeDir * (isPhase2() ? 0.035 : 0.025);
        double prefer = isPhase2() ? 3.6 : 4.6;
        class_243 dest = target.method_19538().method_1031(Math.cos(ang) * prefer, 0, Math.sin(ang) * prefer);
        flyTowards(dest, isPhase2() ? 0.26 : 0.20, hoverY);

        // A due spirit release takes priority over attacking and leaves attackCooldown untouched.
        if (spiritTimer <= 0 && getSpirit() == null) {
            setState(RELEASE_SPIRIT);
            return;
        }

        if (--attackCooldown <= 0) {
            chooseAttack(target);
        }
    }

    /**
     * Weighted random pick over six attacks with distance-based weights, the last attack set to
     * zero. Example at 6 blocks after a DASH: weights 6, 3, 0, 4, 3, 3, total 19; a draw of 10
     * passes SWING (10 - 6 = 4) and HANDS (4 - 3 = 1), skips DASH, and lands on BLADE_RAIN because
     * 1 < 4.
     */
    private void chooseAttack(class_1309 target) {
        double d = Math.sqrt(this.method_5858(target));
        int[] attacks = {SWING, HANDS, DASH, BLADE_RAIN, SHOCKWAVE, GRASP};
        int[] w = new int[6];
        w[0] = d < 7 ? 6 : 0;
        w[1] = d < 14 ? 3 : 1;
        w[2] = d > 5 ? 5 : 1;
        w[3] = d > 4 ? 4 : 2;
        w[4] = d < 10 ? 3 : 1;
        w[5] = d < 18 ? 3 : 0;
        int total = 0;
        for (int i = 0; i < 6; i++) {
            if (attacks[i] == lastAttack) w[i] = 0;
            total += w[i];
        }
        // With nothing to pick, idle retries after 10 ticks.
        if (total <= 0) {
            attackCooldown = 10;
            return;
        }
        int r = this.field_5974.method_43048(total);
        int chosen = attacks[0];
        for (int i = 0; i < 6; i++) {
            if (r < w[i]) {
                chosen = attacks[i];
                break;
            }
            r -= w[i];
        }
        lastAttack = chosen;
        setState(chosen);
    }

    /**
     * Closes in during the first 14 ticks to a point 2.3 blocks short of the target, holding once
     * within 2.6; winds up at tick 3, strikes at 17 with a 4.6-block, 150 degree arc passed
     * Guard.BLOCK, and returns to idle at 30.
     */
    private void tickSwing(@Nullable class_1309 target, double hoverY) {
        faceTarget(target, 20);
        if (stateTick <= 14 && target != null) {
            class_243 to = new class_243(target.method_23317() - this.method_23317(), 0, target.method_23321() - this.method_23321());
            double dist = to.method_1033();
            if (dist > 2.6) {
                flyTowards(target.method_19538().method_1020(to.method_1029().method_1021(2.3)), 0.5, hoverY);
            } else {
                hold(hoverY);
            }
        } else {
            hold(hoverY);
        }
        if (stateTick == 3) {
            sound(ModSounds.SWING_WINDUP.get(), 1.5f, 0.7f);
        }
        if (stateTick == 17) {
            sound(ModSounds.SWING.get(), 2f, 0.6f);
            sound(class_3417.field_15001.comp_349(), 1.2f, 0.5f);
            hurtArc(4.6, 75, 10f, 1.1, BossHelper.Guard.BLOCK);
            class_243 l = look();
            // Five slash marks fanned out from the facing at steps of 0.35, matching the arc's
            // spread.
            for (int i = -2; i <= 2; i++) {
                class_243 dir = l.method_1024(i * 0.35f);
                particles(class_2398.field_11227, method_19538().method_1019(dir.method_1021(2.4)).method_1031(0, 1.3, 0), 1, 0, 0);
                particles(ModParticles.SOUL_SPARK.get(), method_19538().method_1019(dir.method_1021(2.6)).method_1031(0, 1.2, 0), 4, 0.25, 0.05);
            }
        }
        if (stateTick >= 30) {
            toIdle(attackCooldownValue());
        }
    }

    private void tickHands(@Nullable class_1309 target, double hoverY) {
        // Casts at tick 2, releases the hands at 14 and returns to idle at 25, turning only 6
        // degrees a tick.
        faceTarget(target, 6);
        hold(hoverY);
        if (stateTick == 2) {
            sound(ModSounds.HANDS_CAST.get(), 2f, 0.8f);
        }
        if (stateTick == 14) {
            sound(ModSounds.HANDS_RELEASE.get(), 2f, 0.6f);
            sound(class_3417.field_14869, 1.5f, 0.6f);
            // Phase one fires one ring of 12 hands; phase two fires two rings of 18, the second
            // 0.6 higher, slower (0.4 against 0.55) and turned half a step (PI / n) to fill the
            // gaps. The ring starts at the target's bearing so one hand heads straight at it; with
            // no target the start angle is random.
            int n = isPhase2() ? 18 : 12;
            double y0 = this.method_23318() + 1.45;
            double offset = target != null
                    ? Math.atan2(target.method_23321() - this.method_23321(), target.method_23317() - this.method_23317())
                    : this.field_5974.method_43057() * 6.2831855F;
            for (int ring = 0; ring < (isPhase2() ? 2 : 1); ring++) {
                for (int i = 0; i < n; i++) {
                    double a = offset + i * 6.2831855F / n + ring * (Math.PI / n);
                    class_243 dir = new class_243(Math.cos(a), 0, Math.sin(a));
                    SpectralHandEntity hand = new SpectralHandEntity(method_37908(), this);
                    class_243 start = new class_243(this.method_23317(), y0 + ring * 0.6, this.method_23321()).method_1019(dir.method_1021(1.2));
                    hand.method_5814(start.field_1352, start.field_1351, start.field_1350);
                    double speed = ring == 0 ? 0.55 : 0.4;
                    // drift vertically toward the target's height over the flight time
                    double vy = 0;
                    if (target != null) {
                        // Vertical speed spreads the height gap over the flight: reach is
                        // horizontal distance minus the 1.2 spawn offset, ticks is reach / speed
                        // but at least 3. Example: target 10 blocks away at the boss's foot level,
                        // speed 0.55: reach 8.8, 16 ticks, gap 0.55 - 1.45 = -0.9, so vy =
                        // -0.05625.
                        double reach = Math.max(1, Math.hypot(target.method_23317() - this.method_23317(),
                                target.method_23321() - this.method_23321()) - 1.2);
                        double ticks = Math.max(3, reach / speed);
                        vy = class_3532.method_15350((target.method_23318() + 0.55 - start.field_1351) / ticks, -0.35, 0.35);
                    }
                    hand.method_18800(dir.field_1352 * speed, vy, dir.field_1350 * speed);
                    method_37908().method_8649(hand);
                }
            }
            particles(ModParticles.SOUL_SPARK.get(), method_19538().method_1031(0, 1.45, 0), 40, 0.8, 0.3);
        }
        if (stateTick >= 25) {
            toIdle(attackCooldownValue());
        }
    }

    private void tickDash(@Nullable class_1309 target, double hoverY) {
        // Windup ticks 1 to 19 aim and drift back, tick 20 fixes dashDir, ticks 20 to 30 lunge at
        // 1.25 per tick (up to 13.75 blocks), and later ticks hold until idle at 40. A collision
        // from tick 22 on ends the lunge early by jumping stateTick to 31.
        if (stateTick < 20) {
            faceTarget(target, 15);
            // Aim point is 4 ticks of the target's current velocity ahead and 0.3 up; without a
            // target the last aim point stays.
            if (target != null) {
                // lead the target by its current velocity
                lockedTarget = target.method_19538().method_1019(target.method_18798().method_1021(4)).method_1031(0, 0.3, 0);
            }
            // Backs off slowly: horizontal velocity eases 30% per tick toward 0.04 opposite the
            // facing, while height keeps the hover correction.
            class_243 back = look().method_1021(-0.04);
            class_243 v = this.method_18798();
            double vy = class_3532.method_15350((hoverY - this.method_23318()) * 0.12, -0.35, 0.35);
            this.method_18800(class_3532.method_16436(0.3, v.field_1352, back.field_1352), class_3532.method_16436(0.25, v.field_1351, vy), class_3532.method_16436(0.3, v.field_1350, back.field_1350));
            if (stateTick == 1) {
                sound(ModSounds.DASH_CHARGE.get(), 2f, 0.7f);
            }
        } else if (stateTick == 20) {
            // Direction from just above the feet to the aim point; a near-zero offset falls back
            // to the facing.
            class_243 d = lockedTarget.method_1020(method_19538().method_1031(0, 0.2, 0));
            if (d.method_1027() < 0.01) d = look();
            d = d.method_1029();
            // limit the vertical slope of the dash
            dashDir = new class_243(d.field_1352, class_3532.method_15350(d.field_1351, -0.45, 0.45), d.field_1350).method_1029();
            dashHit.clear();
            sound(ModSounds.DASH.get(), 2f, 0.5f);
            sound(class_3417.field_38831, 0.6f, 1.8f);
        }

        if (stateTick >= 20 && stateTick < 31) {
            // committed lunge at full speed
            this.method_18799(dashDir.method_1021(1.25));
            // Faces straight along dashDir for the whole lunge instead of turning gradually.
            float yaw = (float) (class_3532.method_15349(dashDir.field_1350, dashDir.field_1352) * 57.2957763671875) - 90F;
            this.method_36456(yaw);
            this.field_6283 = yaw;
            this.field_6241 = yaw;
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(0.9), BossHelper::isValidVictim)) {
                // dashHit.add returns false for an id already hit, so the short-circuit skips
                // BossHelper.hurt on later ticks of this lunge; the hit also adds 0.35 upward
                // speed.
                if (dashHit.add(e.method_5628())
                        && BossHelper.hurt(e, this.method_48923().method_48812(this), 12f, BossHelper.Guard.BREAK)) {
                    e.method_6005(1.6, -dashDir.field_1352, -dashDir.field_1350);
                    e.method_18799(e.method_18798().method_1031(0, 0.35, 0));
                    particles(ModParticles.SOUL_SPARK.get(), e.method_19538().method_1031(0, 1, 0), 20, 0.3, 0.2);
                }
            }
            particles(class_2398.field_22246, method_19538().method_1031(0, 1.3, 0), 6, 0.4, 0.02);
            // Contact on lunge ticks 20 and 21 does not end the dash; later contact sets stateTick
            // to 31, and the hold branch takes over from the next tick.
            if (this.field_5976 && stateTick > 21) {
                sound(class_3417.field_14833, 1f, 0.6f);
                particles(class_2398.field_11236, method_19538().method_1019(look().method_1021(0.8)).method_1031(0, 1.2, 0), 1, 0, 0);
                stateTick = 31;
            }
        } else if (stateTick >= 31) {
            hold(hoverY);
        }

        if (stateTick >= 40) {
            toIdle(attackCooldownValue());
        }
    }

    private void tickBladeRain(@Nullable class_1309 target, double hoverY) {
        // Summons at tick 12 and returns to idle at 35.
        faceTarget(target, 8);
        hold(hoverY);
        if (stateTick == 3) {
            sound(ModSounds.BLADE_SUMMON.get(), 2f, 0.6f);
        }
        if (stateTick == 12) {
            // one blade at each victim's predicted position, plus extras scattered around them
            List<class_1309> victims = new ArrayList<>(this.method_37908().method_8390(class_1657.class,
                    this.method_5829().method_1014(24), BossHelper::isValidVictim));
            // Adds the target when the class_1657 query did not return it, for example when it is
            // another kind of entity.
            if (target != null && !victims.contains(target)) victims.add(target);
            int extra = isPhase2() ? 5 : 3;
            int idx = 0;
            for (class_1309 v : victims) {
                // Each victim's aimed blade falls where it would be after 10 more ticks at its
                // current velocity, with delays 18, 20, 22 and so on per victim. Extras fall 1.8
                // to 5 blocks around its current position with delay 22 + 4i plus a draw bounded
                // by 4, so they land after the aimed one.
                class_243 c = v.method_19538().method_1019(v.method_18798().method_1021(10));
                spawnBlade(c.field_1352, v.method_23318(), c.field_1350, 18 + idx++ * 2);
                for (int i = 0; i < extra; i++) {
                    double a = this.field_5974.method_43058() * 6.2831854820251465;
                    double r = 1.8 + this.field_5974.method_43058() * 3.2;
                    spawnBlade(v.method_23317() + Math.cos(a) * r, v.method_23318(), v.method_23321() + Math.sin(a) * r,
                            22 + i * 4 + this.field_5974.method_43048(4));
                }
            }
            particles(ModParticles.SOUL_SPARK.get(), method_19538().method_1031(0, 3.6, 0), 30, 0.3, 0.2);
        }
        if (stateTick >= 35) {
            toIdle(attackCooldownValue());
        }
    }

    private void spawnBlade(double x, double refY, double z, int delay) {
        // Ground is sought from 3 above the reference height through BossHelper.groundBelow; the
        // blade starts 7 above that ground and is handed the ground height and delay.
        double g = BossHelper.groundBelow(this.method_37908(), x, refY + 3, z, 12, refY);
        SpectralBladeEntity blade = new SpectralBladeEntity(method_37908(), this, g, delay);
        blade.method_5814(x, g + 7, z);
        method_37908().method_8649(blade);
    }

    private void tickShockwave(@Nullable class_1309 target, double ground, double hoverY) {
        // Rises for 20 ticks toward 3 above hover height while creeping toward the target, drops
        // at 0.95 per tick until within 0.35 of the ground (ticks 20 to 27), settles toward ground
        // + 0.3 for ticks 28 to 35, then holds. Phase two lasts 50 ticks instead of 40 to fit a
        // second wave at 38.
        int dur = isPhase2() ? 50 : 40;
        if (stateTick < 20) {
            faceTarget(target, 8);
            class_243 dest = target != null ? target.method_19538() : method_19538();
            flyTowards(dest, 0.06, hoverY + 3);
            if (stateTick == 2) {
                sound(ModSounds.SHOCKWAVE_RISE.get(), 2f, 0.6f);
            }
        } else if (stateTick < 28) {
            double vy = this.method_23318() > ground + 0.35 ? -0.95 : 0;
            this.method_18800(0, vy, 0);
        } else if (stateTick < 36) {
            // Settling step: 30% of the gap, at most 0.5 down and 0.1 up.
            this.method_18800(0, class_3532.method_15350((ground + 0.3 - this.method_23318()) * 0.3, -0.5, 0.1), 0);
        } else {
            hold(hoverY);
        }

        if (stateTick == 28) {
            sound(ModSounds.SHOCKWAVE_SLAM.get(), 2.5f, 0.6f);
            sound(class_3417.field_15152.comp_349(), 1.5f, 0.6f);
            // Slam at 28: a wave entity with radius 14 and speed 0.5, plus a direct hit, passed
            // Guard.PIERCE, on victims in the box grown 2.8 sideways and 1.5 vertically.
            spawnWave(ground, 14, 0.5f);
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(2.8, 1.5, 2.8), BossHelper::isValidVictim)) {
                if (BossHelper.hurt(e, this.method_48923().method_48812(this), 8f, BossHelper.Guard.PIERCE)) {
                    // The raw offset is negated for the knockback call without normalising it.
                    class_243 k = e.method_19538().method_1020(this.method_19538());
                    e.method_6005(1.2, -k.field_1352, -k.field_1350);
                }
            }
            particles(class_2398.field_22246, new class_243(this.method_23317(), ground + 0.2, this.method_23321()), 60, 1.2, 0.15);
            particles(ModParticles.SOUL_SPARK.get(), new class_243(this.method_23317(), ground + 0.5, this.method_23321()), 50, 1.0, 0.35);
        }

        if (isPhase2() && stateTick == 38) {
            sound(ModSounds.SHOCKWAVE_SLAM.get(), 2f, 0.8f);
            spawnWave(ground, 16, 0.6f);
        }

        if (stateTick >= dur) {
            toIdle(attackCooldownValue());
        }
    }

    private void spawnWave(double ground, float maxRadius, float speed) {
        SoulShockwaveEntity wave = new SoulShockwaveEntity(method_37908(), this, maxRadius, speed);
        wave.method_5814(this.method_23317(), ground, this.method_23321());
        method_37908().method_8649(wave);
    }

    private void tickGrasp(@Nullable class_1309 target, double hoverY) {
        // At tick 12 hands rise at ground level under the target; from 30 to 45 the boss closes to
        // 2.2 blocks; windup at 44, a 160 degree swipe passed Guard.BREAK at 48, idle at 60. With
        // no target at tick 12 no hands appear, yet the swipe still fires along the facing.
        faceTarget(target, 14);
        if (stateTick == 2) {
            sound(ModSounds.GRASP_CAST.get(), 2f, 0.7f);
        }

        if (stateTick == 12 && target != null) {
            double g = BossHelper.groundBelow(this.method_37908(), target.method_23317(), target.method_23318() + 0.5,
                    target.method_23321(), 8, target.method_23318());
            GraspingHandsEntity hands = new GraspingHandsEntity(method_37908(), this);
            hands.method_5814(target.method_23317(), g, target.method_23321());
            method_37908().method_8649(hands);
            method_37908().method_43128(null, target.method_23317(), g, target.method_23321(),
                    ModSounds.GRASP_EMERGE.get(), class_3419.field_15251, 2f, 0.6f);
        }

        if (stateTick >= 30 && stateTick < 46 && target != null) {
            class_243 to = new class_243(target.method_23317() - this.method_23317(), 0, target.method_23321() - this.method_23321());
            if (to.method_1033() > 2.4) {
                flyTowards(target.method_19538().method_1020(to.method_1029().method_1021(2.2)), 0.6, hoverY);
            } else {
                hold(hoverY);
            }
        } else {
            hold(hoverY);
        }

        if (stateTick == 44) {
            sound(ModSounds.SWING_WINDUP.get(), 1.5f, 0.6f);
        }
        if (stateTick == 48) {
            sound(ModSounds.SWING.get(), 2f, 0.5f);
            sound(class_3417.field_14833, 0.8f, 0.5f);
            hurtArc(4.6, 80, 10f, 1.0, BossHelper.Guard.BREAK);
            particles(class_2398.field_11227, method_19538().method_1019(look().method_1021(2.3)).method_1031(0, 1.0, 0), 1, 0, 0);
            particles(ModParticles.SOUL_SPARK.get(), method_19538().method_1019(look().method_1021(2.3)).method_1031(0, 0.5, 0), 30, 0.6, 0.2);
        }
        if (stateTick >= 60) {
            toIdle(attackCooldownValue());
        }
    }

    private void tickRelease(@Nullable class_1309 target, double hoverY) {
        // The spirit leaves the chest at tick 10 with a push forward and upward; the timer resets
        // at 25. If method_5883 returns null only the sound and sparks play and spiritId stays
        // null.
        faceTarget(target, 6);
        hold(hoverY);
        if (stateTick == 10) {
            WanderingSpiritEntity spirit = ModEntities.WANDERING_SPIRIT.get().method_5883(method_37908());
            if (spirit != null) {
                class_243 c = chestPos();
                spirit.method_5808(c.field_1352, c.field_1351, c.field_1350, this.method_36454(), 0);
                spirit.setOwner(this);
                spirit.method_18799(look().method_1021(0.25).method_1031(0, 0.3, 0));
                method_37908().method_8649(spirit);
                // The stored id lets getSpirit find the spirit, which keeps tickIdle from
                // releasing another while it lives.
                spiritId = spirit.method_5667();
            }
            sound(ModSounds.SPIRIT_RELEASE.get(), 2.5f, 0.8f);
            sound(class_3417.field_14964, 1.2f, 0.5f);
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 35, 0.4, 0.2);
        }
        if (stateTick >= 25) {
            spiritTimer = nextSpiritDelay();
            toIdle(attackCooldownValue());
        }
    }

    // ---- spirit return / chest exposure ----

    public void onSpiritKilled() {
        // The id is cleared in every case; the chest opens only when none of the listed states is
        // active and method_29504 is false.
        spiritId = null;
        int s = getState();
        if (s == DYING || s == CHEST_OPEN || s == EXPOSED || s == CHEST_CLOSE
                || s == PHASE_SHIFT || s == SPAWNING || this.method_29504()) {
            return;
        }
        setState(CHEST_OPEN);
    }

    public void onSpiritReturned() {
        spiritId = null;
        // A returning spirit heals 10 and restarts the spirit delay; the current state is left
        // alone.
        this.method_6025(10f);
        spiritTimer = nextSpiritDelay();
        sound(ModSounds.SPIRIT_RETURN.get(), 2f, 1.2f);
        particles(ModParticles.SOUL_SPARK.get(), chestPos(), 40, 0.5, 0.15);
        particles(class_2398.field_11201, method_19538().method_1031(0, 3.4, 0), 3, 0.4, 0);
    }

    private void tickChestOpen(@Nullable class_1309 target, double ground) {
        // Sinks toward ground + 1 and barely turns (3 degrees a tick); the soul appears at tick 8
        // at soulAnchor and the state becomes EXPOSED at 15, though hurtFromSoul already accepts
        // damage here.
        faceTarget(target, 3);
        hold(ground + 1.0);
        if (stateTick == 1) {
            sound(ModSounds.CHEST_OPEN.get(), 2f, 0.5f);
            sound(class_3417.field_24065, 1.5f, 0.6f);
        }
        if (stateTick == 8) {
            KnightSoulEntity soul = ModEntities.KNIGHT_SOUL.get().method_5883(method_37908());
            if (soul != null) {
                class_243 p = soulAnchor();
                soul.method_5808(p.field_1352, p.field_1351, p.field_1350, this.method_36454(), 0);
                soul.setOwner(this);
                method_37908().method_8649(soul);
                soulId = soul.method_5667();
            }
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 50, 0.4, 0.25);
        }
        if (stateTick >= 15) {
            setState(EXPOSED);
        }
    }

    /**
     * Public; 1.25 blocks ahead along the facing and 0.55 up, where tickChestOpen places the soul.
     */
    public class_243 soulAnchor() {
        return method_19538().method_1019(look().method_1021(1.25)).method_1031(0, 0.55, 0);
    }

    private void tickExposed(@Nullable class_1309 target, double ground) {
        // A 100-tick damage window with sparks every 20 ticks, then the chest closes.
        faceTarget(target, 2.5f);
        hold(ground + 1.0);
        if (stateTick % 20 == 0) {
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 6, 0.3, 0.05);
        }
        if (stateTick >= 100) {
            setState(CHEST_CLOSE);
        }
    }

    private void tickChestClose(double ground) {
        // The soul is told to retreat at tick 1 and removed at 15 along with soulId, and the
        // spirit delay restarts; a pending phase shift runs next, otherwise idle with a 25-tick
        // cooldown.
        hold(ground + HOVER);
        if (stateTick == 1) {
            KnightSoulEntity soul = getSoul();
            if (soul != null) soul.retreat();
        }
        if (stateTick == 8) {
            sound(ModSounds.CHEST_CLOSE.get(), 2f, 0.5f);
            sound(class_3417.field_14819, 1.5f, 0.4f);
        }
        if (stateTick >= 15) {
            KnightSoulEntity soul = getSoul();
            if (soul != null) soul.method_31472();
            soulId = null;
            spiritTimer = nextSpiritDelay();
            if (pendingPhase && !isPhase2()) {
                setState(PHASE_SHIFT);
            } else {
                toIdle(25);
            }
        }
    }

    private void tickPhaseShift(double hoverY) {
        // Phase two switches on at tick 20 with a radial blast; at 50 the shift ends, the spirit
        // timer is capped at 200 so a release follows soon, and idle resumes after 15 ticks.
        hold(hoverY);
        if (stateTick == 2) {
            sound(class_3417.field_23060.comp_349(), 3f, 0.5f);
        }
        if (stateTick == 20) {
            this.field_6011.method_12778(DATA_PHASE2, true);
            sound(ModSounds.PHASE_SHIFT.get(), 2f, 1.2f);
            sound(class_3417.field_15152.comp_349(), 1.0f, 0.5f);
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(10), BossHelper::isValidVictim)) {
                class_243 k = e.method_19538().method_1020(this.method_19538());
                double d = Math.max(0.5, k.method_1033());
                // Knockback falls off with distance: 2.2 * (1 - d / 11), with d at least 0.5. At
                // 5.5 blocks it is 1.1, at 11 or more nothing, yet each victim still gets 0.45
                // upward and has field_6037 set.
                e.method_6005(2.2 * (1 - Math.min(1, d / 11)), -k.field_1352, -k.field_1350);
                e.method_18799(e.method_18798().method_1031(0, 0.45, 0));
                e.field_6037 = true;
            }
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 120, 1.2, 0.5);
            particles(class_2398.field_22246, chestPos(), 80, 1.5, 0.2);
        }
        if (stateTick >= 50) {
            pendingPhase = false;
            spiritTimer = Math.min(spiritTimer, 200);
            toIdle(15);
        }
    }

    // ---- damage: invulnerable unless hit through the soul ----

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage gate. On the server, a hit whose source has a method_5529 entity wakes a dormant
        // boss even though the hit itself is then refused. Sources tagged class_8103.field_42242
        // go straight to the parent; otherwise a dying boss refuses, and only the allowSoulDamage
        // path reaches the parent. Everything else returns false, with a deflect effect and, for a
        // class_3222 source entity, a hint message.
        if (isDormant() && !this.method_37908().field_9236 && source.method_5529() != null) {
            setDormant(false); // any hit with an attacker wakes him
        }
        // Checked before the DYING test, so these sources pass even during the death sequence.
        if (source.method_48789(class_8103.field_42242)) {
            return super.method_5643(source, amount);
        }
        if (getState() == DYING || this.method_29504()) return false;

        if (allowSoulDamage) {
            return super.method_5643(source, amount);
        }

        if (!this.method_37908().field_9236 && source.method_5529() != null && !BossHelper.isAlly(source.method_5529())) {
            if (deflectCooldown <= 0) {
                deflectCooldown = 6;
                sound(ModSounds.KNIGHT_DEFLECT.get(), 1f, 0.75f + this.field_5974.method_43057() * 0.3f);
                // The effect point sits 35% of the way from chest height toward the source
                // position, or at chest height when the source gives none.
                class_243 hit = source.method_5510() != null ? source.method_5510()
                        : method_19538().method_1031(0, 1.5, 0);
                class_243 p = method_19538().method_1031(0, 1.6, 0).method_35590(hit, 0.35);
                particles(class_2398.field_11208, p, 10, 0.2, 0.3);
                particles(ModParticles.SOUL_SPARK.get(), p, 4, 0.15, 0.08);
            }
            if (source.method_5529() instanceof class_3222 sp && hintCooldown <= 0) {
                hintCooldown = 100;
                sp.method_7353(class_2561.method_43471("message.bossmadness.knight_invulnerable"), true);
            }
        }
        return false;
    }

    /**
     * Accepted only in CHEST_OPEN or EXPOSED. The flag is raised just around the method_5643 call
     * and lowered right after, so any other damage is still deflected; the extra hurt sounds play
     * only when that call returns true.
     */
    public boolean hurtFromSoul(class_1282 source, float amount) {
        int s = getState();
        if (s != EXPOSED && s != CHEST_OPEN) return false;
        allowSoulDamage = true;
        boolean r = this.method_5643(source, amount);
        allowSoulDamage = false;
        if (r) {
            sound(ModSounds.SOUL_HURT.get(), 1.5f, 0.6f + this.field_5974.method_43057() * 0.2f);
            sound(ModSounds.KNIGHT_HURT.get(), 1f, 0.6f);
        }
        return r;
    }

    @Override
    protected void method_6074(class_1282 source, float amount) {
        super.method_6074(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        // On the server the state becomes DYING and the soul and spirit are removed before the
        // parent method runs.
        if (!this.method_37908().field_9236) {
            setState(DYING);
            KnightSoulEntity soul = getSoul();
            if (soul != null) soul.method_31472();
            WanderingSpiritEntity spirit = getSpirit();
            if (spirit != null) spirit.method_31472();
            sound(ModSounds.KNIGHT_DEATH.get(), 2f, 1.0f);
            particles(ModParticles.SOUL_SPARK.get(), chestPos(), 80, 0.6, 0.35);
        }
        super.method_6078(source);
    }

    @Override
    protected void method_6108() {
        // Per-tick death handler counting with field_6213 and freezing motion. The client only
        // plays clientDeathFx; the server pins the bar at zero, plays cues at 15, 38 and 52, and
        // at DEATH_TICKS drops the deferred loot, sends status 60 and removes the entity, with the
        // method_31481 check keeping that final step from running twice.
        this.field_6213++;
        this.method_18800(0, 0, 0);
        if (this.method_37908().field_9236) {
            clientDeathFx();
            return;
        }
        bossEvent.method_5408(0f);
        bossEvent.method_5416(class_1259.class_1260.field_5784);
        if (this.field_6213 == 15) {
            sound(class_3417.field_23060.comp_349(), 3f, 0.6f);
        }
        if (this.field_6213 == 38) {
            sound(class_3417.field_14833, 1.2f, 0.5f);
            sound(class_3417.field_21866.comp_349(), 2f, 0.5f);
        }
        if (this.field_6213 == 52) {
            sound(class_3417.field_24065, 2f, 0.6f);
        }
        if (this.field_6213 >= DEATH_TICKS && !this.method_31481()) {
            particles(class_2398.field_23114, method_19538().method_1031(0, 0.6, 0), 60, 1.0, 0.05);
            particles(ModParticles.SOUL_SPARK.get(), method_19538().method_1031(0, 0.6, 0), 60, 1.0, 0.2);
            sound(class_3417.field_15081, 1.5f, 0.5f);
            lootReady = true; // drop the loot only now, not at kill time
            // If method_16080 was never called, nothing is dropped here.
            if (deferredLootSource != null) {
                super.method_16080((class_3218) this.method_37908(), deferredLootSource);
            }
            this.method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    /**
     * The first call only stores the source; the call from method_6108 after lootReady performs
     * the drop, always on this entity's own level rather than the lootLevel argument.
     */
    @Override
    protected void method_16080(class_3218 lootLevel, class_1282 source) {
        // defer the loot drop until after the death animation
        if (!lootReady) {
            deferredLootSource = source;
            return;
        }
        super.method_16080((class_3218) this.method_37908(), source);
    }

    // ---- float: no fall damage, no ground physics ----

    @Override
    public boolean method_5810() {
        // Each override in this block returns false or does nothing.
        return false;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    @Override
    public boolean method_5747(float d, float m, class_1282 s) {
        return false;
    }

    @Override
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
    }

    @Override
    public boolean method_5974(double d) {
        return false;
    }

    @Override
    public boolean method_5931() {
        return false;
    }

    @Override
    public boolean method_61113(class_1937 from, class_1937 to) {
        return false;
    }

    @Override
    public boolean method_37222(class_1293 effect, @Nullable class_1297 source) {
        return false;
    }

    @Override
    protected boolean method_5860(class_1297 vehicle) {
        return false;
    }

    // ---- sounds ----

    @Override
    protected class_3414 method_5994() {
        // Ambient sound only while idle; every other state returns null.
        return getState() == IDLE ? ModSounds.KNIGHT_AMBIENT.get() : null;
    }

    @Override
    public int method_5970() {
        return 180;
    }

    @Override
    protected class_3414 method_6011(class_1282 s) {
        return ModSounds.KNIGHT_HURT.get();
    }

    @Override
    protected class_3414 method_6002() {
        // No sound from this hook; the death cues come from method_6078 and method_6108 instead.
        return null;
    }

    @Override
    protected float method_6107() {
        return 2f;
    }

    // ---- boss bar ----

    private void updateBossBar() {
        // Progress is health over method_6063, and during SPAWNING it is scaled by stateTick / 60
        // so the bar fills with the intro: at tick 30 and full health it shows 0.5. The class_1260
        // value marks spawning, dying, open chest and other states, with separate picks in phase
        // two; the class_1261 value changes while spiritId is set.
        int s = getState();
        float hp = this.method_6032() / this.method_6063();
        if (s == SPAWNING) {
            hp *= Math.min(1f, stateTick / 60f);
        }
        bossEvent.method_5408(class_3532.method_15363(hp, 0f, 1f));

        class_1259.class_1260 c;
        if (s == SPAWNING) {
            c = class_1259.class_1260.field_5785;
        } else if (s == DYING) {
            c = class_1259.class_1260.field_5784;
        } else if (s == CHEST_OPEN || s == EXPOSED) {
            c = isPhase2() ? class_1259.class_1260.field_5788 : class_1259.class_1260.field_5786;
        } else {
            c = isPhase2() ? class_1259.class_1260.field_5783 : class_1259.class_1260.field_5780;
        }
        bossEvent.method_5416(c);
        bossEvent.method_5409(spiritId != null ? class_1259.class_1261.field_5796 : class_1259.class_1261.field_5795);
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Visibility follows dormancy when a player is added, the same rule method_5958 applies
        // each tick.
        bossEvent.method_14091(!isDormant());
        bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        bossEvent.method_14089(player);
    }

    @Nullable
    private WanderingSpiritEntity getSpirit() {
        // Server-only lookup by UUID; a missing or dead entity clears spiritId, so the spirit
        // timer and boss bar treat it as gone. Always null on the client.
        if (spiritId != null && this.method_37908() instanceof class_3218 sl) {
            class_1297 e = sl.method_14190(spiritId);
            if (e instanceof WanderingSpiritEntity w && w.method_5805()) return w;
            spiritId = null;
        }
        return null;
    }

    @Nullable
    private KnightSoulEntity getSoul() {
        // Unlike getSpirit, a failed lookup leaves soulId set; tickChestClose clears it.
        if (soulId != null && this.method_37908() instanceof class_3218 sl) {
            class_1297 e = sl.method_14190(soulId);
            return e instanceof KnightSoulEntity k ? k : null;
        }
        return null;
    }

    // ---- nbt ----

    @Override
    public void method_5652(class_2487 tag) {
        // Only dormancy, phase, spirit timer and whether the intro finished are saved; the spirit
        // and soul ids, pendingPhase and the current attack are not.
        super.method_5652(tag);
        tag.method_10556("Dormant", isDormant());
        tag.method_10556("Phase2", isPhase2());
        tag.method_10569("SpiritTimer", spiritTimer);
        tag.method_10556("Awakened", getState() != SPAWNING);
    }

    @Override
    public void method_5749(class_2487 tag) {
        // An awakened boss resumes in IDLE; otherwise the tracker default leaves it in SPAWNING
        // and the intro replays. A missing SpiritTimer keeps the current value.
        super.method_5749(tag);
        setDormant(tag.method_10577("Dormant"));
        this.field_6011.method_12778(DATA_PHASE2, tag.method_10577("Phase2"));
        if (tag.method_10545("SpiritTimer")) spiritTimer = tag.method_10550("SpiritTimer");
        if (tag.method_10577("Awakened")) setState(IDLE);
    }

    // ================= CLIENT FX =================

    @Override
    public void method_5773() {
        super.method_5773();
        // Client effects run from this general tick and skip dead or dormant bosses; the server
        // logic lives in method_5958.
        if (this.method_37908().field_9236 && !this.method_29504() && !isDormant()) {
            clientFx();
        }
    }

    private void clientFx() {
        // Mirrors the server timings with its own counter: dash windup under 20 and lunge under 32
        // ticks, shockwave fall between 21 and 27, phase charge under 20.
        int s = getState();
        if (s != clientState) {
            clientState = s;
            clientStateTick = 0;
        }
        clientStateTick++;

        class_243 look = look();
        double cy = this.method_23318() + 1.6;

        // soul motes always present, eye particles denser while phase 2
        if (this.field_6012 % 3 == 0 && s != DYING) {
            // Motes every third tick, except while dying, on a 1.3-block ring around the body.
            double a = this.field_5974.method_43058() * 6.2831854820251465;
            method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                    this.method_23317() + Math.cos(a) * 1.3, this.method_23318() + 1.2 + this.field_5974.method_43058() * 0.5,
                    this.method_23321() + Math.sin(a) * 1.3, 0, 0.02, 0);
        }
        // Eye particles every 6 ticks, or every 2 in phase two with a different particle, 0.45
        // ahead and 3 up.
        if (this.field_6012 % (isPhase2() ? 2 : 6) == 0) {
            class_243 eye = method_19538().method_1019(look.method_1021(0.45)).method_1031(0, 3.0, 0);
            method_37908().method_8406(isPhase2() ? class_2398.field_22246 : ModParticles.SOUL_SPARK.get(),
                    eye.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.4, eye.field_1351,
                    eye.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.4, 0, 0.03, 0);
        }

        switch (s) {
            case SPAWNING -> {
                // Three sparks a tick start 2.5 to 3.5 blocks out and fly inward at 8% of their
                // offset per tick.
                for (int i = 0; i < 3; i++) {
                    double a = this.field_5974.method_43058() * 6.2831854820251465;
                    double r = 2.5 + this.field_5974.method_43058();
                    class_243 from = new class_243(this.method_23317() + Math.cos(a) * r,
                            cy + (this.field_5974.method_43058() - 0.5) * 2, this.method_23321() + Math.sin(a) * r);
                    class_243 v = new class_243(this.method_23317(), cy, this.method_23321()).method_1020(from).method_1021(0.08);
                    method_37908().method_8406(ModParticles.SOUL_SPARK.get(), from.field_1352, from.field_1351, from.field_1350, v.field_1352, v.field_1351, v.field_1350);
                }
            }
            case DASH -> {
                if (clientStateTick < 20) {
                    // The dash windup draws sparks into a point 1.6 ahead at chest height.
                    class_243 tip = method_19538().method_1019(look.method_1021(1.6)).method_1031(0, 1.6, 0);
                    double a = this.field_5974.method_43058() * 6.2831854820251465;
                    double r = 1.8;
                    class_243 from = tip.method_1031(Math.cos(a) * r, (this.field_5974.method_43058() - 0.5) * 2, Math.sin(a) * r);
                    class_243 v = tip.method_1020(from).method_1021(0.12);
                    method_37908().method_8406(ModParticles.SOUL_SPARK.get(), from.field_1352, from.field_1351, from.field_1350, v.field_1352, v.field_1351, v.field_1350);
                } else if (clientStateTick < 32) {
                    for (int i = 0; i < 4; i++) {
                        method_37908().method_8406(class_2398.field_22246, method_23322(0.6), method_23319(), method_23325(0.6), 0, 0.02, 0);
                    }
                }
            }
            case BLADE_RAIN -> {
                if (clientStateTick > 8 && clientStateTick < 22) {
                    method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                            this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.5, this.method_23318() + 4.2 + this.field_5974.method_43058(),
                            this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.5, 0, 0.08, 0);
                }
            }
            case SHOCKWAVE -> {
                if (clientStateTick > 20 && clientStateTick < 28) {
                    for (int i = 0; i < 3; i++) {
                        method_37908().method_8406(class_2398.field_22246, method_23322(0.7), method_23319(), method_23325(0.7), 0, 0.15, 0);
                    }
                }
            }
            case CHEST_OPEN, EXPOSED -> {
                if (this.field_6012 % 2 == 0) {
                    class_243 c = method_19538().method_1019(look.method_1021(0.6)).method_1031(0, 1.7, 0);
                    method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                            c.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.5, c.field_1351 + (this.field_5974.method_43058() - 0.5) * 0.5,
                            c.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.5,
                            look.field_1352 * 0.05, 0.04, look.field_1350 * 0.05);
                }
            }
            case PHASE_SHIFT -> {
                if (clientStateTick < 20) {
                    double a = this.field_5974.method_43058() * 6.2831854820251465;
                    double r = 3 + this.field_5974.method_43058();
                    class_243 from = new class_243(this.method_23317() + Math.cos(a) * r,
                            cy + (this.field_5974.method_43058() - 0.5) * 3, this.method_23321() + Math.sin(a) * r);
                    class_243 v = new class_243(this.method_23317(), cy, this.method_23321()).method_1020(from).method_1021(0.1);
                    method_37908().method_8406(class_2398.field_22246, from.field_1352, from.field_1351, from.field_1350, v.field_1352, v.field_1351, v.field_1350);
                }
            }
            default -> {
            }
        }
    }

    private void clientDeathFx() {
        // sparks rise from a point that sinks as the death animation plays
        class_243 c = method_19538().method_1031(0, 1.6 - Math.min(1.1, this.field_6213 / 40.0), 0);
        // A burst between ticks 13 and 29, plus another particle every third tick throughout.
        if (this.field_6213 > 12 && this.field_6213 < 30) {
            for (int i = 0; i < 4; i++) {
                method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                        c.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.5, c.field_1351,
                        c.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.5,
                        (this.field_5974.method_43058() - 0.5) * 0.05, 0.25 + this.field_5974.method_43058() * 0.2,
                        (this.field_5974.method_43058() - 0.5) * 0.05);
            }
            method_37908().method_8406(class_2398.field_23114, c.field_1352, c.field_1351, c.field_1350, 0, 0.15, 0);
        }
        if (this.field_6213 % 3 == 0) {
            method_37908().method_8406(class_2398.field_11251, method_23322(0.8), method_23318() + this.field_5974.method_43058() * 1.5, method_23325(0.8), 0, 0.02, 0);
        }
    }

    // ---- animation ----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 4 ticks; the second controller loops A_ORBIT whatever
        // the state.
        controllers.add(new AnimationController<>(this, "main", 4, this::mainAnim));
        controllers.add(new AnimationController<>(this, "orbit", 0, st -> st.setAndContinue(A_ORBIT)));
    }

    private PlayState mainAnim(AnimationState<LockedKnightEntity> st) {
        if (isDormant()) {
            // dormant: freeze the sleeping pose
            st.getController().setAnimationSpeed(0);
            return st.setAndContinue(A_DORMANT);
        }
        // Speed goes back to 1 on every awake call, undoing the dormant freeze.
        st.getController().setAnimationSpeed(1);
        RawAnimation a = switch (getState()) {
            case SPAWNING -> A_SPAWN;
            case SWING -> A_SWING;
            case HANDS -> A_HANDS;
            case DASH -> A_DASH;
            case BLADE_RAIN -> A_BLADES;
            case SHOCKWAVE -> A_SHOCK;
            case GRASP -> A_GRASP;
            case RELEASE_SPIRIT -> A_RELEASE;
            case CHEST_OPEN, EXPOSED -> A_EXPOSED;
            case CHEST_CLOSE -> A_CLOSE;
            case PHASE_SHIFT -> A_PHASE;
            case DYING -> A_DEATH;
            // IDLE and any unlisted state choose move or idle from GeckoLib's movement check.
            default -> st.isMoving() ? A_MOVE : A_IDLE;
        };
        // Whenever method_29504 is true the death clip replaces the state mapping.
        if (this.method_29504()) a = A_DEATH;
        return st.setAndContinue(a);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
