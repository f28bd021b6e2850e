/*
 * Runs a two-handed hovering boss on the server as a state machine whose integer state, phase,
 * side and hidden flags are synced so the client can pick animations and particles. Each server
 * tick handles regeneration, the dormancy gate, target checks and hover height. It then runs the
 * current state's tick, checks for a sand shift or phase change, and updates the boss bar. The two
 * gauntlets are separate entities found by UUID each tick. An attack marks the gauntlets it drives
 * through use(), and restUnusedGloves then returns the unmarked ones to their rest spots. Idle
 * picks attacks by weighted chance. Every attack steps through numbered sub-stages timed by
 * stateTick and subTick and aims at positions latched in lock and lock2.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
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

public class SandKingEntity extends class_1588 implements GeoEntity {

    // ---- States ----
    public static final int SPAWNING = 0, IDLE = 1, SLAM = 2, GRAB = 3, STORM = 4, ROCKET = 5, GEYSER = 6,
            CLAP = 7, BARRAGE = 8, SHIFT = 9, REFORM = 10, PHASE_SHIFT = 11, DYING = 12;

    /**
     * Set as the first attribute in createAttributes; PHASE_TWO_HEALTH is exactly half of it, so
     * phase two begins once 125 or less of 250 health remains.
     */
    public static final float MAX_HP = 250f;
    /**
     * Dropping to this value or below while not invulnerable starts PHASE_SHIFT; being healed past
     * it while idle in phase two clears the phase, so the shift can fire again.
     */
    public static final float PHASE_TWO_HEALTH = 125f;
    /** Damage taken that, once accumulated, triggers a shift through the sand. */
    public static final float SHIFT_DAMAGE = 50f;
    /**
     * Height above the ground found under the boss that hover and flyTowards aim for; it is also
     * added to the landing spot when the shift teleports the boss.
     */
    public static final double HOVER = 1.30;
    /**
     * Length in ticks of the server-side death sequence in method_6108; gauntlets are removed at
     * tick 30 and the body at this count.
     */
    public static final int DEATH_TICKS = 80;

    /**
     * Synced state id, registered with default 0 (SPAWNING), so a new boss begins with the spawn
     * sequence; the client reads it for animations and particles.
     */
    private static final class_2940<Integer> DATA_STATE = class_2945.method_12791(SandKingEntity.class, class_2943.field_13327);
    /**
     * Set at tick 24 of PHASE_SHIFT and cleared by healing; it changes cooldowns, speeds, damage
     * and attack weights and is copied onto each gauntlet.
     */
    private static final class_2940<Boolean> DATA_PHASE2 = class_2945.method_12791(SandKingEntity.class, class_2943.field_13323);
    /**
     * Chosen per attack in chooseAttack; false selects the right gauntlet and the right-hand
     * command animation, true the left ones.
     */
    private static final class_2940<Boolean> DATA_LEFT = class_2945.method_12791(SandKingEntity.class, class_2943.field_13323);
    /**
     * True only from tick 20 of SHIFT until the teleport at tick 44; it turns off client
     * particles, damage puffs and method_5863.
     */
    private static final class_2940<Boolean> DATA_HIDDEN = class_2945.method_12791(SandKingEntity.class, class_2943.field_13323);

    /**
     * Prefix shared by every animation name below, so each resolves to a key such as
     * animation.sand_king.idle.
     */
    private static final String P = "animation.sand_king.";
    private static final RawAnimation A_IDLE = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_MOVE = RawAnimation.begin().thenLoop(P + "move");
    private static final RawAnimation A_SPAWN = RawAnimation.begin().thenPlay(P + "spawn").thenLoop(P + "idle");
    /**
     * Played with the controller speed at zero while dormant, which holds the spawn animation on
     * its frame instead of running it.
     */
    private static final RawAnimation A_DORMANT = RawAnimation.begin().thenPlayAndHold(P + "spawn");
    /**
     * Registered with the other synced values in method_5693; both sides read it to skip the state
     * machine, hide the bar and freeze the animation.
     */
    private static final class_2940<Boolean> DATA_DORMANT =
            class_2945.method_12791(SandKingEntity.class, class_2943.field_13323);
    /**
     * The left and right command animations are picked by attackLeft for SLAM, GRAB and ROCKET,
     * then loop the shared conduct animation.
     */
    private static final RawAnimation A_CMD_R = RawAnimation.begin().thenPlay(P + "command_right").thenLoop(P + "conduct");
    private static final RawAnimation A_CMD_L = RawAnimation.begin().thenPlay(P + "command_left").thenLoop(P + "conduct");
    private static final RawAnimation A_STORM = RawAnimation.begin().thenPlay(P + "storm").thenLoop(P + "idle");
    private static final RawAnimation A_GEYSER = RawAnimation.begin().thenPlay(P + "geyser").thenLoop(P + "idle");
    /**
     * Shared by CLAP and BARRAGE in mainAnim, since both drive the two gauntlets together.
     */
    private static final RawAnimation A_CLAP = RawAnimation.begin().thenPlay(P + "clap").thenLoop(P + "conduct");
    private static final RawAnimation A_CRUMBLE = RawAnimation.begin().thenPlayAndHold(P + "crumble");
    private static final RawAnimation A_REFORM = RawAnimation.begin().thenPlay(P + "reform").thenLoop(P + "idle");
    private static final RawAnimation A_PHASE = RawAnimation.begin().thenPlay(P + "phase_shift").thenLoop(P + "idle");
    private static final RawAnimation A_DEATH = RawAnimation.begin().thenPlayAndHold(P + "death");

    /**
     * Particle carrying the sand block state, used for every dust burst on the server and for the
     * client trickle and swirls.
     */
    private static final class_2388 SAND_DUST =
            new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564());
    /**
     * A second particle type carrying the same sand block state, used for the heavier bursts at
     * shifts, claps and the final collapse.
     */
    private static final class_2388 SAND_BLOCK =
            new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564());

    /**
     * Per-entity animation cache handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-side boss bar named by a translation key; players are added and removed in
     * method_5837 and method_5742, and updateBossBar rewrites its progress, colour and style on
     * every active tick.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
            class_2561.method_43471("entity.bossmadness.sand_king"), class_1259.class_1260.field_5785,
            class_1259.class_1261.field_5795).method_5406(false);

    /**
     * Ticks spent in the current state; setState sets it to 0 and the tick increments it before
     * dispatch, so a state's own tick first sees 1.
     */
    private int stateTick;
    /**
     * Counted down only in tickIdle while there is a target; toIdle overwrites it, so this
     * starting 40 applies only when IDLE is entered without toIdle, as after loading.
     */
    private int attackCooldown = 40;
    /**
     * Starts at -1, which matches no state, so the first weighted pick excludes nothing.
     */
    private int lastAttack = -1;
    /**
     * sub is the step within an attack and subTick the ticks since that step began; attacks reset
     * subTick themselves when they advance sub. Grab uses 9 as its retreat step, and Barrage
     * reuses sub to remember which cycle has already struck.
     */
    private int sub, subTick;
    /**
     * Either 1 or -1; tickIdle flips it at random and multiplies it into the orbit angle step,
     * which sets the strafe direction.
     */
    private double strafeDir = 1;
    /**
     * Health actually lost, added in method_6074; each shift takes 50 off it and keeps the
     * remainder, and it is saved as SandCounter.
     */
    private float sandCounter;
    /**
     * Set when PHASE_SHIFT starts and cleared when it ends or when healing drops phase two, so the
     * phase check in the tick cannot restart the shift while one is under way.
     */
    private boolean pendingPhase;
    /**
     * Entity ids resolved through the server world on every use; a missing or dead entity reads as
     * null, so these ids can outlive the entities they name.
     */
    @Nullable private UUID rightId, leftId, grabbedId;

    // state-local latched values
    private class_243 lock = class_243.field_1353;
    /**
     * Latched values whose meaning depends on the state: ground impact point for Slam and Barrage,
     * unit flight direction and launch point for Rocket, clap centre for Clap. setState does not
     * reset them.
     */
    private class_243 lock2 = class_243.field_1353;
    /**
     * Start and end of the underground trip, both at ground height; set at tick 20 of SHIFT and
     * used for the particle trail and the teleport at tick 44.
     */
    private class_243 shiftFrom = class_243.field_1353, shiftTo = class_243.field_1353;
    /**
     * Entity ids already struck during one Rocket flight; setState clears it, so each target can
     * be hit once per launch.
     */
    private final List<Integer> hitOnce = new ArrayList<>();
    /**
     * Reset to false at the start of each active tick and set by use(); restUnusedGloves, which
     * runs after the state tick, only moves gauntlets whose flag is still false.
     */
    private boolean usedR, usedL;

    /**
     * Only base-class fields are set here; the gauntlets are spawned later by ensureGauntlets from
     * the server tick.
     */
    public SandKingEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 0;
        this.method_5875(true);
        this.method_5971();
        this.field_5985 = true;
    }

    /**
     * The first attribute is the 250 health from MAX_HP, which updateBossBar divides by to get the
     * bar fraction; the other values are fixed tuning.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, MAX_HP)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23720, 0.30)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23724, 4.0);
    }

    @Override
    protected void method_5959() {
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    /** Whether the boss is asleep and waiting to be woken. */
    public boolean isDormant() { return this.field_6011.method_12789(DATA_DORMANT); }

    /**
     * Written on the server by tickDormant results, by an attacker in method_5643, and by the
     * saved Dormant flag on load.
     */
    public void setDormant(boolean d) { this.field_6011.method_12778(DATA_DORMANT, d); }

    /**
     * Returns true whenever the boss is dormant, whatever the base method returns.
     */
    @Override
    public boolean method_5767() { return isDormant() || super.method_5767(); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults: not dormant, state 0 (SPAWNING), phase one, right side, visible.
        builder.method_56912(DATA_DORMANT, false);
        builder.method_56912(DATA_STATE, 0);
        builder.method_56912(DATA_PHASE2, false);
        builder.method_56912(DATA_LEFT, false);
        builder.method_56912(DATA_HIDDEN, false);
    }

    public int getState() { return this.field_6011.method_12789(DATA_STATE); }

    public boolean isPhase2() { return this.field_6011.method_12789(DATA_PHASE2); }

    public boolean isHidden() { return this.field_6011.method_12789(DATA_HIDDEN); }

    private boolean attackLeft() { return this.field_6011.method_12789(DATA_LEFT); }

    /**
     * Every state change goes through here, so stateTick, sub, subTick and hitOnce always start
     * fresh; the grab release below means any interruption, such as a shift, phase change or
     * death, frees a held victim.
     */
    private void setState(int s) {
        // any state other than Grab drops the held victim
        if (s != GRAB) releaseGrabbed();
        this.field_6011.method_12778(DATA_STATE, s);
        this.stateTick = 0;
        this.sub = 0;
        this.subTick = 0;
        this.hitOnce.clear();
    }

    /**
     * Enters IDLE and then sets the cooldown; the order matters, because setState does not touch
     * attackCooldown.
     */
    private void toIdle(int cd) {
        setState(IDLE);
        this.attackCooldown = cd;
    }

    /**
     * Phase two waits 18 to 29 ticks between attacks and phase one 30 to 45, since the random draw
     * adds 0 to 11 or 0 to 15.
     */
    private int cooldown() {
        return this.isPhase2() ? 18 + this.field_5974.method_43048(12) : 30 + this.field_5974.method_43048(16);
    }

    /**
     * While this is true, method_5643 rejects damage other than the bypass tag, and neither the
     * sand shift nor the phase shift can begin.
     */
    private boolean invulnerableState() {
        int s = getState();
        return s == SPAWNING || s == SHIFT || s == REFORM || s == PHASE_SHIFT || s == DYING;
    }

    // ---- Ticking ----

    @Override
    protected void method_5958() {
        // The base tick runs first, so its target and movement changes are in place before the
        // state machine reads them.
        super.method_5958();
        // Regeneration is allowed except while spawning, dying or dormant.
        BossHelper.tickRegen(this, getState() != SPAWNING && getState() != DYING && !isDormant());

        // Healing past the threshold only undoes phase two from IDLE, so an attack in progress
        // finishes in its current phase.
        if (this.isPhase2() && getState() == IDLE && BossHelper.healedPast(this, PHASE_TWO_HEALTH)) {
            this.field_6011.method_12778(DATA_PHASE2, false);
            this.pendingPhase = false;
        }

        // While dormant: no gauntlets, no state machine, and the boss bar stays hidden.
        if (this.isDormant()) {
            // While this returns true the tick stops here with the bar hidden, which skips
            // gauntlets, movement and the state machine; the first false return wakes the boss.
            if (BossHelper.tickDormant(this)) {
                this.bossEvent.method_14091(false);
                return;
            }
            this.setDormant(false);
        }

        // Shown on every active tick, since the dormant branch above hides it.
        this.bossEvent.method_14091(true);
        // Both counters advance before dispatch, so a state that just began sees 1 on its first
        // tick.
        this.stateTick++;
        this.subTick++;
        // Clearing these before the state tick lets each attack claim only the gauntlets it moves
        // this tick.
        this.usedL = false;
        this.usedR = false;

        class_1309 target = this.method_5968();
        // Targets further than 48 blocks are dropped, since the check compares squared distance
        // against 48 * 48 = 2304, as are targets BossHelper.isValidVictim rejects.
        if (target != null && (!BossHelper.isValidVictim(target) || this.method_5858(target) > 48 * 48)) {
            this.method_5980(null);
            target = null;
        }

        int state = getState();
        // During SPAWNING the gauntlets are created only from tick 40, so they form partway
        // through the spawn sequence.
        if (state != SPAWNING || this.stateTick >= 40) this.ensureGauntlets();

        double ground = BossHelper.groundBelow(this.method_37908(), this.method_23317(), this.method_23318() + 0.5,
                this.method_23321(), 12, this.method_23318() - 2);
        // Example: ground at 64 gives hoverY 65.3; with a target at y 72 the cap is min(72.3, 69)
        // = 69, so the boss rises to 69.
        double hoverY = ground + HOVER;
        // rise toward a target above, but never more than 5 blocks over the ground
        if (target != null) hoverY = Math.max(hoverY, Math.min(target.method_23318() + 0.3, ground + 5.0));

        // DYING matches no case here; method_6108 drives the death sequence instead.
        switch (state) {
            case SPAWNING -> this.tickSpawning(hoverY);
            case IDLE -> this.tickIdle(target, hoverY);
            case SLAM -> this.tickSlam(target, hoverY);
            case GRAB -> this.tickGrab(target, hoverY);
            case STORM -> this.tickStorm(target, hoverY);
            case ROCKET -> this.tickRocket(target, hoverY);
            case GEYSER -> this.tickGeyser(target, hoverY);
            case CLAP -> this.tickClap(target, hoverY);
            case BARRAGE -> this.tickBarrage(target, hoverY);
            case SHIFT -> this.tickShift();
            case REFORM -> this.tickReform(hoverY);
            case PHASE_SHIFT -> this.tickPhaseShift(hoverY);
            default -> { }
        }

        // enough damage taken while over sand sends the boss through the sand
        state = getState();
        // The state is read again because the dispatch above may have changed it. Shifting needs
        // the counter at 50 or more, a state that is not invulnerable, and sand within five blocks
        // below.
        if (this.sandCounter >= SHIFT_DAMAGE && !this.invulnerableState() && state != DYING && this.sandyBelow()) {
            // The surplus carries over: a counter of 58 leaves 8 toward the next shift.
            this.sandCounter -= SHIFT_DAMAGE;
            this.setState(SHIFT);
        }

        // The sand shift check runs first; if it fired, SHIFT is invulnerable and holds back the
        // phase change until the boss is idle again.
        if (!this.isPhase2() && this.method_6032() <= PHASE_TWO_HEALTH && !this.pendingPhase
                && !this.invulnerableState()) {
            this.pendingPhase = true;
            this.setState(PHASE_SHIFT);
        }

        // Runs after the state tick so the use() flags set this tick decide which gauntlets go
        // back to rest.
        this.restUnusedGloves();
        this.updateBossBar();
    }

    /**
     * Horizontal speed is capped at 35% of the remaining distance, which slows the boss near the
     * destination; vertical speed eases toward hoverY, and the result is blended into the current
     * velocity.
     */
    private void flyTowards(class_243 dest, double speed, double hoverY) {
        class_243 d = new class_243(dest.field_1352 - this.method_23317(), 0, dest.field_1350 - this.method_23321());
        double len = d.method_1033();
        // Example: 0.4 blocks away at speed 0.19 gives min(0.19, 0.14) = 0.14; closer than 0.05
        // the horizontal push is zero.
        class_243 horiz = len > 0.05 ? d.method_1021(Math.min(speed, len * 0.35) / len) : class_243.field_1353;
        // 12% of the height error, clamped to 0.35 either way: 2 blocks below hoverY gives 0.24
        // upward, and 5 blocks gives the 0.35 cap.
        double vy = class_3532.method_15350((hoverY - this.method_23318()) * 0.12, -0.35, 0.35);
        // Moves a quarter of the way from the current velocity to the desired one each tick, which
        // smooths turns.
        class_243 v = this.method_18798().method_35590(new class_243(horiz.field_1352, vy, horiz.field_1350), 0.25);
        // When field_5976 is set, 0.15 is added upward on top of the blended velocity.
        if (this.field_5976) v = v.method_1031(0, 0.15, 0);
        this.method_18799(v);
    }

    /**
     * Bleeds 30% of horizontal velocity per tick and eases vertical velocity a quarter of the way
     * toward the same clamped hover correction flyTowards uses.
     */
    private void hold(double hoverY) {
        class_243 v = this.method_18798();
        double vy = class_3532.method_15350((hoverY - this.method_23318()) * 0.12, -0.35, 0.35);
        this.method_18800(v.field_1352 * 0.7, class_3532.method_16436(0.25, v.field_1351, vy), v.field_1350 * 0.7);
    }

    /**
     * Turns at most maxTurn degrees per call toward the target; a null target leaves the rotation
     * unchanged.
     */
    private void faceTarget(@Nullable class_1297 t, float maxTurn) {
        if (t == null) return;
        float yaw = yawTo(this.method_19538(), t.method_19538());
        float r = class_3532.method_15388(this.method_36454(), yaw, maxTurn);
        this.method_36456(r);
        // The same angle is written to all three rotation fields so they stay aligned.
        this.field_6283 = r;
        this.field_6241 = r;
    }

    /**
     * atan2(dz, dx) in degrees minus 90; example: a target straight along +z gives atan2(1, 0) =
     * 90, so the yaw is 0.
     */
    private static float yawTo(class_243 from, class_243 to) {
        return (float) (class_3532.method_15349(to.field_1350 - from.field_1350, to.field_1352 - from.field_1352)
                * (180.0F / (float) Math.PI)) - 90.0F;
    }

    private class_243 look() {
        return class_243.method_1030(0, this.method_36454());
    }

    /**
     * Rotates the flat look vector a quarter turn: a look of (0, 0, 1) gives (-1, 0, 0). Positive
     * multiples place the right gauntlet and negative ones the left.
     */
    private class_243 right() {
        class_243 l = this.look();
        return new class_243(-l.field_1350, 0, l.field_1352);
    }

    /**
     * Sends particles only when the world is a class_3218 instance, so client-side calls do
     * nothing here; clientFx spawns its own particles directly.
     */
    private void particles(class_2394 p, class_243 pos, int count, double spread, double speed) {
        if (this.method_37908() instanceof class_3218 sl)
            sl.method_14199(p, pos.field_1352, pos.field_1351, pos.field_1350, count, spread, spread, spread, speed);
    }

    private void particles(class_2394 p, class_243 pos, int count, double sx, double sy, double sz, double speed) {
        if (this.method_37908() instanceof class_3218 sl)
            sl.method_14199(p, pos.field_1352, pos.field_1351, pos.field_1350, count, sx, sy, sz, speed);
    }

    /**
     * Plays at the boss position raised 1.5 blocks; soundAt plays at any given point.
     */
    private void sound(class_3414 s, float vol, float pitch) {
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318() + 1.5,
                this.method_23321(), s, class_3419.field_15251, vol, pitch);
    }

    private void soundAt(class_243 p, class_3414 s, float vol, float pitch) {
        this.method_37908().method_43128(null, p.field_1352, p.field_1351, p.field_1350, s, class_3419.field_15251,
                vol, pitch);
    }

    /**
     * Searches from one block above the point; used to find ground under targets, gauntlets and
     * the boss.
     */
    private double groundAt(class_243 p) {
        return BossHelper.groundBelow(this.method_37908(), p.field_1352, p.field_1351 + 1, p.field_1350, 12,
                p.field_1351 - 1);
    }

    // ========================= Gauntlets =========================

    @Nullable
    private SandGauntletEntity glove(boolean left) {
        // Resolves a gauntlet by stored UUID through the server world and returns null on the
        // client, with no stored id, or when the entity is not a live SandGauntletEntity; callers
        // treat null as a missing fist.
        UUID id = left ? this.leftId : this.rightId;
        if (id == null || !(this.method_37908() instanceof class_3218 sl)) return null;
        class_1297 e = sl.method_14190(id);
        return (e instanceof SandGauntletEntity g && g.method_5805()) ? g : null;
    }

    /**
     * Skips while dying or when method_29504 is true, so gauntlets removed in the death sequence
     * are not remade.
     */
    private void ensureGauntlets() {
        if (getState() == DYING || this.method_29504()) return;
        // Index 0 is the right gauntlet and 1 the left, the same order every gauntlet loop in this
        // class uses.
        for (int i = 0; i < 2; i++) {
            boolean left = i == 1;
            if (this.glove(left) != null) continue;
            SandGauntletEntity g = new SandGauntletEntity(this.method_37908(), this, left);
            class_243 p = this.restPos(left);
            // Placed directly at the rest spot in the forming pose before it is added to the
            // world; its UUID is stored right after so the next glove call finds it.
            g.snapTo(p, this.method_36454());
            g.setPoseId(SandGauntletEntity.P_FORM);
            g.setPhase2(this.isPhase2());
            this.method_37908().method_8649(g);
            if (left) this.leftId = g.method_5667(); else this.rightId = g.method_5667();
            this.particles(SAND_DUST, p.method_1031(0, 0.7, 0), 40, 0.6, 0.05);
            this.soundAt(p, ModSounds.SK_REFORM.get(), 1.0f, 1.3f);
        }
    }

    /** Idle guard position: beside the boss, gently bobbing. */
    private class_243 restPos(boolean left) {
        // The left side is offset by 20 ticks, so the two gauntlets bob out of step; the 0.08 rate
        // gives about 78 ticks per bob and the 0.25 amplitude half a block of travel.
        double bob = Math.sin((this.field_6012 + (left ? 20 : 0)) * 0.08) * 0.25;
        // 2.6 blocks to the side, 0.7 forward and 1.5 up from the boss feet, plus the bob.
        return this.method_19538().method_1019(this.right().method_1021(left ? -2.6 : 2.6))
                .method_1019(this.look().method_1021(0.7)).method_1031(0, 1.5 + bob, 0);
    }

    /**
     * Marks a gauntlet as driven this tick so restUnusedGloves leaves it alone.
     */
    private void use(SandGauntletEntity g) {
        if (g.isLeft()) this.usedL = true; else this.usedR = true;
    }

    /** Every attack moves the gauntlets it uses; this returns the unused ones to their rest position. */
    private void restUnusedGloves() {
        // Keeps the phase flag of every unused gauntlet in sync, even while dying, before any
        // movement.
        boolean dying = getState() == DYING;
        for (int i = 0; i < 2; i++) {
            boolean left = i == 1;
            if (left ? this.usedL : this.usedR) continue;
            SandGauntletEntity g = this.glove(left);
            if (g == null) continue;
            g.setPhase2(this.isPhase2());
            if (dying) continue; // the death sequence owns the gauntlets from here on
            g.move(this.restPos(left), 0.55, this.method_36454());
            // A gauntlet keeps the forming pose for its first 40 ticks, then switches to idle in
            // the calm states and to a clenched fist during attacks.
            if (g.getPoseId() != SandGauntletEntity.P_FORM || g.field_6012 > 40) {
                int s = this.getState();
                g.setPoseId(s == IDLE || s == SPAWNING || s == REFORM ? SandGauntletEntity.P_IDLE : SandGauntletEntity.P_FIST);
            }
        }
    }

    // ---- Attack hit detection ----

    private int hurtAround(class_243 c, double radius, double up, float damage, double knock, double lift,
                            @Nullable List<Integer> once, BossHelper.Guard guard) {
        // Hits living entities around a point and returns how many were hurt: it filters a box
        // first, then a horizontal circle widened by half of each entity's width.
        int n = 0;
        // The box reaches 1.5 below the centre and up blocks above it, so victims standing on the
        // impact surface or jumping just above it are still included.
        class_238 box = new class_238(c.field_1352 - radius, c.field_1351 - 1.5, c.field_1350 - radius,
                c.field_1352 + radius, c.field_1351 + up, c.field_1350 + radius);
        for (class_1309 e : this.method_37908().method_8390(class_1309.class, box, BossHelper::isValidVictim)) {
            class_243 d = new class_243(e.method_23317() - c.field_1352, 0, e.method_23321() - c.field_1350);
            // Example: radius 3.6 and a victim 0.6 wide counts out to 3.9 blocks horizontally.
            if (d.method_1033() > radius + e.method_17681() * 0.5) continue;
            // With a list, an entity id is recorded before damage is tried, so a victim that is
            // missed or blocks is still skipped on later calls with the same list.
            if (once != null && once.contains(e.method_5628())) continue;
            if (once != null) once.add(e.method_5628());
            if (BossHelper.hurt(e, this.method_48923().method_48812(this), damage, guard)) {
                // Knockback points from the centre out to the victim; a victim almost exactly at
                // the centre is pushed along the boss's look instead.
                class_243 k = d.method_1027() > 0.001 ? d.method_1029() : this.look();
                e.method_18799(e.method_18798().method_1019(k.method_1021(knock)).method_1031(0, lift, 0));
                e.field_6037 = true;
                n++;
            }
        }
        return n;
    }

    /**
     * Uses the block just under the impact point for the debris particles; air falls back to sand.
     */
    private void impactFx(class_243 c, float scale) {
        class_2338 below = class_2338.method_49637(c.field_1352, c.field_1351 - 0.5, c.field_1350);
        class_2680 st = this.method_37908().method_8320(below);
        if (st.method_26215()) st = class_2246.field_10102.method_9564();
        // Particle counts and spread scale linearly: scale 0.6 gives 42 block particles across a
        // 0.84 spread.
        this.particles(new class_2388(class_2398.field_11217, st), c.method_1031(0, 0.2, 0),
                (int) (70 * scale), 1.4 * scale, 0.2, 1.4 * scale, 0.25);
        this.particles(SAND_DUST, c.method_1031(0, 0.5, 0), (int) (40 * scale), 1.8 * scale, 0.6, 1.8 * scale, 0.05);
        this.particles(class_2398.field_11204, c.method_1031(0, 0.3, 0), (int) (20 * scale), 1.2 * scale, 0.1,
                1.2 * scale, 0.08);
        this.particles(class_2398.field_11236, c.method_1031(0, 0.4, 0), 1, 0, 0);
        this.soundAt(c, ModSounds.SK_SLAM.get(), 2.2f, 0.7f + this.field_5974.method_43057() * 0.15f);
        this.soundAt(c, class_3417.field_15152.comp_349(), 0.8f, 1.3f);
    }

    // ========================= States =========================

    private void tickSpawning(double hoverY) {
        // Hovers in place for 80 ticks: roar and dust burst at 56, gauntlets from tick 40 via the
        // tick, then IDLE with a 30-tick cooldown.
        this.hold(hoverY);
        if (this.stateTick == 1) this.sound(ModSounds.SK_SPAWN.get(), 2.5f, 0.7f);
        // A rumble every 4 ticks up to tick 48, with random pitch between 0.6 and 0.9.
        if (this.stateTick % 4 == 0 && this.stateTick < 50)
            this.sound(class_3417.field_15074, 1.5f, 0.6f + this.field_5974.method_43057() * 0.3f);
        if (this.stateTick == 56) {
            this.sound(ModSounds.SK_ROAR.get(), 2.5f, 0.8f);
            this.particles(SAND_DUST, this.method_19538().method_1031(0, 2.0, 0), 120, 2.5, 1.5, 2.5, 0.1);
        }
        if (this.stateTick >= 80) this.toIdle(30);
    }

    /**
     * Without a target the boss just hovers; with one it circles the target at a fixed radius
     * while the attack cooldown runs.
     */
    private void tickIdle(@Nullable class_1309 target, double hoverY) {
        if (target == null) {
            this.hold(hoverY);
            return;
        }
        this.faceTarget(target, 10f);
        class_243 away = new class_243(this.method_23317() - target.method_23317(), 0, this.method_23321() - target.method_23321());
        // If the boss sits right on the target, it treats the direction behind its own look as
        // away, so the angle below stays defined.
        if (away.method_1027() < 0.01) away = this.look().method_1021(-1);
        // A 1 in 160 chance per tick reverses the circling direction.
        if (this.field_5974.method_43048(160) == 0) this.strafeDir = -this.strafeDir;
        // The destination sits on the circle at the current bearing from the target, advanced by
        // 0.02 radians, so following it walks the boss around the target.
        double ang = Math.atan2(away.field_1350, away.field_1352) + this.strafeDir * 0.02;
        // Phase two circles closer (5.5 blocks) and faster (0.24) than phase one (6.5 and 0.19).
        double prefer = this.isPhase2() ? 5.5 : 6.5;
        class_243 dest = target.method_19538().method_1031(Math.cos(ang) * prefer, 0, Math.sin(ang) * prefer);
        this.flyTowards(dest, this.isPhase2() ? 0.24 : 0.19, hoverY);

        // Decrement before test: a cooldown of 30 picks an attack on the 30th tick with a target.
        if (--this.attackCooldown <= 0) this.chooseAttack(target);
    }

    /**
     * Weighted random pick by distance and phase, excluding the previous attack; both gauntlets
     * must exist before the chosen state starts.
     */
    private void chooseAttack(class_1309 target) {
        double d = Math.sqrt(this.method_5858(target));
        boolean p2 = this.isPhase2();
        // order: slam, grab, storm, rocket, geyser, clap, barrage
        int[] attacks = {SLAM, GRAB, STORM, ROCKET, GEYSER, CLAP, BARRAGE};
        // Example, phase one at distance 10 with SLAM just used: weights 0, 4, 1, 4, 4, 0, 0 give
        // a total of 13; a draw of 0 to 3 picks grab, 4 storm, 5 to 8 rocket and 9 to 12 geyser.
        int[] w = {
                d < 18 ? 5 : 1,                // slam
                d < 15 ? 4 : 0,                // grab
                d < 6.5 ? 6 : 1,               // storm
                d > 4 ? 4 : 1,                 // rocket
                d > 5 ? 4 : 2,                 // geyser
                p2 && d < 15 ? 4 : 0,          // clap (phase 2 only)
                p2 && d < 18 ? 3 : 0           // barrage
        };
        int total = 0;
        for (int i = 0; i < w.length; i++) {
            // Zeroing the previous attack's weight prevents the same attack twice in a row.
            if (attacks[i] == this.lastAttack) w[i] = 0;
            total += w[i];
        }
        // With no weight left, waits 10 ticks and tries again.
        if (total <= 0) { this.attackCooldown = 10; return; }
        // Walks the weights, subtracting each from the draw until it falls inside one; chosen
        // starts at SLAM, but any draw below the total matches an entry first.
        int r = this.field_5974.method_43048(total);
        int chosen = SLAM;
        for (int i = 0; i < w.length; i++) {
            if (r < w[i]) { chosen = attacks[i]; break; }
            r -= w[i];
        }
        // Recorded before the gauntlet check, so a retry after a missing fist also excludes this
        // pick.
        this.lastAttack = chosen;
        // phase 2 picks a random fist; phase 1 always uses the right one
        this.field_6011.method_12778(DATA_LEFT, p2 && this.field_5974.method_43056());
        // Even attacks that use one gauntlet wait until both exist.
        if (this.glove(false) == null || this.glove(true) == null) {
            this.attackCooldown = 10; // a fist is missing; try again shortly
            return;
        }
        this.setState(chosen);
    }

    /**
     * Single-fist smash: rise above the target, wind up with a ground ring, drop, then lift back
     * before idling.
     */
    private void tickSlam(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        this.faceTarget(target, 8f);
        SandGauntletEntity g = this.glove(this.attackLeft());
        if (g == null) { this.toIdle(10); return; }
        this.use(g);

        switch (this.sub) {
            case 0 -> { // rise above the target
                g.setPoseId(SandGauntletEntity.P_FIST);
                // Aims three ticks ahead of the target using its current velocity; without a
                // target it holds the gauntlet's own spot.
                class_243 tp = target != null
                        ? target.method_19538().method_1019(target.method_18798().method_1021(3)) : g.method_19538();
                class_243 above = new class_243(tp.field_1352, this.groundAt(tp) + 4.6, tp.field_1350);
                g.move(above, this.isPhase2() ? 1.0 : 0.85,
                        target != null ? yawTo(g.method_19538(), target.method_19538()) : this.method_36454());
                if (this.stateTick == 2) this.soundAt(g.method_19538(), ModSounds.SK_WHOOSH.get(), 1.4f, 0.7f);
                // Reads as (close and past tick 8) or past tick 38, so a gauntlet that never
                // reaches the spot still drops after 38 ticks.
                if (g.method_19538().method_1022(above) < 0.9 && this.stateTick > 8 || this.stateTick > 38) {
                    // The impact point is fixed here on the ground, so the target can step out of
                    // the warning ring before the smash.
                    this.lock = new class_243(tp.field_1352, this.groundAt(tp), tp.field_1350);
                    this.sub = 1;
                    this.subTick = 0;
                }
            }
            case 1 -> { // wind-up + target warning circle
                g.setPoseId(SandGauntletEntity.P_SLAM);
                g.move(this.lock.method_1031(0, 4.8, 0), 0.4, g.method_36454());
                // Every other tick, 10 dust puffs at random points on a 3.3-block ring mark the
                // strike zone.
                if (this.subTick % 2 == 0)
                    for (int i = 0; i < 10; i++) {
                        double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                        this.particles(SAND_DUST, this.lock.method_1031(Math.cos(a) * 3.3, 0.15, Math.sin(a) * 3.3),
                                1, 0, 0);
                    }
                if (this.subTick == 2) this.soundAt(this.lock, ModSounds.SK_SLAM_WINDUP.get(), 1.4f, 0.8f);
                // The wind-up lasts 10 ticks in phase two and 14 in phase one.
                if (this.subTick >= (this.isPhase2() ? 10 : 14)) { this.sub = 2; this.subTick = 0; }
            }
            case 2 -> { // smash down
                g.move(this.lock.method_1031(0, 0.05, 0), 1.7, g.method_36454());
                // Strikes when the gauntlet is within 0.35 of the ground point, or after 8 ticks
                // if it is blocked on the way down.
                if (g.method_23318() <= this.lock.field_1351 + 0.35 || this.subTick > 8) {
                    // No hit list is passed because this step runs once before sub moves on;
                    // radius 3.6 plus half a victim's width reaches past the 3.3 ring.
                    this.hurtAround(this.lock, 3.6, 3.0, this.isPhase2() ? 10f : 9f, 0.6, 0.55, null, BossHelper.Guard.BREAK);
                    this.impactFx(this.lock, 1f);
                    this.sub = 3;
                    this.subTick = 0;
                }
            }
            default -> { // rise back up
                g.setPoseId(SandGauntletEntity.P_FIST);
                // Lifts 0.12 blocks per tick above the impact point for 14 ticks before idling.
                g.move(this.lock.method_1031(0, 0.3 + this.subTick * 0.12, 0), 0.3, g.method_36454());
                if (this.subTick >= 14) this.toIdle(this.cooldown());
            }
        }
    }

    /**
     * Grab and punch: one gauntlet seizes the target and holds it in front of the boss while the
     * other winds up and punches it away; a miss or lost victim goes to retreat step 9.
     */
    private void tickGrab(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        boolean left = this.attackLeft();
        SandGauntletEntity g = this.glove(left);
        SandGauntletEntity o = this.glove(!left);
        if (g == null || o == null) { this.toIdle(10); return; }
        this.use(g);
        class_1309 victim = this.grabbed();

        switch (this.sub) {
            case 0 -> { // fist reaches for the target
                this.faceTarget(target, 10f);
                g.setPoseId(SandGauntletEntity.P_OPEN);
                // With no target it jumps to retreat step 9, which the default case handles.
                if (target == null) { this.sub = 9; this.subTick = 0; break; }
                // Aims at 35% of the target's height, with the gauntlet moved 0.6 below that point
                // so its centre lines up.
                class_243 aim = target.method_19538().method_1031(0, target.method_17682() * 0.35, 0);
                g.move(aim.method_1023(0, 0.6, 0), this.isPhase2() ? 0.85 : 0.7,
                        yawTo(g.method_19538(), target.method_19538()));
                if (this.stateTick == 2) this.soundAt(g.method_19538(), ModSounds.SK_WHOOSH.get(), 1.4f, 0.9f);
                // The grab takes when the gauntlet's centre is within 1.5 blocks of the aim point
                // and the target is still valid.
                if (g.center().method_1022(aim) < 1.5 && BossHelper.isValidVictim(target)) {
                    this.grabbedId = target.method_5667();
                    BossHelper.hurt(target, this.method_48923().method_48812(this), 4f, BossHelper.Guard.PIERCE);
                    this.soundAt(target.method_19538(), ModSounds.SK_GRAB.get(), 1.8f, 0.8f);
                    this.particles(SAND_DUST, target.method_19538().method_1031(0, 1.0, 0), 30, 0.5, 0.05);
                    this.sub = 1; this.subTick = 0;
                } else if (this.stateTick > 42) {
                    this.sub = 9; this.subTick = 0; // missed; retreat
                }
            }
            case 1 -> { // fist holds, free fist charges a punch
                if (victim == null) { this.sub = 9; this.subTick = 0; break; }
                this.faceTarget(victim, 12f);
                g.setPoseId(SandGauntletEntity.P_GRAB);
                // fist holds the victim in front of the boss
                class_243 holdP = this.method_19538().method_1019(this.look().method_1021(3.0)).method_1031(0, 1.4, 0);
                // The holding gauntlet turns to face back toward the boss.
                g.move(holdP, 0.45, this.method_36454() + 180);
                // Pulled every tick toward 0.9 below the gauntlet's centre, so the victim follows
                // the fist.
                this.pin(victim, g.center().method_1023(0, 0.9, 0));
                // the other fist winds up the punch
                this.use(o);
                // The free gauntlet winds up on the side opposite the grabbing one: a left grab
                // puts it 3.2 blocks to the boss's right.
                class_243 wind = this.method_19538().method_1019(this.right().method_1021(left ? 3.2 : -3.2))
                        .method_1019(this.look().method_1021(0.4)).method_1031(0, 2.2, 0);
                o.move(wind, 0.6, yawTo(o.method_19538(), victim.method_19538()));
                // Switches to the punch pose and plays the wind-up sound at subTick 16; the punch
                // launches at 26.
                o.setPoseId(this.subTick >= 16 ? SandGauntletEntity.P_PUNCH : SandGauntletEntity.P_FIST);
                if (this.subTick == 16) this.soundAt(o.method_19538(), ModSounds.SK_SLAM_WINDUP.get(), 1.4f, 1.2f);
                if (this.subTick >= 26) { this.sub = 2; this.subTick = 0; }
            }
            case 2 -> { // the punch
                this.use(o);
                if (victim == null) { this.sub = 9; this.subTick = 0; break; }
                g.setPoseId(SandGauntletEntity.P_GRAB);
                this.pin(victim, g.center().method_1023(0, 0.9, 0));
                o.setPoseId(SandGauntletEntity.P_PUNCH);
                o.move(victim.method_19538().method_1031(0, 0.8, 0), 1.5, yawTo(o.method_19538(), victim.method_19538()));
                // Connects when the punching gauntlet is within 1.9 blocks of the victim's chest,
                // or after 6 ticks whether or not it reached.
                if (o.center().method_1022(victim.method_19538().method_1031(0, 0.9, 0)) < 1.9 || this.subTick > 6) {
                    // Released before damage and launch, so the pull does not fight the knockback
                    // on later ticks.
                    this.releaseGrabbed();
                    class_243 dir = new class_243(victim.method_23317() - this.method_23317(), 0,
                            victim.method_23321() - this.method_23321());
                    dir = dir.method_1027() > 0.01 ? dir.method_1029() : this.look();
                    if (BossHelper.hurt(victim, this.method_48923().method_48812(this),
                            this.isPhase2() ? 11f : 10f, BossHelper.Guard.PIERCE)) {
                        // Replaces the victim's velocity rather than adding to it: 2.3 blocks per
                        // tick away from the boss and 0.75 up.
                        victim.method_18799(dir.method_1021(2.3).method_1031(0, 0.75, 0));
                        victim.field_6037 = true;
                    }
                    g.setPoseId(SandGauntletEntity.P_OPEN);
                    this.soundAt(victim.method_19538(), ModSounds.SK_PUNCH.get(), 2f, 0.7f);
                    this.soundAt(victim.method_19538(), class_3417.field_14999, 1.5f, 0.5f);
                    this.particles(class_2398.field_11236, victim.method_19538().method_1031(0, 1.0, 0), 1, 0, 0);
                    this.particles(SAND_DUST, victim.method_19538().method_1031(0, 1.0, 0), 50, 0.6, 0.2);
                    this.sub = 3; this.subTick = 0;
                }
            }
            case 3 -> { // both fists return
                this.use(o);
                g.setPoseId(SandGauntletEntity.P_OPEN);
                o.setPoseId(SandGauntletEntity.P_FIST);
                o.move(this.restPos(!left), 0.5, this.method_36454());
                g.move(this.restPos(left), 0.4, this.method_36454());
                // Both gauntlets drift back to rest over 16 ticks before the normal cooldown.
                if (this.subTick >= 16) this.toIdle(this.cooldown());
            }
            // Retreat step reached through sub 9 after a miss or a lost victim; it waits 14 ticks
            // and idles with half the usual cooldown.
            default -> {
                g.setPoseId(SandGauntletEntity.P_FIST);
                g.move(this.restPos(left), 0.6, this.method_36454());
                if (this.subTick >= 14) this.toIdle(this.cooldown() / 2);
            }
        }
    }

    @Nullable
    private class_1309 grabbed() {
        // Clears the stored id when the entity cannot be found or is no longer a valid victim, so
        // later steps see null and retreat.
        if (this.grabbedId == null || !(this.method_37908() instanceof class_3218 sl)) return null;
        class_1297 e = sl.method_14190(this.grabbedId);
        if (e instanceof class_1309 l && BossHelper.isValidVictim(l)) return l;
        this.grabbedId = null;
        return null;
    }

    private void releaseGrabbed() { this.grabbedId = null; }

    /**
     * Sets the victim's velocity to 55% of the gap each tick: 2 blocks away gives 1.1 per tick, so
     * it closes in quickly without overshooting.
     */
    private void pin(class_1309 e, class_243 at) {
        class_243 d = at.method_1020(e.method_19538());
        e.method_18799(d.method_1021(0.55));
        e.field_6037 = true;
        e.field_6017 = 0; // reset fall distance while held
        // Reapplied every tick with a 5-tick duration, so it ends soon after the hold stops.
        e.method_6092(new class_1293(class_1294.field_5909, 5, 4, false, false, false));
    }

    /**
     * Spawns one sandstorm at tick 8 on the ground under the boss while both gauntlets circle it,
     * then idles at tick 90.
     */
    private void tickStorm(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        if (this.stateTick == 2) this.sound(ModSounds.SK_ROAR.get(), 2f, 1.1f);
        if (this.stateTick == 8) {
            // Phase two passes the larger first and third values (7.5 and 3 instead of 6.5 and 2);
            // the middle value is 78 in both phases.
            SandstormEntity storm = new SandstormEntity(this.method_37908(), this,
                    this.isPhase2() ? 7.5f : 6.5f, 78, this.isPhase2() ? 3f : 2f);
            storm.method_5814(this.method_23317(), this.groundAt(this.method_19538()), this.method_23321());
            this.method_37908().method_8649(storm);
        }
        for (int i = 0; i < 2; i++) {
            SandGauntletEntity g = this.glove(i == 1);
            if (g == null) continue;
            this.use(g);
            // The gauntlets sit half a turn apart and advance 0.16 radians per tick, about 39
            // ticks per lap, at radius 3.4 with a sine bob in height.
            double a = this.stateTick * 0.16 + (i == 1 ? Math.PI : 0);
            class_243 p = this.method_19538().method_1031(Math.cos(a) * 3.4,
                    1.2 + Math.sin(this.stateTick * 0.2 + i) * 0.6, Math.sin(a) * 3.4);
            g.move(p, 0.9, (float) Math.toDegrees(a));
            g.setPoseId(SandGauntletEntity.P_FIST);
        }
        if (this.stateTick >= 90) this.toIdle(this.cooldown());
    }

    /**
     * Rocket punch: the fist winds up behind, flies in a straight line along a latched direction,
     * hitting each entity once, then pauses and returns.
     */
    private void tickRocket(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        this.faceTarget(target, 10f);
        boolean left = this.attackLeft();
        SandGauntletEntity g = this.glove(left);
        if (g == null) { this.toIdle(10); return; }
        this.use(g);

        switch (this.sub) {
            case 0 -> { // wind up behind
                g.setPoseId(SandGauntletEntity.P_PUNCH);
                // The gauntlet winds up on its own side (left gauntlet to the left, 2.2 blocks),
                // 0.8 behind and 1.9 up.
                class_243 wind = this.method_19538().method_1019(this.right().method_1021(left ? -2.2 : 2.2))
                        .method_1019(this.look().method_1021(-0.8)).method_1031(0, 1.9, 0);
                g.move(wind, 0.5, target != null ? yawTo(g.method_19538(), target.method_19538()) : this.method_36454());
                if (this.stateTick == 3) this.soundAt(g.method_19538(), ModSounds.SK_SLAM_WINDUP.get(), 1.4f, 1.4f);
                if (this.stateTick >= 14) {
                    // At tick 14 it aims at the target's mid-height, led by four ticks of its
                    // velocity; without a target it aims 10 blocks ahead along the boss's look.
                    class_243 aim = target != null
                            ? target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
                                .method_1019(target.method_18798().method_1021(4))
                            : g.center().method_1019(this.look().method_1021(10));
                    // lock becomes a unit direction here, not a position, and lock2 stores the
                    // launch point for the range check.
                    this.lock = aim.method_1020(g.center()).method_1029();
                    this.lock2 = g.method_19538();
                    this.sub = 1; this.subTick = 0;
                    this.soundAt(g.method_19538(), ModSounds.SK_WHOOSH.get(), 2f, 0.6f);
                }
            }
            case 1 -> { // flight
                double sp = this.isPhase2() ? 1.9 : 1.6;
                // Each tick the target point is sp blocks further along the latched direction, so
                // the flight is a straight line at 1.6 or 1.9.
                g.move(g.method_19538().method_1019(this.lock.method_1021(sp)), sp,
                        yawTo(class_243.field_1353, this.lock));
                // Scans a box grown 0.7 around the gauntlet; hitOnce ensures each entity is hit at
                // most once per flight.
                for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                        g.method_5829().method_1014(0.7), BossHelper::isValidVictim)) {
                    if (this.hitOnce.contains(e.method_5628())) continue;
                    this.hitOnce.add(e.method_5628());
                    if (BossHelper.hurt(e, this.method_48923().method_48812(this), 9f, BossHelper.Guard.BREAK)) {
                        // Pushes the victim along the flight direction at 1.6 times the unit
                        // vector plus 0.45 up, added to its current motion.
                        e.method_18799(e.method_18798().method_1031(this.lock.field_1352 * 1.6, 0.45, this.lock.field_1350 * 1.6));
                        e.field_6037 = true;
                        this.soundAt(e.method_19538(), ModSounds.SK_PUNCH.get(), 1.8f, 0.9f);
                    }
                }
                // Probes the block 0.8 ahead of the gauntlet centre; a non-empty collision shape
                // counts as a wall and plays a smaller impact.
                class_2338 bp = class_2338.method_49638(g.center().method_1019(this.lock.method_1021(0.8)));
                boolean wall = !this.method_37908().method_8320(bp)
                        .method_26220(this.method_37908(), bp).method_1110();
                // Flight ends at a wall, after 18 ticks, or once the gauntlet is more than 26
                // blocks from the launch point, whichever comes first.
                if (wall || this.subTick > 18 || g.method_19538().method_1022(this.lock2) > 26) {
                    if (wall) this.impactFx(g.center(), 0.6f);
                    this.sub = 2; this.subTick = 0;
                }
            }
            default -> { // return to rest
                g.setPoseId(SandGauntletEntity.P_FIST);
                // The gauntlet holds where it stopped for 8 ticks, then flies back; the attack
                // idles at subTick 26.
                if (this.subTick > 8) g.move(this.restPos(left), 0.9, this.method_36454());
                else g.move(g.method_19538(), 0, g.method_36454());
                if (this.subTick >= 26) this.toIdle(this.cooldown());
            }
        }
    }

    /**
     * Both gauntlets rise beside the boss and slam the ground at tick 18, which places geysers
     * under every player nearby and the target, then the boss idles at tick 40.
     */
    private void tickGeyser(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        this.faceTarget(target, 8f);
        if (this.stateTick == 4) this.sound(ModSounds.SK_CAST.get(), 2f, 0.8f);
        if (this.stateTick >= 8 && this.stateTick <= 24) {
            for (int i = 0; i < 2; i++) {
                SandGauntletEntity g = this.glove(i == 1);
                if (g == null) continue;
                this.use(g);
                // Gauntlets rise to 4.2 above their ground from tick 8 and drop fast from tick 16,
                // hitting the ground around tick 18.
                boolean down = this.stateTick >= 16;
                class_243 p = this.method_19538().method_1019(this.right().method_1021(i == 1 ? -2.4 : 2.4))
                        .method_1019(this.look().method_1021(1.2));
                double gy = this.groundAt(p);
                g.move(new class_243(p.field_1352, down ? gy + 0.1 : gy + 4.2, p.field_1350),
                        down ? 1.5 : 0.6, this.method_36454());
                g.setPoseId(SandGauntletEntity.P_SLAM);
                if (this.stateTick == 18) this.impactFx(new class_243(p.field_1352, gy, p.field_1350), 0.5f);
            }
        }
        if (this.stateTick == 18) {
            // Collects players inside a box grown 24 blocks around the boss, and adds the current
            // target if it is not already listed.
            List<class_1309> victims = new ArrayList<>(this.method_37908().method_8390(class_1657.class,
                    this.method_5829().method_1014(24), BossHelper::isValidVictim));
            if (target != null && !victims.contains(target)) victims.add(target);
            int extra = this.isPhase2() ? 4 : 2;
            for (class_1309 v : victims) {
                // One geyser leads each victim by eight ticks of its current velocity, so a victim
                // running in a straight line meets it.
                class_243 c = v.method_19538().method_1019(v.method_18798().method_1021(8.0));
                this.spawnGeyser(c.field_1352, v.method_23318(), c.field_1350);
                for (int i = 0; i < extra; i++) {
                    double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                    // Extra geysers land 2 to 5 blocks from the victim's current position in
                    // random directions: two per victim in phase one, four in phase two.
                    double r = 2.0 + this.field_5974.method_43058() * 3.0;
                    this.spawnGeyser(v.method_23317() + Math.cos(a) * r, v.method_23318(),
                            v.method_23321() + Math.sin(a) * r);
                }
            }
        }
        if (this.stateTick >= 40) this.toIdle(this.cooldown());
    }

    /**
     * Searches for ground from three blocks above the victim's height, so geysers land on the
     * surface near the victim, not on the boss's level.
     */
    private void spawnGeyser(double x, double refY, double z) {
        double g = BossHelper.groundBelow(this.method_37908(), x, refY + 3, z, 10, refY);
        SandGeyserEntity e = new SandGeyserEntity(this.method_37908(), this);
        e.method_5814(x, g, z);
        this.method_37908().method_8649(e);
    }

    /**
     * Phase-two clap: both gauntlets flank the target, pause while the warning plays, then slam
     * together on the fixed spot.
     */
    private void tickClap(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        this.faceTarget(target, 10f);
        SandGauntletEntity r = this.glove(false);
        SandGauntletEntity l = this.glove(true);
        if (r == null || l == null) { this.toIdle(10); return; }
        this.use(r);
        this.use(l);
        // Flat unit direction from boss to target, or the look when there is no target or the
        // target is almost straight above or below.
        class_243 dirTo = target != null
                ? new class_243(target.method_23317() - this.method_23317(), 0,
                target.method_23321() - this.method_23321()) : this.look();
        dirTo = dirTo.method_1027() > 0.01 ? dirTo.method_1029() : this.look();
        // perp is recomputed every tick from the current direction, so the gauntlets' flanking
        // sides keep rotating with the target even after the clap centre is fixed.
        class_243 perp = new class_243(-dirTo.field_1350, 0, dirTo.field_1352);

        switch (this.sub) {
            case 0, 1 -> { // place both fists on either side of the target, then warn
                // The clap centre follows the target only during sub 0 and is fixed once the
                // warning starts, which gives 8 ticks to step out. Without a target, lock starts at
                // the boss and then keeps whatever value it last held.
                if (this.sub == 0 && (target != null || this.stateTick == 1))
                    this.lock = (target != null ? target : this).method_19538().method_1031(0, 1, 0);
                // Each gauntlet faces inward toward the centre: the right one along -perp and the
                // left along +perp.
                float yawR = yawTo(class_243.field_1353, perp.method_1021(-1));
                float yawL = yawTo(class_243.field_1353, perp);
                r.move(this.lock.method_1019(perp.method_1021(3.6)), 0.9, yawR);
                l.move(this.lock.method_1020(perp.method_1021(3.6)), 0.9, yawL);
                r.setPoseId(SandGauntletEntity.P_CLAP);
                l.setPoseId(SandGauntletEntity.P_CLAP);
                // The warning starts once the right gauntlet is within 1 block of its spot after
                // tick 10, or at tick 30 regardless.
                if (this.sub == 0 && (r.method_19538().method_1022(this.lock.method_1019(perp.method_1021(3.6))) < 1.0
                        && this.stateTick > 10 || this.stateTick > 30)) {
                    this.sub = 1; this.subTick = 0;
                    this.soundAt(this.lock, ModSounds.SK_SLAM_WINDUP.get(), 1.6f, 1.0f);
                }
                // After the 8-tick warning the centre is copied into lock2, which the clap and
                // recovery use.
                if (this.sub == 1 && this.subTick >= 8) { this.sub = 2; this.subTick = 0; this.lock2 = this.lock; }
            }
            case 2 -> { // clap
                r.move(this.lock2, 1.5, r.method_36454());
                l.move(this.lock2, 1.5, l.method_36454());
                // Strikes once the gauntlets are within 2 blocks of each other, or after 6 ticks
                // if they are blocked.
                if (r.method_19538().method_1022(l.method_19538()) < 2.0 || this.subTick > 6) {
                    // A box 4.4 wide and 4 tall around the centre; every valid entity inside takes
                    // one hit, since sub moves on right after.
                    for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                            new class_238(this.lock2, this.lock2).method_1009(2.2, 2, 2.2), BossHelper::isValidVictim)) {
                        if (BossHelper.hurt(e, this.method_48923().method_48812(this), 12f, BossHelper.Guard.PIERCE)) {
                            // A hit also applies an 80-tick effect and adds 0.7 upward to the
                            // victim's motion.
                            e.method_6092(new class_1293(class_1294.field_5916, 80, 0));
                            e.method_18799(e.method_18798().method_1031(0, 0.7, 0));
                            e.field_6037 = true;
                        }
                    }
                    this.soundAt(this.lock2, ModSounds.SK_PUNCH.get(), 2.4f, 0.5f);
                    this.soundAt(this.lock2, class_3417.field_14833, 1.0f, 0.7f);
                    this.particles(class_2398.field_11236, this.lock2, 2, 0.3, 0);
                    this.particles(SAND_DUST, this.lock2, 80, 1.2, 0.2);
                    this.particles(SAND_BLOCK, this.lock2, 40, 0.8, 0.3);
                    this.sub = 3; this.subTick = 0;
                }
            }
            // The gauntlets part to 1.2 blocks either side and rise 0.1 per tick for 14 ticks
            // before idling.
            default -> {
                r.setPoseId(SandGauntletEntity.P_FIST);
                l.setPoseId(SandGauntletEntity.P_FIST);
                r.move(this.lock2.method_1019(perp.method_1021(1.2)).method_1031(0, this.subTick * 0.1, 0), 0.3, r.method_36454());
                l.move(this.lock2.method_1020(perp.method_1021(1.2)).method_1031(0, this.subTick * 0.1, 0), 0.3, l.method_36454());
                if (this.subTick >= 14) this.toIdle(this.cooldown());
            }
        }
    }

    /**
     * Four 22-tick smashes alternating right and left gauntlets: 12 ticks of tracking, 6 of
     * striking and 4 of recovery, then idle with 10 extra cooldown ticks.
     */
    private void tickBarrage(@Nullable class_1309 target, double hoverY) {
        this.hold(hoverY);
        this.faceTarget(target, 8f);
        // Example: stateTick 50 gives cycle 2 and c 6, so the right gauntlet is tracking and the
        // marker ring appears.
        int cycle = this.stateTick / 22;
        int c = this.stateTick % 22;
        // The check runs at stateTick 88, the first tick of a fifth cycle, so exactly four smashes
        // happen.
        if (cycle >= 4) { this.toIdle(this.cooldown() + 10); return; }
        boolean left = (cycle % 2) == 1;
        SandGauntletEntity g = this.glove(left);
        SandGauntletEntity other = this.glove(!left);
        if (g == null || other == null) { this.toIdle(10); return; }
        this.use(g);
        this.use(other);
        other.setPoseId(SandGauntletEntity.P_FIST);
        // The idle gauntlet waits 1.2 above its rest spot so it is clear of the striking one.
        other.move(this.restPos(!left).method_1031(0, 1.2, 0), 0.7, this.method_36454());

        if (c < 12) { // line up a strike on the target's spot
            g.setPoseId(SandGauntletEntity.P_SLAM);
            // The strike point follows the target while c is below 12; without a target lock keeps
            // its previous value.
            if (target != null)
                this.lock = new class_243(target.method_23317(), this.groundAt(target.method_19538()), target.method_23321());
            g.move(this.lock.method_1031(0, 4.4, 0), 1.1,
                    target != null ? yawTo(g.method_19538(), target.method_19538()) : this.method_36454());
            // At c 6 eight markers are placed evenly on a 2.6-block ring around the strike point.
            if (c == 6)
                for (int i = 0; i < 8; i++) {
                    double a = i * (float) (Math.PI * 2) / 8.0F;
                    this.particles(SAND_DUST, this.lock.method_1031(Math.cos(a) * 2.6, 0.15, Math.sin(a) * 2.6),
                            2, 0.1, 0);
                }
        } else if (c < 18) {
            g.move(this.lock.method_1031(0, 0.05, 0), 1.8, g.method_36454());
            // sub is set to cycle + 1 on impact, so each cycle strikes once; the strike happens on
            // touchdown or at c 17 at the latest.
            if (this.sub != cycle + 1 && (g.method_23318() <= this.lock.field_1351 + 0.4 || c == 17)) {
                this.sub = cycle + 1;
                // Radius 2.9, 7 damage and the BLOCK guard mode: lighter than the single slam,
                // which uses 3.6, 9 or 10, and BREAK.
                this.hurtAround(this.lock, 2.9, 3.0, 7f, 0.5, 0.45, null, BossHelper.Guard.BLOCK);
                this.impactFx(this.lock, 0.8f);
            }
        } else {
            // After the strike the gauntlet lifts 2.5 above the impact point until the next cycle
            // begins.
            g.setPoseId(SandGauntletEntity.P_FIST);
            g.move(this.lock.method_1031(0, 2.5, 0), 0.6, g.method_36454());
        }
    }

    // ========================= Sand shift states =========================

    /** Whether there is sand within a few blocks below the boss. */
    private boolean sandyBelow() {
        // Looks down up to 5 blocks from just above the feet; true only when the first solid block
        // found is sandy.
        class_2338 p = BossHelper.solidBelow(this.method_37908(),
                class_2338.method_49637(this.method_23317(), this.method_23318() + 0.2, this.method_23321()), 5);
        return p != null && BossHelper.isSandy(this.method_37908().method_8320(p));
    }

    @Nullable
    private class_243 findSandDestination() {
        // Tries 48 random columns 6 to 16 blocks away and returns a sandy, clear spot, preferring
        // ones away from the target; null if none qualifies.
        class_243 best = null;
        class_1309 t = this.method_5968();
        for (int i = 0; i < 48; i++) {
            double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
            // Example: a draw giving r = 11 tests the column about 11 blocks away in that
            // direction.
            double r = 6.0 + this.field_5974.method_43058() * 10.0;
            int x = class_3532.method_15357(this.method_23317() + Math.cos(a) * r);
            int z = class_3532.method_15357(this.method_23321() + Math.sin(a) * r);
            // Searches the column downward from 6 blocks above the boss for up to 16 blocks, so
            // spots far above or below are skipped.
            class_2338 top = BossHelper.solidBelow(this.method_37908(),
                    new class_2338(x, class_3532.method_15357(this.method_23318()) + 6, z), 16);
            if (top == null || !BossHelper.isSandy(this.method_37908().method_8320(top))) continue;
            // The landing point is the centre of the block above the sandy surface block.
            class_243 p = new class_243(x + 0.5, top.method_10264() + 1, z + 0.5);
            // The boss's own bounding box, moved to hover height over the spot, is checked with
            // method_8587, and spots that fail are skipped.
            class_238 box = this.method_18377(this.method_18376()).method_30231(p.field_1352, p.field_1351 + HOVER, p.field_1350);
            if (!this.method_37908().method_8587(this, box)) continue;
            // prefer spots away from the target; take one at once if it is far enough
            if (best == null || (t != null && p.method_1025(t.method_19538()) > 16 && this.field_5974.method_43056()))
                best = p;
            // The first valid spot is always kept; later ones replace it with a coin flip when
            // more than 4 blocks from the target, and one more than 5 blocks away ends the search
            // at once.
            if (t != null && p.method_1025(t.method_19538()) > 25) return p;
        }
        return best;
    }

    private void tickShift() {
        // dig: gauntlets sink out of sight first
        this.method_18799(class_243.field_1353);
        for (int i = 0; i < 2; i++) {
            SandGauntletEntity g = this.glove(i == 1);
            if (g == null) continue;
            this.use(g);
            g.setPoseId(SandGauntletEntity.P_CRUMBLE);
            // For 20 ticks the gauntlets sink 0.05 per tick, one block in all, then are hidden.
            if (this.stateTick < 20) g.move(g.method_19538().method_1023(0, 0.05, 0), 0.05, g.method_36454());
            // Setting hidden every tick keeps them visible before tick 20 and hidden after, until
            // the teleport reveals them.
            g.setHidden(this.stateTick >= 20);
        }

        if (this.stateTick == 1) {
            this.sound(ModSounds.SK_CRUMBLE.get(), 2f, 0.7f);
            this.sound(class_3417.field_15074, 2f, 0.5f);
        }
        if (this.stateTick < 20 && this.stateTick % 2 == 0) {
            this.particles(SAND_DUST, this.method_19538().method_1031(0, 1.5, 0), 25, 0.6, 1.0, 0.6, 0.02);
            this.particles(SAND_BLOCK, this.method_19538().method_1031(0, 1.2, 0), 15, 0.5, 0.8, 0.5, 0.05);
        }

        // The destination is chosen only here, once; with no sandy spot, shiftTo equals shiftFrom
        // and the boss resurfaces where it sank.
        if (this.stateTick == 20) { // underground: vanish and travel
            this.field_6011.method_12778(DATA_HIDDEN, true);
            this.shiftFrom = new class_243(this.method_23317(), this.groundAt(this.method_19538()), this.method_23321());
            class_243 d = this.findSandDestination();
            this.shiftTo = d != null ? d : this.shiftFrom;
            this.particles(SAND_BLOCK, this.shiftFrom.method_1031(0, 0.3, 0), 60, 1.0, 0.2, 1.0, 0.1);
        }
        if (this.stateTick > 20 && this.stateTick < 44) {
            // k runs from about 0.04 at tick 21 to about 0.96 at tick 43; at tick 32 it is 0.5, so
            // the trail is halfway along.
            double k = (this.stateTick - 20) / 24.0;
            class_243 p = this.shiftFrom.method_35590(this.shiftTo, k);
            // The trail's ground is searched from two blocks above the higher of the two heights,
            // so it follows the surface between start and end.
            double gy = this.groundAt(new class_243(p.field_1352, Math.max(p.field_1351, this.shiftTo.field_1351) + 2.0, p.field_1350));
            this.particles(SAND_BLOCK, new class_243(p.field_1352, gy + 0.1, p.field_1350), 12, 0.4, 0.05, 0.4, 0.1);
            this.particles(SAND_DUST, new class_243(p.field_1352, gy + 0.4, p.field_1350), 8, 0.5, 0.2, 0.5, 0.02);
            if (this.stateTick % 4 == 0) this.soundAt(p, class_3417.field_14677, 1.5f, 0.5f);
        }
        if (this.stateTick >= 44) {
            // The teleport puts the boss at hover height over the destination, turns it straight
            // to the target, and shows it again.
            this.method_5859(this.shiftTo.field_1352, this.shiftTo.field_1351 + HOVER, this.shiftTo.field_1350);
            class_1309 t = this.method_5968();
            if (t != null) {
                float yaw = yawTo(this.method_19538(), t.method_19538());
                this.method_36456(yaw);
                this.field_6283 = yaw;
                this.field_6241 = yaw;
            }
            this.field_6011.method_12778(DATA_HIDDEN, false);
            for (int i = 0; i < 2; i++) {
                SandGauntletEntity g = this.glove(i == 1);
                if (g == null) continue;
                // Gauntlets appear in their rest spots in the forming pose instead of flying over
                // from the old position.
                g.snapTo(this.restPos(i == 1), this.method_36454());
                g.setHidden(false);
                g.setPoseId(SandGauntletEntity.P_FORM);
            }
            // REFORM is still invulnerable, so the boss stays untouchable for 26 more ticks.
            this.setState(REFORM);
        }
    }

    private void tickReform(double hoverY) {
        // Plays the forming burst on the first tick and guides both gauntlets to rest; after 26
        // ticks it idles with a short 18-tick cooldown.
        this.hold(hoverY);
        if (this.stateTick == 1) {
            this.sound(ModSounds.SK_REFORM.get(), 2f, 0.8f);
            this.particles(SAND_DUST, this.method_19538().method_1031(0, 1.5, 0), 80, 1.0, 1.4, 1.0, 0.05);
            this.particles(SAND_BLOCK, this.method_19538().method_1031(0, 0.2, 0), 50, 1.2, 0.1, 1.2, 0.15);
        }
        for (int i = 0; i < 2; i++) {
            SandGauntletEntity g = this.glove(i == 1);
            if (g == null) continue;
            this.use(g);
            g.move(this.restPos(i == 1), 0.4, this.method_36454());
        }
        if (this.stateTick >= 26) this.toIdle(18);
    }

    private void tickPhaseShift(double hoverY) {
        // Hovers 0.6 higher than usual during the transformation.
        this.hold(hoverY + 0.6);
        if (this.stateTick == 2) this.sound(ModSounds.SK_ROAR.get(), 3f, 0.6f);
        for (int i = 0; i < 2; i++) {
            SandGauntletEntity g = this.glove(i == 1);
            if (g == null) continue;
            this.use(g);
            // Gauntlets rise 5 blocks above the ground beside the boss, switch to the slam pose at
            // tick 10, and drop hard from tick 22 to land around tick 24.
            boolean down = this.stateTick >= 22;
            class_243 p = this.method_19538().method_1019(this.right().method_1021(i == 1 ? -2.6 : 2.6))
                    .method_1019(this.look().method_1021(1.0));
            double gy = this.groundAt(p);
            g.move(new class_243(p.field_1352, down ? gy + 0.1 : gy + 5.0, p.field_1350), down ? 1.6 : 0.5,
                    this.method_36454());
            g.setPoseId(this.stateTick < 10 ? SandGauntletEntity.P_FIST : SandGauntletEntity.P_SLAM);
        }
        if (this.stateTick == 24) {
            // Phase two starts here, when the gauntlets land, and the shockwave goes off on the
            // same tick.
            this.field_6011.method_12778(DATA_PHASE2, true);
            this.sound(ModSounds.SK_PHASE.get(), 2.5f, 0.9f);
            this.impactFx(new class_243(this.method_23317(), this.groundAt(this.method_19538()), this.method_23321()), 1.6f);
            for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(9), BossHelper::isValidVictim)) {
                // Pushes living entities in a box grown 9 blocks around the boss, passing the
                // negated offset as the direction along with an upward boost.
                class_243 k = e.method_19538().method_1020(this.method_19538());
                double d = Math.max(0.5, k.method_1033());
                // Strength falls off linearly: distance 5 gives 2.2 * 0.5 = 1.1 and distance 10 or
                // more gives 0; the 0.5 floor keeps the offset from being near zero.
                e.method_6005(2.2 * (1.0 - Math.min(1.0, d / 10.0)), -k.field_1352, -k.field_1350);
                e.method_18799(e.method_18798().method_1031(0, 0.45, 0));
                e.field_6037 = true;
            }
            this.particles(class_2398.field_29644, this.method_19538().method_1031(0, 2.0, 0), 80, 1.4, 0.4);
        }
        // Clearing pendingPhase only here means the phase check cannot fire again before the
        // transformation ends.
        if (this.stateTick >= 60) {
            this.pendingPhase = false;
            this.toIdle(15);
        }
    }

    // ========================= Damage handling =========================

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // On the server any source with an attacker wakes a dormant boss before the checks below,
        // even if the damage is then rejected.
        if (this.isDormant() && !this.method_37908().field_9236 && source.method_5529() != null)
            this.setDormant(false); // an attacker wakes the king
        // Sources tagged class_8103.field_42242 skip every check below, including invulnerable
        // states and the ally check.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        // invulnerable states only puff sand
        if (this.invulnerableState() || this.method_29504()) {
            // Rejected hits puff sand only when the boss is visible, not dying, and the hit came
            // from an attacker.
            if (!this.method_37908().field_9236 && this.getState() != DYING && !this.isHidden() && source.method_5529() != null)
                this.particles(SAND_DUST, this.method_19538().method_1031(0, 1.6, 0), 8, 0.4, 0.05);
            return false;
        }
        // Damage from an attacker that BossHelper.isAlly accepts is ignored.
        if (source.method_5529() != null && BossHelper.isAlly(source.method_5529())) return false;
        return super.method_5643(source, amount);
    }

    @Override
    protected void method_6074(class_1282 source, float amount) {
        // Measures health before and after the base method, so sandCounter grows by what was
        // actually lost after the base method's reductions; example: 200 to 192.5 adds 7.5.
        float before = this.method_6032();
        super.method_6074(source, amount);
        float dealt = before - this.method_6032();
        if (dealt > 0) {
            this.sandCounter += dealt;
            this.particles(SAND_DUST, this.method_19538().method_1031(0, 1.6, 0), 12, 0.4, 0.05);
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        // On the server it switches to DYING first, which releases any grabbed victim, and makes
        // sure the boss is visible before the base method runs.
        if (!this.method_37908().field_9236) {
            this.setState(DYING);
            this.field_6011.method_12778(DATA_HIDDEN, false);
            this.sound(ModSounds.SK_DEATH.get(), 2.5f, 0.8f);
        }
        super.method_6078(source);
    }

    @Override
    protected void method_6108() {
        // Counts the death timer itself and holds the boss still; the client only adds particles,
        // while the server runs the timed crumble.
        this.field_6213++;
        this.method_18800(0, 0, 0);
        if (this.method_37908().field_9236) {
            // On the client, dust begins after tick 40 and the effect rises every third tick.
            if (this.field_6213 > 40)
                for (int i = 0; i < 4; i++)
                    this.method_37908().method_8406(SAND_DUST, this.method_23322(0.8),
                            this.method_23318() + this.field_5974.method_43058() * 2.5,
                            this.method_23325(0.8), 0, 0, 0);
            if (this.field_6213 % 3 == 0)
                this.method_37908().method_8406(class_2398.field_29644, this.method_23322(0.6),
                        this.method_23318() + 2 + this.field_5974.method_43058(), this.method_23325(0.6), 0, 0.05, 0);
            return;
        }

        // dissolving into the sand: fists sink in first, then the body
        this.bossEvent.method_5408(0f);
        // The bar is emptied and kept in the dying colour while the body crumbles.
        this.bossEvent.method_5416(class_1259.class_1260.field_5784);
        for (int i = 0; i < 2; i++) {
            SandGauntletEntity g = this.glove(i == 1);
            if (g == null) continue;
            // At tick 8 each gauntlet switches to the crumble pose, and dust follows every third
            // tick after that.
            if (this.field_6213 == 8) {
                g.setPoseId(SandGauntletEntity.P_CRUMBLE);
                this.soundAt(g.method_19538(), ModSounds.SK_CRUMBLE.get(), 1.5f, 0.9f);
            }
            double gy = this.groundAt(g.method_19538());
            // Sinks toward its ground at a rising speed: 0.08 at first, 0.2 at tick 20.
            g.move(new class_243(g.method_23317(), gy, g.method_23321()), 0.08 + this.field_6213 * 0.006, g.method_36454());
            if (this.field_6213 > 8 && this.field_6213 % 3 == 0)
                this.particles(SAND_DUST, g.center(), 6, 0.5, 0.02);
            // Gauntlets are removed at tick 30; glove then returns null, so the loop skips them on
            // later ticks.
            if (this.field_6213 == 30) {
                this.particles(SAND_BLOCK, g.method_19538(), 40, 0.8, 0.1);
                g.method_31472();
            }
        }
        if (this.field_6213 == 12) this.sound(class_3417.field_15074, 2f, 0.5f);
        if (this.field_6213 == 44) this.sound(ModSounds.SK_CRUMBLE.get(), 2.5f, 0.6f);
        if (this.field_6213 > 48 && this.field_6213 % 3 == 0)
            this.particles(SAND_BLOCK, this.method_19538().method_1031(0, 1, 0), 12, 0.6, 0.8, 0.6, 0.05);
        // At tick 80 a final burst plays and the body is removed; the method_31481 check makes
        // this happen once.
        if (this.field_6213 >= DEATH_TICKS && !this.method_31481()) {
            this.particles(SAND_DUST, this.method_19538().method_1031(0, 1, 0), 160, 1.6, 1.4, 1.6, 0.05);
            this.particles(SAND_BLOCK, this.method_19538().method_1031(0, 0.5, 0), 80, 1.2, 0.3, 1.2, 0.2);
            this.particles(class_2398.field_29644, this.method_19538().method_1031(0, 1.5, 0), 40, 1.0, 0.3);
            this.sound(class_3417.field_15074, 2.5f, 0.4f);
            this.method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // On the server every removal of the boss also removes both gauntlets, whatever the
        // reason.
        if (!this.method_37908().field_9236) {
            for (int i = 0; i < 2; i++) {
                SandGauntletEntity g = this.glove(i == 1);
                if (g != null) g.method_31472();
            }
        }
        super.method_5650(reason);
    }

    // ---- Immovable ----

    @Override public boolean method_5810() { return false; }
    /**
     * These overrides all return false or do nothing, which switches off the base behaviour behind
     * each of these methods for the boss.
     */
    @Override public boolean method_5675() { return false; }
    @Override public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }
    @Override protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) { }
    @Override public boolean method_5974(double distance) { return false; }
    @Override public boolean method_5931() { return false; }
    @Override public boolean method_61113(class_1937 from, class_1937 to) { return false; }
    @Override protected boolean method_5860(class_1297 vehicle) { return false; }

    /**
     * A hidden boss always returns false here; otherwise the base result applies.
     */
    @Override
    public boolean method_5863() { return !this.isHidden() && super.method_5863(); }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // Ambient sound plays only in IDLE; other states return null.
        return this.getState() == IDLE ? ModSounds.SK_AMBIENT.get() : null;
    }

    @Override public int method_5970() { return 200; }

    @Nullable
    @Override
    protected class_3414 method_6011(class_1282 source) { return ModSounds.SK_HURT.get(); }

    @Override
    protected class_3414 method_6002() { return null; } // death has its own sound in method_6078

    @Override
    protected float method_6107() { return 2.0F; }

    // ---- Boss bar ----

    private void updateBossBar() {
        int s = this.getState();
        // The bar shows current health over the value from method_6063.
        float hp = this.method_6032() / this.method_6063();
        // While spawning the bar fills over 70 ticks: at stateTick 35 it shows half of the health
        // fraction.
        if (s == SPAWNING) hp *= Math.min(1f, this.stateTick / 70f);
        this.bossEvent.method_5408(class_3532.method_15363(hp, 0f, 1f));
        // The colour is chosen by state first (spawning, dying, shifting), then by phase.
        class_1259.class_1260 c = s == SPAWNING ? class_1259.class_1260.field_5785
                : s == DYING ? class_1259.class_1260.field_5784
                : s == SHIFT ? class_1259.class_1260.field_5786
                : this.isPhase2() ? class_1259.class_1260.field_5780 : class_1259.class_1260.field_5782;
        this.bossEvent.method_5416(c);
        // Splits progress toward a shift into quarters: a counter of 30 gives 30 / 50 * 4 = 2.4,
        // truncated to 2, so the bar uses the third style; 50 or more gives 4.
        int lvl = class_3532.method_15340((int) (this.sandCounter / SHIFT_DAMAGE * 4f), 0, 4);
        this.bossEvent.method_5409(switch (lvl) {
            case 1 -> class_1259.class_1261.field_5796;
            case 2 -> class_1259.class_1261.field_5791;
            case 3 -> class_1259.class_1261.field_5793;
            case 4 -> class_1259.class_1261.field_5790;
            default -> class_1259.class_1261.field_5795;
        });
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Visibility is set before the player is added, so a player joining a dormant boss does
        // not see the bar.
        this.bossEvent.method_14091(!this.isDormant()); // hidden while dormant
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    public void method_5652(class_2487 tag) {
        // Only the dormant flag, phase, shift counter and whether the spawn sequence is over are
        // written; the current attack and timers start over on load.
        super.method_5652(tag);
        tag.method_10556("Dormant", this.isDormant());
        tag.method_10556("Phase2", this.isPhase2());
        tag.method_10548("SandCounter", this.sandCounter);
        tag.method_10556("Awakened", this.getState() != SPAWNING);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.setDormant(tag.method_10577("Dormant"));
        this.field_6011.method_12778(DATA_PHASE2, tag.method_10577("Phase2"));
        this.sandCounter = tag.method_10583("SandCounter");
        // An awakened boss resumes in IDLE instead of replaying the spawn sequence; otherwise the
        // state stays SPAWNING, its default.
        if (tag.method_10577("Awakened")) this.setState(IDLE);
    }

    // ---- Client FX ----

    @Override
    public void method_5773() {
        // The base tick runs on both sides; this extra effect pass runs only on the client, and
        // only for a live, awake, visible boss.
        super.method_5773();
        if (!this.method_37908().field_9236 || this.method_29504() || this.isDormant() || this.isHidden()) return;
        this.clientFx();
    }

    private void clientFx() {
        int s = this.getState();
        // Every second tick one grain falls from a random point up to 0.9 blocks from the centre.
        if (this.field_6012 % 2 == 0) { // sand trickling off the body
            double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
            double r = 0.3 + this.field_5974.method_43058() * 0.6;
            this.method_37908().method_8406(SAND_DUST, this.method_23317() + Math.cos(a) * r, this.method_23318() + 0.4,
                    this.method_23321() + Math.sin(a) * r, 0, -0.05, 0);
        }
        // In phase two, every third tick adds an effect near the top of the body, 3.3 blocks up.
        if (this.isPhase2() && this.field_6012 % 3 == 0) { // phase two particles at the head
            class_243 head = this.method_19538().method_1031(0, 3.3, 0);
            this.method_37908().method_8406(class_2398.field_29644,
                    head.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.6,
                    head.field_1351 + this.field_5974.method_43058() * 0.6,
                    head.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.6, 0, 0.03, 0);
        }
        if (s == SPAWNING) {
            // sand swirling around the boss while it forms
            for (int i = 0; i < 6; i++) {
                double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                double r = 1.5 + this.field_5974.method_43058() * 2.5;
                double y = this.method_23318() + this.field_5974.method_43058() * 3.5;
                // The velocity (-sin a, cos a) * 0.4 is tangent to the circle, so the spawn dust
                // swirls around the boss.
                this.method_37908().method_8406(SAND_DUST, this.method_23317() + Math.cos(a) * r, y,
                        this.method_23321() + Math.sin(a) * r, -Math.sin(a) * 0.4, 0.05, Math.cos(a) * 0.4);
            }
        }
        if (s == REFORM) {
            for (int i = 0; i < 4; i++) {
                double a = this.field_5974.method_43058() * (float) (Math.PI * 2);
                double r = 2.5;
                class_243 from = new class_243(this.method_23317() + Math.cos(a) * r,
                        this.method_23318() + this.field_5974.method_43058() * 0.5,
                        this.method_23321() + Math.sin(a) * r);
                // Each reform particle starts 2.5 blocks out and moves 10% of the way toward a
                // point 1.8 up the body per unit of velocity, so the sand streams inward.
                class_243 v = this.method_19538().method_1031(0, 1.8, 0).method_1020(from).method_1021(0.1);
                this.method_37908().method_8406(SAND_DUST, from.field_1352, from.field_1351, from.field_1350,
                        v.field_1352, v.field_1351, v.field_1350);
            }
        }
    }

    // ---- Animation ----

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named main with a 4-tick transition; mainAnim chooses the animation
        // every time it runs.
        controllers.add(new AnimationController<>(this, "main", 4, this::mainAnim));
    }

    private PlayState mainAnim(AnimationState<SandKingEntity> st) {
        // Dormancy is checked first, so a sleeping boss never plays the state animations; the
        // speed is set back to 1 right after for every other case.
        if (this.isDormant()) {
            st.getController().setAnimationSpeed(0.0); // frozen on the sleep frame
            return st.setAndContinue(A_DORMANT);
        }
        st.getController().setAnimationSpeed(1.0);
        RawAnimation a = switch (this.getState()) {
            case SPAWNING -> A_SPAWN;
            // SLAM, GRAB and ROCKET pick the command animation for the side stored in DATA_LEFT.
            case SLAM, GRAB, ROCKET -> this.attackLeft() ? A_CMD_L : A_CMD_R;
            case STORM -> A_STORM;
            case GEYSER -> A_GEYSER;
            case CLAP, BARRAGE -> A_CLAP;
            case SHIFT -> A_CRUMBLE;
            case REFORM -> A_REFORM;
            case PHASE_SHIFT -> A_PHASE;
            case DYING -> A_DEATH;
            default -> st.isMoving() ? A_MOVE : A_IDLE;
        };
        if (this.method_29504()) a = A_DEATH; // dead entities always play the death animation
        return st.setAndContinue(a);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created when the field was initialised, the same instance each time.
        return this.cache;
    }
}
