/*
 * Runs a three-phase boss as a server-side state machine held in a synced integer. Each server
 * tick handles regeneration, target checks and hovering, then passes control to the tick method
 * for the current state, checks the phase health lines and refreshes the boss bar. Idle picks a
 * weighted attack through chooseAttack; every attack counts stateTick up and returns through
 * toIdle. Summoned hands, orbs and puppets are tracked by UUID and call back into the boss, while
 * synced flags carry the phase, orb count and eye and arm visuals to the client. On the client, a
 * per-state tick counter drives the animation controller and ambient particles.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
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
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Thousand-Eyed boss: a three-phase fight driven by a synced state machine.
 * Phase 2 starts at 400 HP, phase 3 at 200 HP.
 */
public class ThousandEyedEntity extends class_1588 implements GeoEntity, ThousandEyedLook {

    // ---- STATES (synced int) -------------------------------------------------------
    public static final int SPAWNING = 0, IDLE = 1, GRASP = 2, CLAWS = 3, GROUND = 4, ORBS = 5,
            CLAP = 6, FAN_V = 7, FAN_H = 8, GARDEN = 9, FOREST = 10, DEVOUR = 11,
            DEVOUR_HOLD = 12, GLITCH = 14, COPIES = 15, DONT_LOOK = 16,
            PHASE2 = 17, PHASE3 = 18, DYING = 19, BLINK = 20;

    /**
     * Phase lines are compared with current health in the server tick, so phase 2 starts once
     * health is at or below 400 and phase 3 at or below 200; COPIES also needs health below
     * PHASE3_HP - 30, which is 170.
     */
    public static final float MAX_HP = 600f, PHASE2_HP = 400f, PHASE3_HP = 200f;
    /**
     * SPAWN_TICKS ends the spawn scene and scales the bar fill, the two phase values end their
     * transition scenes, and DEATH_TICKS is the death-counter value at which the body is removed.
     */
    public static final int SPAWN_TICKS = 150, PHASE2_TICKS = 100, PHASE3_TICKS = 120, DEATH_TICKS = 140;
    /**
     * Each ORBS attack spawns this many orbs, and the synced display count is clamped to it when
     * the summons are pruned.
     */
    public static final int MAX_ORBS = 4;
    /**
     * Translation key used both as the plain boss-bar title and as the wrapper into which phrase
     * lines are inserted.
     */
    public static final String KEY = "entity.bossmadness.thousand_eyed";

    /**
     * Holds one of the state constants; the server writes it through setState and the client reads
     * it to pick animations and effects.
     */
    private static final class_2940<Integer> DATA_STATE = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13327);
    /**
     * Phase 1 to 3; a change here also resizes the hitbox through method_5674.
     */
    private static final class_2940<Integer> DATA_PHASE = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13327);
    /**
     * Number of orbs shown as out; written from the size of orbIds.
     */
    private static final class_2940<Integer> DATA_ORBS = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13327);
    // client-side visual flags
    private static final class_2940<Boolean> DATA_ARM_OUT = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13323);
    /**
     * While true, the boss counts as invulnerable, reports itself invisible through method_5767
     * and skips client particles; setState clears it.
     */
    private static final class_2940<Boolean> DATA_HIDDEN = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13323);
    /**
     * Marks narrowed eyes during attack wind-ups; during COPIES the server reuses it to mirror
     * whether a copy strike is in progress.
     */
    private static final class_2940<Boolean> DATA_NARROW = class_2945.method_12791(ThousandEyedEntity.class, class_2943.field_13323);

    // ---- Geckolib ------------------------------------------------------------------
    private static final String P = "animation.thousand_eyed.";
    private static final RawAnimation A_SPAWN = RawAnimation.begin().thenPlayAndHold(P + "spawn");
    private static final RawAnimation A_IDLE1 = RawAnimation.begin().thenLoop(P + "idle1");
    private static final RawAnimation A_MOVE1 = RawAnimation.begin().thenLoop(P + "move1");
    private static final RawAnimation A_IDLE2 = RawAnimation.begin().thenLoop(P + "idle2");
    private static final RawAnimation A_MOVE2 = RawAnimation.begin().thenLoop(P + "move2");
    private static final RawAnimation A_IDLE3 = RawAnimation.begin().thenLoop(P + "idle3");
    private static final RawAnimation A_MOVE3 = RawAnimation.begin().thenLoop(P + "move3");
    /**
     * Per-phase arrays are indexed directly by the phase number, so slot 0 stays empty.
     */
    private static final RawAnimation[] A_GRASP = perPhase("grasp", true);
    private static final RawAnimation[] A_CLAWS = perPhase("claws", false);
    private static final RawAnimation[] A_GROUND = perPhase("ground", false);
    private static final RawAnimation[] A_CLAP = perPhase("clap", false);
    private static final RawAnimation[] A_FAN_V = perPhase("fan_v", false);
    private static final RawAnimation[] A_FAN_H = perPhase("fan_h", false);
    private static final RawAnimation[] A_GARDEN = perPhase("garden", false);
    private static final RawAnimation A_DASH = RawAnimation.begin().thenPlayAndHold(P + "dash3");

    /**
     * Builds a four-slot array filled for phases 1 to 3. Only grasp, claws and ground get a suffix
     * equal to the phase; the rest use max(2, p), so clap in phase 1 resolves to
     * "animation.thousand_eyed.clap_2", the same as phase 2. The hold flag chooses between
     * play-and-hold and play-once.
     */
    private static RawAnimation[] perPhase(String name, boolean hold) {
        RawAnimation[] a = new RawAnimation[4];
        for (int p = 1; p <= 3; p++) {
            int use = name.equals("grasp") || name.equals("claws") || name.equals("ground") ? p : Math.max(2, p);
            a[p] = hold ? RawAnimation.begin().thenPlayAndHold(P + name + "_" + use)
                    : RawAnimation.begin().thenPlay(P + name + "_" + use);
        }
        return a;
    }

    private static final RawAnimation A_ORBS = RawAnimation.begin().thenPlay(P + "orbs");
    private static final RawAnimation A_FOREST = RawAnimation.begin().thenPlay(P + "forest");
    private static final RawAnimation A_DEVOUR = RawAnimation.begin().thenPlayAndHold(P + "devour");
    private static final RawAnimation A_DEVOUR_HOLD = RawAnimation.begin().thenLoop(P + "devour_hold");
    private static final RawAnimation A_GLITCH = RawAnimation.begin().thenPlay(P + "glitch");
    private static final RawAnimation A_COPIES = RawAnimation.begin().thenPlay(P + "copies");
    public static final RawAnimation A_COPY_STRIKE = RawAnimation.begin().thenPlay(P + "copy_strike");
    private static final RawAnimation A_DONT_LOOK = RawAnimation.begin().thenPlay(P + "dont_look");
    private static final RawAnimation A_PHASE2 = RawAnimation.begin().thenPlayAndHold(P + "phase2");
    private static final RawAnimation A_PHASE3 = RawAnimation.begin().thenPlayAndHold(P + "phase3");
    private static final RawAnimation A_DEATH = RawAnimation.begin().thenPlayAndHold(P + "death");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Boss bar titled with KEY, given a starting colour and overlay and two boolean options; the
     * bar's progress, colour, overlay and title are rewritten later by updateBossBar, phrase and
     * the death tick.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(class_2561.method_43471(KEY),
            class_1259.class_1260.field_5782, class_1259.class_1261.field_5795).method_5406(true).method_5411(true);

    // ---- FIGHT STATE ---------------------------------------------------------------
    private int stateTick;
    /**
     * Ticks the idle state waits before choosing an attack; it counts down to 0 and stops there.
     */
    private int cooldown = 40;
    /**
     * The state of the previous attack, which is dropped from the next choice when another option
     * is open; -1 matches no state.
     */
    private int lastAttack = -1;
    /**
     * Per-attack cooldowns fall by one every tick with no floor, and an attack is eligible once
     * its counter is at or below 0. Non-zero starting values delay those moves from spawn;
     * copiesCd, for example, still has 90 ticks left when the 150-tick spawn scene ends.
     */
    private int graspCd, clawsCd, groundCd, orbsCd = 60, clapCd, fanCd, gardenCd, forestCd = 100,
            devourCd = 80, glitchCd = 60, copiesCd = 240, dontLookCd = 200, blinkCd = 60;
    /**
     * Idle ticks left until an unprompted taunt; every phrase call resets it.
     */
    private int tauntCd = 200;
    /**
     * Entity ids already struck in the current state, so one arc or cut lands at most once per
     * victim until the set is cleared.
     */
    private final Set<Integer> hitOnce = new HashSet<>();
    /**
     * UUIDs of live orbs; pruned every 10 ticks and on orb callbacks, and used on death or removal
     * to remove the remaining orbs.
     */
    private final List<UUID> orbIds = new ArrayList<>();
    /**
     * UUIDs of the puppets from the copies attack; an empty list after tick 60 ends that attack.
     */
    private final List<UUID> puppetIds = new ArrayList<>();
    /**
     * UUID of the launched arm. While it is non-null, neither GRASP nor DEVOUR can be chosen.
     */
    @Nullable private UUID handId;
    /**
     * UUID of the victim held during DEVOUR_HOLD, resolved again each tick through devouredEntity.
     */
    @Nullable private UUID devoured;
    /**
     * Damage taken during the current hold; at 24 or more the grip breaks.
     */
    private float devourBreak;
    /**
     * Horizontal aim direction and target position captured when an attack starts and reused while
     * it runs; setState leaves both untouched.
     */
    private class_243 lockDir = class_243.field_1353, lockPos = class_243.field_1353;
    /**
     * Picks the GROUND variant for the current attack: a marching line when true, three hands
     * under the target when false.
     */
    private boolean groundLine;
    /**
     * Set when a phase scene starts and cleared when it completes or when healing drops the phase
     * back, so the same health crossing cannot start a second scene.
     */
    private boolean pendingPhase;
    /**
     * Set by a hit on the real boss during COPIES; it ends that attack with a short idle cooldown.
     */
    private boolean revealed;
    /**
     * Ticks left before the bar title goes back from a phrase to the plain name.
     */
    private int phraseTicks;
    // client-side copy of the state and how many ticks it has lasted
    private int clientState = -1, clientStateTicks;
    /**
     * Static, so it is shared by every instance; when true it disables regeneration, idle drift
     * and attack choice, and showcaseAttack starts moves directly.
     */
    public static boolean showcase;

    /**
     * Sets a few base values, raises one attribute's base to 1.5 and turns on the method_5875
     * flag, which the server tick then keeps on only while alive and in phases 1 and 2.
     */
    public ThousandEyedEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 0;
        this.method_5971();
        this.method_5996(class_5134.field_47761).method_6192(1.5);
        this.field_5985 = true;
        this.method_5875(true);
    }

    public static class_5132.class_5133 createAttributes() {
        // Attribute defaults, with MAX_HP as the first value and fixed numbers for the rest.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, MAX_HP)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    protected void method_5959() {
        // Two goals at priorities 1 and 2; the second targets class_1657 instances.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    /**
     * A new boss starts in SPAWNING, in phase 1, with no orbs and every visual flag off, so a
     * fresh spawn plays the full intro.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_STATE, SPAWNING);
        builder.method_56912(DATA_PHASE, 1);
        builder.method_56912(DATA_ORBS, 0);
        builder.method_56912(DATA_ARM_OUT, false);
        builder.method_56912(DATA_HIDDEN, false);
        builder.method_56912(DATA_NARROW, false);
    }

    /**
     * Runs on both sides when a synced value changes; recomputing the dimensions on DATA_PHASE
     * lets the client's hitbox follow the phase sizes.
     */
    @Override
    public void method_5674(class_2940<?> key) {
        super.method_5674(key);
        if (DATA_PHASE.equals(key)) this.method_18382();
    }

    /**
     * Width and height per phase: 1.4 by 2.2, then 1.2 by 3.0, then 1.6 by 5.4; any phase value
     * other than 2 or 3 falls back to the phase 1 size.
     */
    protected class_4048 method_55694(class_4050 pose) {
        return switch (getPhase()) {
            case 2 -> class_4048.method_18384(1.2f, 3.0f);
            case 3 -> class_4048.method_18384(1.6f, 5.4f);
            default -> class_4048.method_18384(1.4f, 2.2f);
        };
    }

    // ---- MIRROR ACCESSORS ----------------------------------------------------------
    public int getState() { return this.field_6011.method_12789(DATA_STATE); }
    public int getPhase() { return this.field_6011.method_12789(DATA_PHASE); }
    public boolean isHidden() { return this.field_6011.method_12789(DATA_HIDDEN); }

    @Override public int lookPhase() { return getPhase(); }
    @Override public int lookState() { return getState(); }
    /**
     * clientStateTicks only advances in the client branch of method_5773, so on the server this
     * stays at 0.
     */
    @Override public int lookStateTicks() { return this.clientStateTicks; }
    @Override public boolean eyesNarrow() {
        return this.field_6011.method_12789(DATA_NARROW);
    }
    /**
     * Wide eyes appear only in the DONT_LOOK state.
     */
    @Override public boolean eyesWide() { return getState() == DONT_LOOK; }
    @Override public int orbsOut() { return this.field_6011.method_12789(DATA_ORBS); }
    @Override public boolean armOut() { return this.field_6011.method_12789(DATA_ARM_OUT); }

    // ---- state helpers --------------------------------------------------------------
    private void setPhase(int p) { this.field_6011.method_12778(DATA_PHASE, p); this.method_18382(); }
    /**
     * Every state change resets stateTick, the per-state hit set and both visual flags. Because
     * the server tick increments stateTick before dispatch, the first tick run inside a new state
     * sees stateTick 1.
     */
    private void setState(int s) {
        this.field_6011.method_12778(DATA_STATE, s);
        this.stateTick = 0;
        this.hitOnce.clear();
        this.field_6011.method_12778(DATA_NARROW, false);
        this.field_6011.method_12778(DATA_HIDDEN, false);
    }
    /**
     * Enters IDLE and sets how long idle waits before the next attack choice.
     */
    private void toIdle(int cd) { setState(IDLE); this.cooldown = cd; }
    /**
     * Damage grows with the phase: dmg(10f) gives 10 in phase 1, 13.5 in phase 2 and 17 in phase
     * 3.
     */
    private float dmg(float base) {
        float scale = getPhase() == 1 ? 1f : getPhase() == 2 ? 1.35f : 1.70f;
        return base * scale;
    }
    /**
     * Covers the spawn, both transition scenes, dying and the hidden part of a glitch cut; it
     * gates regeneration, phase checks, incoming damage and orb-kill damage.
     */
    private boolean invulnerableState() {
        int s = getState();
        return s == SPAWNING || s == PHASE2 || s == PHASE3 || s == DYING || this.isHidden();
    }

    // ======================================================================= TICK =====
    @Override
    protected void method_5958() {
        // The per-tick order matters: regen and phase fallback run first, then stateTick and
        // cooldowns advance, the target is validated, movement and the state method run, and only
        // then are phase lines checked against the new health.
        super.method_5958();
        // The flag is on only while alive and in phases 1 and 2; phase 3 walks and turns it off.
        this.method_5875(getPhase() < 3 && !this.method_29504());
        // no regen while invulnerable or in showcase mode
        BossHelper.tickRegen(this, !invulnerableState() && !showcase);

        // healed back above a phase line while idle: drop back to the earlier phase
        if (getState() == IDLE && getPhase() > 1) {
            // Only checked in IDLE with phase above 1. The PHASE2_HP line is tested first, so
            // healing past 400 from phase 3 goes straight back to phase 1.
            int p = BossHelper.healedPast(this, PHASE2_HP) ? 1
                    : BossHelper.healedPast(this, PHASE3_HP) ? 2 : getPhase();
            // Clearing pendingPhase lets the crossing check start the transition scene again once
            // health drops back.
            if (p < getPhase()) { setPhase(p); pendingPhase = false; }
        }

        stateTick++;
        tickCooldowns();
        class_1309 target = this.method_5968();
        // The target is dropped when it is no longer a valid victim or more than 48 blocks away,
        // that is a squared distance above 2304.
        if (target != null && (!BossHelper.isValidVictim(target) || this.method_5858(target) > 48 * 48)) {
            this.method_5980(null);
            target = null;
        }

        // s is read once before dispatch, so the phase check below still uses the state the tick
        // began with even if the state method switched state.
        int s = getState();
        // the idle chase owns the navigation; every other state holds position
        if (s != IDLE) this.method_5942().method_6340();

        // phases 1-2 hover; phase 3 walks, except during its own transition scene
        if (getPhase() < 3 || s == PHASE3) hover(target, s);

        // DYING and any unlisted value fall to the empty default, so those ticks run no state
        // logic.
        switch (s) {
            case SPAWNING -> tickSpawning();
            case IDLE -> tickIdle(target);
            case GRASP -> tickGrasp(target);
            case CLAWS -> tickClaws(target);
            case GROUND -> tickGround(target);
            case ORBS -> tickOrbs(target);
            case CLAP -> tickClap(target);
            case FAN_V -> tickFanV(target);
            case FAN_H -> tickFanH(target);
            case GARDEN -> tickGarden(target);
            case FOREST -> tickForest(target);
            case DEVOUR -> tickDevour(target);
            case DEVOUR_HOLD -> tickDevourHold();
            case GLITCH -> tickGlitch(target);
            case COPIES -> tickCopies(target);
            case DONT_LOOK -> tickDontLook();
            case PHASE2 -> tickPhase2();
            case PHASE3 -> tickPhase3();
            case BLINK -> tickBlink(target);
            default -> {}
        }

        // phase transitions once health crosses a phase line
        if (!pendingPhase && !invulnerableState() && s != DEVOUR_HOLD && s != COPIES) {
            // At most one crossing is handled per tick and the phase only advances when its scene
            // ends. A phase 1 boss knocked below 200 still plays the PHASE2 scene first; after it
            // ends in phase 2, the PHASE3 check fires on the next eligible tick.
            if (getPhase() == 1 && this.method_6032() <= PHASE2_HP) {
                pendingPhase = true;
                startScene(PHASE2);
            } else if (getPhase() == 2 && this.method_6032() <= PHASE3_HP) {
                pendingPhase = true;
                startScene(PHASE3);
            }
        }

        // Pruning runs on one tick in ten, so dead orbs or puppets can stay counted for up to 9
        // ticks.
        if (this.field_6012 % 10 == 0) countSummons();
        tickPhrases(target);
        updateBossBar();
    }

    /**
     * The global cooldown stops at 0, while the per-attack counters keep going negative;
     * eligibility only tests for at or below 0.
     */
    private void tickCooldowns() {
        if (cooldown > 0) cooldown--;
        graspCd--; clawsCd--; groundCd--; orbsCd--; clapCd--; fanCd--; gardenCd--;
        forestCd--; devourCd--; glitchCd--; copiesCd--; dontLookCd--; blinkCd--;
    }

    /**
     * Clears the arm, the hold and any puppets before switching, so a transition cannot leave a
     * victim held or copies standing. Any scene other than PHASE2 takes the "phase3" phrase.
     */
    private void startScene(int scene) {
        recallHand();
        burstPuppets(false);
        setState(scene);
        phrase(scene == PHASE2 ? "phase2" : "phase3");
    }

    // ---- hover / altitude control ---------------------------------------------------
    /** Floating hover: eases the height toward the state's altitude with a sine bob, drifts
     *  toward the preferred range while idle, and turns toward the target in some states. */
    private void hover(@Nullable class_1309 target, int s) {
        // Ground height below the boss, found from half a block above its feet.
        double ground = BossHelper.groundBelow(method_37908(), method_23317(), method_23318() + 0.5, method_23321(), 16,
                method_23318() - 1);
        // Sine bob of plus or minus 0.12 blocks with a period of about 105 ticks (2π / 0.06).
        double bob = Math.sin(this.field_6012 * 0.06) * 0.12;
        double alt;
        if (s == SPAWNING) {
            // The spawn scene stays grounded for 30 ticks, then rises to 1.2 over the next 30; at
            // tick 45 the altitude is 0.6.
            alt = stateTick < 30 ? 0.0 : Math.min(1.2, (stateTick - 30) / 30.0 * 1.2);
        } else if (s == PHASE3) {
            // The phase 3 scene holds 1.3 blocks until tick 36, then sinks to 0 by tick 70; at
            // tick 53 it is 1.3 - 17/34 × 1.3 = 0.65.
            alt = stateTick < 36 ? 1.3 : Math.max(0.0, 1.3 - (stateTick - 36) / 34.0 * 1.3);
        } else {
            alt = getPhase() == 1 ? 0.9 : 1.3;
        }
        double targetY = ground + alt + bob;
        // Vertical speed is 15% of the height error, clamped to ±0.3; a boss one block below its
        // goal rises at 0.15.
        double vy = class_3532.method_15350((targetY - method_23318()) * 0.15, -0.3, 0.3);

        // idle drift toward the preferred distance; none in showcase mode
        class_243 want = class_243.field_1353;
        // hover only runs in IDLE for phases 1 and 2, because the tick calls it in phase 3 only
        // during the PHASE3 scene.
        if (s == IDLE && target != null && !showcase) {
            class_243 to = new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321());
            double d = to.method_1033();
            class_243 dir = d > 0.01 ? to.method_1021(1.0 / d) : class_243.field_1353;
            // The dead band keeps the boss at its range: in phase 1 it closes in beyond 10 blocks
            // and backs off under 5, and in phase 2 the limits are 8.5 and 3.5; in between it
            // sways sideways.
            double preferred = getPhase() == 1 ? 8.0 : 6.5;
            double speed = getPhase() == 1 ? 0.07 : 0.12;
            if (d > preferred + 2) want = dir.method_1021(speed);
            else if (d < preferred - 3) want = dir.method_1021(-speed * 0.8);
            else {
                // strafe sideways, swaying back and forth
                want = new class_243(-dir.field_1350, 0, dir.field_1352)
                        .method_1021(speed * 0.5 * Math.sin(this.field_6012 * 0.02));
            }
        }
        // Horizontal velocity moves 20% of the way toward the wanted drift each tick, so with no
        // drift the boss slows to a stop instead of halting at once.
        class_243 v = this.method_18798();
        this.method_18800(class_3532.method_16436(0.2, v.field_1352, want.field_1352), vy,
                class_3532.method_16436(0.2, v.field_1350, want.field_1350));
        if (target != null && (s == IDLE || s == ORBS || s == CLAWS || s == GROUND || s == GARDEN)) {
            face(target, 6f);
        }
        this.field_6017 = 0;
    }

    // ---- SPAWN ----------------------------------------------------------------------
    private void tickSpawning() {
        // Opening whisper, then fainter whispers at ticks 6, 24 and 42, the values below 60 where
        // stateTick % 18 is 6.
        if (stateTick == 2) sound(ModSounds.TE_WHISPER.get(), 2.0f, 0.5f);
        if (stateTick % 18 == 6 && stateTick < 60) sound(ModSounds.TE_WHISPER.get(), 1.0f, 1.6f + field_5974.method_43057() * 0.3f);
        if (stateTick == 70) {
            sound(ModSounds.TE_SCREAM.get(), 1.5f, 1.4f);
            sound(ModSounds.TE_SCREAM.get(), 2.0f, 0.6f);
            particles(class_2398.field_11233, method_19538().method_1019(look().method_1021(-0.6)).method_1031(0, 1.6, 0), 80, 1.2, 1.2, 0.4, 0.15);
            particles(class_2398.field_11237, method_19538().method_1031(0, 2, 0), 40, 1.5, 1.5, 0.6, 0.05);
        }
        // Eye-opening sounds every third tick from 93 to 129, thirteen in all.
        if (stateTick > 90 && stateTick < 130 && stateTick % 3 == 0) {
            sound(ModSounds.TE_EYE_OPEN.get(), 1.2f, 0.6f + field_5974.method_43057() * 0.6f);
        }
        if (stateTick == 130) {
            sound(ModSounds.TE_HEARTBEAT.get(), 2.0f, 0.7f);
            phrase("spawn");
        }
        // After 150 ticks the boss goes idle with a 30-tick wait before its first attack.
        if (stateTick >= SPAWN_TICKS) toIdle(30);
    }

    // ---- IDLE: choose the next attack (phase-aware, no direct repeats) --------------
    private void tickIdle(@Nullable class_1309 target) {
        // With no target the boss stays put; tickCooldowns still runs, so the cooldowns keep
        // counting down meanwhile.
        if (target == null) { this.method_5942().method_6340(); return; }

        // showcase mode: hold still and just face the victim
        if (showcase) {
            this.method_5942().method_6340();
            face(target, 10f);
            return;
        }

        this.method_5988().method_6226(target, 20, 20);
        double dist = Math.sqrt(this.method_5858(target));
        if (getPhase() == 3) {
            // phase 3 walks: path toward the target, stop once close
            face(target, 12f);
            // Re-paths every 10 ticks, or whenever method_6357 reports true, while farther than
            // 3.5 blocks, and stops the path once closer.
            if (dist > 3.5) {
                if (this.field_6012 % 10 == 0 || this.method_5942().method_6357())
                    this.method_5942().method_6335(target, 1.0);
            } else {
                this.method_5942().method_6340();
            }
            // far away while waiting for the next attack: dash in
            if (dist > 8 && blinkCd <= 0 && cooldown > 0) {
                // The dash is only taken while the global cooldown is still running, so it never
                // pre-empts an attack choice; the next one is possible after 40 to 69 ticks.
                blinkCd = 40 + field_5974.method_43048(30);
                setState(BLINK);
                return;
            }
            // bone-crack creak while moving
            if (this.field_6012 % 9 == 0 && this.method_18798().method_37268() > 0.002)
                sound(ModSounds.TE_BONE_CRACK.get(), 1.2f, 0.40f);
        }

        // Attack choice waits until the global cooldown reaches 0.
        if (cooldown > 0) return;
        chooseAttack(target, dist);
    }

    /**
     * Force-starts an attack for showcase mode, skipping the weighted choice, and locks its
     * aim on the victim.
     */
    public void showcaseAttack(int state, class_1309 victim) {
        // Skips cooldowns, lastAttack and the range checks, and sets none of the per-attack
        // cooldowns, so showcase moves can repeat at once.
        this.method_5980(victim);
        lockPos = victim.method_19538();
        class_243 d = victim.method_19538().method_1020(method_19538());
        // A target straight above or below gives no horizontal offset, so the aim falls back to
        // the current facing.
        lockDir = new class_243(d.field_1352, 0, d.field_1350).method_1027() > 1.0e-4
                ? new class_243(d.field_1352, 0, d.field_1350).method_1029() : look();
        this.method_5942().method_6340();
        setState(state);
    }

    /**
     * One candidate attack with its relative weight for the roll.
     */
    private record Option(int state, int weight) {}

    /**
     * Returns whether an attack started; tickIdle ignores the result, and when no option is open
     * the global cooldown stays at 0, so the choice is retried on the next idle tick.
     */
    private boolean chooseAttack(class_1309 target, double dist) {
        int phase = getPhase();
        List<Option> o = new ArrayList<>();
        if (!BossHelper.isValidVictim(target)) return false;
        // in phase 3 the earlier moves only come up 40% of the time
        boolean lottery = phase <= 2 || field_5974.method_43057() < 0.40f;
        // In phase 3 the three opening moves join the pool only when a 40% roll passes.
        if (lottery) {
            // Grasp needs a target between 4 and 16 blocks away and no arm already out.
            if (graspCd <= 0 && dist > 4.0 && dist < 16.0 && handId == null) o.add(new Option(GRASP, phase == 1 ? 4 : 2));
            if (clawsCd <= 0 && dist < 22.0) o.add(new Option(CLAWS, phase == 1 ? 4 : 2));
            if (groundCd <= 0 && dist < 16.0) o.add(new Option(GROUND, phase == 1 ? 4 : 2));
        }
        if (phase >= 2) {
            // Orbs are only offered in phase 2 and only when none are still out.
            if (orbsCd <= 0 && phase == 2 && orbsOut() == 0) o.add(new Option(ORBS, 5));
            if (clapCd <= 0 && dist < 18.0) o.add(new Option(CLAP, 4));
            if (fanCd <= 0 && dist < 12.0) o.add(new Option(FAN_V, 3));
            if (fanCd <= 0 && dist < 7.0) o.add(new Option(FAN_H, 4));
            if (gardenCd <= 0 && dist < 20.0) o.add(new Option(GARDEN, 4));
        }
        if (phase == 3) {
            if (forestCd <= 0) o.add(new Option(FOREST, 5));
            if (devourCd <= 0 && dist < 14.0 && handId == null) o.add(new Option(DEVOUR, 4));
            if (glitchCd <= 0) o.add(new Option(GLITCH, 5));
            if (copiesCd <= 0 && this.method_6032() < PHASE3_HP - 30) o.add(new Option(COPIES, 6));
            if (dontLookCd <= 0) o.add(new Option(DONT_LOOK, 4));
        }
        // Each state is added at most once and ArrayList tests the predicate before removing
        // anything, so the previous attack is dropped only when at least one other option remains.
        o.removeIf(opt -> opt.state == lastAttack && o.size() > 1);
        if (o.isEmpty()) {
            return false;
        }

        // Weighted pick: with GRASP 4, CLAWS 4 and GROUND 4 the total is 12; a roll of 9 passes
        // GRASP (leaving 5), passes CLAWS (leaving 1) and lands on GROUND.
        int total = 0;
        for (Option opt : o) total += opt.weight;
        int roll = field_5974.method_43048(total);
        // Starting value for the pick; since the roll is always below the total, the loop assigns
        // the pick before it ends.
        int pick = o.get(0).state;
        for (Option opt : o) {
            if (roll < opt.weight) { pick = opt.state; break; }
            roll -= opt.weight;
        }

        // per-attack cooldowns
        switch (pick) {
            // Both fan attacks share fanCd, so picking either one blocks the other.
            case GRASP -> graspCd = 140;
            case CLAWS -> clawsCd = 100;
            case GROUND -> groundCd = 100;
            case ORBS -> orbsCd = 520;
            case CLAP -> clapCd = 120;
            case FAN_V, FAN_H -> fanCd = 110;
            case GARDEN -> gardenCd = 160;
            case FOREST -> forestCd = 320;
            case DEVOUR -> devourCd = 280;
            case GLITCH -> glitchCd = 160;
            case COPIES -> copiesCd = 560;
            case DONT_LOOK -> dontLookCd = 420;
            default -> {}
        }
        lastAttack = pick;
        this.method_5942().method_6340();
        setState(pick);
        // The aim is locked after setState, which does not clear lockPos or lockDir.
        lockPos = target.method_19538();
        class_243 d = target.method_19538().method_1020(method_19538());
        lockDir = new class_243(d.field_1352, 0, d.field_1350).method_1027() > 1.0e-4 ? new class_243(d.field_1352, 0, d.field_1350).method_1029() : look();
        // Chance of an attack taunt: 12% in phases 1 and 2, 25% in phase 3.
        if (field_5974.method_43057() < (phase == 3 ? 0.25f : 0.12f)) phrase("attack" + phase);
        return true;
    }

    private int nextCd() {
        // Idle wait after an attack: 30 to 49 ticks in phase 1, 18 to 31 in phase 2, 10 to 19 in
        // phase 3.
        return getPhase() == 1 ? 30 + field_5974.method_43048(20) : getPhase() == 2 ? 18 + field_5974.method_43048(14) : 10 + field_5974.method_43048(10);
    }

    // ===================================================================== GRASP ======
    /** Narrow-eyed wind-up, then the grasping arm flies out as its own entity. */
    private void tickGrasp(@Nullable class_1309 target) {
        // Eleven ticks of turning with narrowed eyes before the throw; launchHand then turns the
        // narrow flag off.
        if (stateTick < 12) {
            face(target, 10f);
            this.field_6011.method_12778(DATA_NARROW, true);   // narrowed eyes during the wind-up
        }
        if (stateTick == 6) sound(ModSounds.TE_BEAM_CHARGE.get(), 1.0f, 1.8f);
        // Without a target at the throw tick the attack is cancelled with a 10-tick wait.
        if (stateTick == 12) {
            if (target == null) { toIdle(10); return; }
            launchHand(target, GraspHandEntity.GRASP);
        }
        // After the throw, handId becomes null through armReturned, through recallHand or when
        // countSummons finds the arm gone; armReturned itself only leaves the devour states, so
        // grasp ends through this check.
        if (stateTick > 12 && handId == null) toIdle(nextCd());     // arm consumed/dead
        // Fallback after 140 ticks: the arm is recalled and the attack ends even if the arm is
        // still out.
        if (stateTick > 140) { recallHand(); toIdle(nextCd()); }    // safety recall
    }

    private void launchHand(class_1309 target, int mode) {
        // Base damage is 12 for a grasp and 8 for a devour, scaled by phase before being handed to
        // the arm.
        GraspHandEntity hand = new GraspHandEntity(method_37908(), this, target, mode, dmg(mode == GraspHandEntity.GRASP ? 12f : 8f));
        class_243 shoulder = shoulderPos();
        hand.method_5808(shoulder.field_1352, shoulder.field_1351, shoulder.field_1350, method_36454(), 0);
        method_37908().method_8649(hand);
        // The stored UUID both marks the arm as out for chooseAttack and lets hand() find it on
        // the server.
        handId = hand.method_5667();
        this.field_6011.method_12778(DATA_ARM_OUT, true);
        sound(ModSounds.TE_SWOOSH.get(), 2.0f, 0.5f);
        this.field_6011.method_12778(DATA_NARROW, false);
    }

    /** Exit point of the grasping arm, at a height that depends on the phase. */
    public class_243 shoulderPos() {
        class_243 f = look();
        // Horizontal unit vector at right angles to the facing direction; the shoulder sits 1.2
        // blocks along its negative side and 0.3 blocks behind.
        class_243 side = new class_243(-f.field_1350, 0, f.field_1352);
        // Heights grow with the model: 2.4, 3.6 and 5.2 blocks for phases 1 to 3.
        double shoulderH = getPhase() == 1 ? 2.4 : getPhase() == 2 ? 3.6 : 5.2;
        return method_19538().method_1031(0, shoulderH, 0).method_1019(side.method_1021(-1.2)).method_1019(f.method_1021(-0.3));
    }

    /** Point just in front of the boss, at a height that depends on the phase. */
    public class_243 devourPoint() {
        // 1.6 blocks ahead of the facing direction and 2.2 blocks up, or 4.0 in phase 3.
        return method_19538().method_1019(look().method_1021(1.6)).method_1031(0, getPhase() == 3 ? 4.0 : 2.2, 0);
    }

    // ---- arm callbacks --------------------------------------------------------------
    public void armReturned() {
        // Called from the arm; it clears the arm marker whatever the state, but only ends the
        // fight state when in DEVOUR or DEVOUR_HOLD.
        handId = null;
        this.field_6011.method_12778(DATA_ARM_OUT, false);
        if (getState() == DEVOUR || getState() == DEVOUR_HOLD) toIdle(nextCd());
    }
    /**
     * Switching to DEVOUR_HOLD restarts stateTick, so the hold runs its full 80 ticks from the
     * catch; a new catch also resets the break counter.
     */
    public void devourCaught(class_1309 victim) {
        devoured = victim.method_5667();
        devourBreak = 0;
        setState(DEVOUR_HOLD);
        sound(ModSounds.TE_SCREAM.get(), 1.5f, 1.4f);
        phrase(field_5974.method_43057() < 0.35f ? "man" : "devour");
    }

    @Nullable
    private GraspHandEntity hand() {
        // Lookup works only on the server; it gives null on the client, when the UUID no longer
        // resolves, or when it resolves to some other entity type.
        if (handId == null || !(method_37908() instanceof class_3218 server)) return null;
        class_1297 e = server.method_14190(handId);
        return e instanceof GraspHandEntity h ? h : null;
    }
    private void recallHand() {
        GraspHandEntity h = hand();
        // A live arm is told to let go; when none is found the marker and flag are cleared here.
        // devoured is cleared in both cases.
        if (h != null) h.release(); else { handId = null; this.field_6011.method_12778(DATA_ARM_OUT, false); }
        devoured = null;
    }

    // ===================================================================== CLAWS ======
    /** Shadow hands erupt under the target, one every 8 ticks. */
    private void tickClaws(@Nullable class_1309 target) {
        // Eyes stay narrowed for the first 49 ticks.
        this.field_6011.method_12778(DATA_NARROW, stateTick < 50);
        int spawns = getPhase() == 1 ? 4 : 5;
        // Hands appear at ticks 8, 16, 24 and 32 in phase 1, plus 40 in later phases, each under
        // the target's position on that tick.
        if (stateTick >= 8 && stateTick <= 8 * spawns && stateTick % 8 == 0 && target != null) {
            class_243 spot = groundAt(target.method_19538());
            summon(ShadowHandEntity.CLAW, spot, dmg(10f), 0f);
            sound(ModSounds.TE_SWOOSH.get(), 1.5f, 0.5f);
        }
        if (stateTick >= 64) toIdle(nextCd());
    }

    // ===================================================================== GROUND =====
    /** Either a line of hands along the locked direction, or three hands under the target. */
    private void tickGround(@Nullable class_1309 target) {
        // Coin flip at the first tick picks the line or the triple variant for this attack.
        if (stateTick == 1) groundLine = field_5974.method_43056();
        this.field_6011.method_12778(DATA_NARROW, stateTick < 30);
        if (stateTick == 8) sound(ModSounds.TE_WHISPER.get(), 1.5f, 0.5f);
        if (groundLine) {
            // a line of hands marching outward along lockDir
            if (stateTick >= 10 && stateTick < 32 && stateTick % 2 == 0) {
                // Line hands rise every 2 ticks from 10 to 30; k runs 0 to 10, so the eleven hands
                // step out from 2 to 18 blocks ahead.
                int k = (stateTick - 10) / 2;
                class_243 spot = method_19538().method_1019(lockDir.method_1021(2 + k * 1.6));
                summon(ShadowHandEntity.ERUPT, groundAt(spot), dmg(9f), 0f);
            }
            // The line's direction is re-aimed at tick 6, before its first hand at tick 10.
            if (stateTick == 6 && target != null) {
                class_243 d = target.method_19538().method_1020(method_19538());
                lockDir = new class_243(d.field_1352, 0, d.field_1350).method_1029();
            }
        } else {
            if (target != null) {
                // Three hands at ticks 10, 22 and 34, each under where the target stands at that
                // moment.
                if (stateTick == 10 || stateTick == 22 || stateTick == 34)
                    summon(ShadowHandEntity.ERUPT, groundAt(target.method_19538()), dmg(9f), 0f);
            }
        }
        if (stateTick >= 50) toIdle(nextCd());
    }

    /**
     * Spawns a shadow hand in the given mode with the given damage at a point and yaw; placing it
     * on the ground is left to the caller.
     */
    private void summon(int mode, class_243 at, float damage, float yaw) {
        ShadowHandEntity hand = new ShadowHandEntity(method_37908(), this, mode, damage);
        hand.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, 0);
        method_37908().method_8649(hand);
    }

    /** Snaps a point down to the ground below it. */
    private class_243 groundAt(class_243 pos) {
        // The ground search starts 1.5 blocks above the point, so a point slightly inside a floor
        // still resolves to its top.
        double y = BossHelper.groundBelow(method_37908(), pos.field_1352, pos.field_1351 + 1.5, pos.field_1350, 10, pos.field_1351);
        return new class_243(pos.field_1352, y, pos.field_1350);
    }

    // ===================================================================== ORBS =======
    /** Phase 2: releases four eye orbs as separate entities. */
    private void tickOrbs(@Nullable class_1309 target) {
        if (stateTick == 4) sound(ModSounds.TE_EYE_OPEN.get(), 1.5f, 0.6f);
        if (stateTick == 24) {
            sound(ModSounds.TE_SCREAM.get(), 2.0f, 1.2f);
            // Always spawns MAX_ORBS orbs. The synced count is capped at MAX_ORBS elsewhere.
            for (int i = 0; i < MAX_ORBS; i++) {
                // Each orb gets dmg(7f); orbs that die call orbKilled and orbs that return call
                // orbReturned.
                EyeOrbEntity orb = new EyeOrbEntity(method_37908(), this, dmg(7f));
                // Orbs appear 2.8 to 4.3 blocks up, nudged 0.4 back, with up to 1.5 blocks of
                // sideways scatter, and are tossed upward at 0.3 with random drift.
                class_243 at = method_19538().method_1031(0, 2.8 + field_5974.method_43058() * 1.5, 0)
                        .method_1019(look().method_1021(-0.4))
                        .method_1031((field_5974.method_43058() - 0.5) * 3, 0, (field_5974.method_43058() - 0.5) * 3);
                orb.method_5808(at.field_1352, at.field_1351, at.field_1350, method_36454(), 0);
                orb.method_18800((field_5974.method_43058() - 0.5) * 0.6, 0.3, (field_5974.method_43058() - 0.5) * 0.6);
                method_37908().method_8649(orb);
                orbIds.add(orb.method_5667());
            }
            // The synced count is written straight from the list; countSummons later clamps it to
            // MAX_ORBS.
            this.field_6011.method_12778(DATA_ORBS, orbIds.size());
            particles(class_2398.field_11233, method_19538().method_1031(0, 3, 0), 40, 1.2, 1.2, 1.2, 0.1);
            if (field_5974.method_43057() < 0.5f) phrase("orbs");
        }
        if (stateTick >= 40) toIdle(nextCd());
    }

    /** Drops dead orbs, dead puppets and a vanished hand from tracking. */
    private void countSummons() {
        // Server only; the client has no way to resolve these UUIDs.
        if (!(method_37908() instanceof class_3218 server)) return;
        // An orb is dropped when its UUID no longer resolves, resolves to another type, or the orb
        // is no longer alive.
        orbIds.removeIf(id -> {
            class_1297 e = server.method_14190(id);
            return !(e instanceof EyeOrbEntity orb) || !orb.method_5805();
        });
        // DATA_ORBS is only the client display count
        this.field_6011.method_12778(DATA_ORBS, Math.min(MAX_ORBS, orbIds.size()));
        puppetIds.removeIf(id -> {
            class_1297 e = server.method_14190(id);
            return !(e instanceof PuppetEntity p) || !p.method_5805();
        });
        // A recorded arm that can no longer be found is treated as returned, which releases the
        // GRASP and DEVOUR exits that wait on a null handId.
        if (handId != null && hand() == null) {
            handId = null;
            this.field_6011.method_12778(DATA_ARM_OUT, false);
        }
    }

    /** Called when an orb is killed: the boss takes 18 damage unless it is invulnerable. */
    public void orbKilled() {
        // A dead boss ignores orb kills entirely.
        if (this.method_29504()) return;
        sound(ModSounds.TE_HURT.get(), 1.5f, 0.4f);
        // The 18 damage goes to the superclass directly, skipping this class's ally and damage-tag
        // checks, but it is still withheld while the boss is invulnerable; the hurt sound plays
        // either way.
        if (!invulnerableState()) super.method_5643(method_48923().method_48831(), 18f);
        if (field_5974.method_43057() < 0.4f) phrase("hurt");
    }

    /**
     * Drops a returning orb from the list and writes the unclamped list size to the synced count.
     */
    public void orbReturned(UUID id) { orbIds.remove(id); this.field_6011.method_12778(DATA_ORBS, orbIds.size()); }

    // ===================================================================== CLAP =======
    /** Two hands rush together on the target. */
    private void tickClap(@Nullable class_1309 target) {
        // Eyes stay narrowed until tick 26.
        this.field_6011.method_12778(DATA_NARROW, stateTick < 26);
        if (stateTick == 4) {
            // the hands start 7.5 blocks to either side of the target, across the boss's line
            class_243 center = target != null ? target.method_19538() : lockPos;
            // Unit vector from the boss to the clap centre, flattened; it falls back to the facing
            // direction when the centre is directly below.
            class_243 f = new class_243(center.field_1352 - method_23317(), 0, center.field_1350 - method_23321());
            f = f.method_1027() > 1.0e-4 ? f.method_1029() : look();
            class_243 side = new class_243(-f.field_1350, 0, f.field_1352);
            for (int s = -1; s <= 1; s += 2) {
                // Hands start 7.5 blocks to each side of the centre, across the line from the
                // boss.
                class_243 from = groundAt(center.method_1019(side.method_1021(7.5 * s)));
                ShadowHandEntity hand = new ShadowHandEntity(method_37908(), this, ShadowHandEntity.CLAP, dmg(13f));
                // Yaw points each hand back toward the centre; the constant converts radians to
                // degrees and the 90° offset lines the result up with the game's yaw.
                float yaw = (float) (class_3532.method_15349(-side.field_1350 * s, -side.field_1352 * s) * 57.2957763671875) - 90f;
                hand.method_5808(from.field_1352, from.field_1351, from.field_1350, yaw, 0);
                // Each hand slides from its start to a point 0.9 blocks from the centre on its own
                // side, so the pair meet over the target.
                hand.setClap(from, groundAt(center.method_1019(side.method_1021(0.9 * s))));
                method_37908().method_8649(hand);
            }
            sound(ModSounds.TE_ERUPT.get(), 1.5f, 0.8f);
        }
        if (stateTick >= 44) toIdle(nextCd());
    }

    // ===================================================================== FAN V ======
    /** A strike along a 14-block lane ahead. */
    private void tickFanV(@Nullable class_1309 target) {
        // Eyes narrow until the strike tick.
        this.field_6011.method_12778(DATA_NARROW, stateTick < 20);
        // track the target briefly, then the lane direction is fixed
        if (stateTick <= 6) { face(target, 20f); lockDir = look(); }
        // dust telegraph along the lane
        if (stateTick > 6 && stateTick < 20 && stateTick % 2 == 0) {
            // Every second tick from 8 to 18, fourteen dust points run from 1.5 to 13.5 blocks
            // along the lane, each jittered up to 1.6 blocks sideways.
            for (double s = 1.5; s <= 14.0; s += 1.0) {
                class_243 at = groundAt(method_19538().method_1019(lockDir.method_1021(s)));
                class_243 jitter = new class_243(-lockDir.field_1350, 0, lockDir.field_1352).method_1021((field_5974.method_43058() - 0.5) * 3.2);
                particles(RED_DUST, at.method_1019(jitter).method_1031(0, 0.10, 0), 1, 0, 0, 0, 0);
            }
        }
        if (stateTick == 14) sound(ModSounds.TE_IMPACT.get(), 1.5f, 0.5f);
        // The strike uses lockDir as fixed after tick 6, so moving aside during the telegraph
        // dodges it.
        if (stateTick == 20) {
            // hit everything inside the lane and knock it upward
            sound(ModSounds.TE_CLAP.get(), 1.0f, 0.7f);
            sound(ModSounds.TE_BONE_CRACK.get(), 1.5f, 0.5f);
            class_243 side = new class_243(-lockDir.field_1350, 0, lockDir.field_1352);
            // The 15-by-4 search box around the body covers the whole 14.5-block lane.
            for (class_1309 e : method_37908().method_8390(class_1309.class,
                    method_5829().method_1009(15, 4, 15), BossHelper::isValidVictim)) {
                class_243 d = e.method_19538().method_1020(method_19538());
                // along is the distance ahead on the lane; off is the sideways distance from its
                // centre line.
                double along = d.field_1352 * lockDir.field_1352 + d.field_1350 * lockDir.field_1350;
                double off = Math.abs(d.field_1352 * side.field_1352 + d.field_1350 * side.field_1350);
                // A victim is hit if it is between 0.5 and 14.5 blocks ahead, within 1.6 blocks
                // plus half its width sideways and within 4 blocks vertically; a 0.6-wide victim
                // counts up to 1.9 blocks off the line.
                if (along < 0.5 || along > 14.5 || off > 1.6 + e.method_17681() / 2.0F
                        || Math.abs(d.field_1351) > 4.0) continue;
                // The upward knock of 0.7 is only added when BossHelper.hurt reports that the hit
                // landed.
                if (BossHelper.hurt(e, method_48923().method_48812(this), dmg(14f), BossHelper.Guard.BREAK)) {
                    e.method_18799(e.method_18798().method_1031(0, 0.7, 0));
                    e.field_6037 = true;
                }
            }
            for (double s = 1.5; s <= 14.0; s += 0.7) {
                class_243 spot = groundAt(method_19538().method_1019(lockDir.method_1021(s)));
                particles(class_2398.field_11233, spot.method_1031(0, 0.2, 0), 3, 0.6, 0.1, 0.6, 0.05);
                if ((int) (s * 10) % 21 == 0) particles(class_2398.field_11236, spot.method_1031(0, 0.3, 0), 1, 0, 0, 0, 0);
            }
        }
        if (stateTick >= 40) toIdle(nextCd());
    }

    // ===================================================================== FAN H ======
    /** Blade-ring around the base. */
    private void tickFanH(@Nullable class_1309 target) {
        // Eyes narrow until the strike tick.
        this.field_6011.method_12778(DATA_NARROW, stateTick < 22);
        // Radius shared by the telegraph, the hit test and the search box.
        double r = 7.5;
        // Telegraph runs every second tick from 6 to 20.
        if (stateTick > 4 && stateTick < 22 && stateTick % 2 == 0) {
            // ring telegraph drawn at ground height
            int segs = 40;
            for (int i = 0; i < segs; i++) {
                // The 40-point ring turns by 0.05 radians per tick, so the outline appears to
                // spin.
                double a = Math.PI * 2 * i / segs + stateTick * 0.05;
                class_243 at = groundAt(method_19538().method_1031(Math.cos(a) * r, 0, Math.sin(a) * r));
                particles(RED_DUST, at.method_1031(0, 0.15, 0), 1, 0, 0, 0, 0);
            }
            // Six random points inside the disc, spread with the square-root-free distance, so
            // they gather toward the centre.
            for (int i = 0; i < 6; i++) {
                double a = field_5974.method_43058() * Math.PI * 2;
                double rr = field_5974.method_43058() * r;
                particles(class_2398.field_11251, groundAt(method_19538().method_1031(Math.cos(a) * rr, 0, Math.sin(a) * rr)).method_1031(0, 0.1, 0), 1, 0, 0, 0, 0);
            }
        }
        if (stateTick == 16) sound(ModSounds.TE_SWOOSH.get(), 2.0f, 0.4f);
        if (stateTick == 22) {
            sound(ModSounds.TE_SWOOSH.get(), 2.0f, 0.4f);
            sound(ModSounds.TE_IMPACT.get(), 1.5f, 0.6f);
            // hits targets inside the ring that are near the ground
            double baseY = BossHelper.groundBelow(method_37908(), method_23317(), method_23318() + 0.5, method_23321(), 16, method_23318() - 1);
            // The search box is one block wider than the ring on each side to catch victims whose
            // width straddles the edge.
            for (class_1309 e : method_37908().method_8390(class_1309.class,
                    method_5829().method_1009(r + 1, 4, r + 1), BossHelper::isValidVictim)) {
                // The point uses the victim's own height, so this is the horizontal distance only.
                double d = Math.sqrt(e.method_5649(method_23317(), e.method_23318(), method_23321()));
                if (d > r + e.method_17681() / 2.0F) continue;
                // Victims more than 0.9 blocks above the ground under the boss are skipped, so
                // jumping over the sweep avoids it.
                if (e.method_23318() - baseY > 0.9) continue;
                if (!BossHelper.hurt(e, method_48923().method_48812(this), dmg(12f), BossHelper.Guard.PIERCE)) continue;
                // Knockback points straight out from the boss with 1.4 horizontal and 0.4 upward.
                class_243 k = new class_243(e.method_23317() - method_23317(), 0, e.method_23321() - method_23321()).method_1029();
                e.method_18799(e.method_18798().method_1031(k.field_1352 * 1.4, 0.4, k.field_1350 * 1.4));
                e.field_6037 = true;
            }
            // Burst effect drawn on a ring at 70% of the strike radius.
            for (int i = 0; i < 48; i++) {
                double a = Math.PI * 2 * i / 48;
                class_243 sp = groundAt(method_19538().method_1031(Math.cos(a) * r * 0.7, 0, Math.sin(a) * r * 0.7)).method_1031(0, 0.5, 0);
                particles(class_2398.field_11237, sp, 2, 0.3, 0.15, 0.3, 0.02);
                particles(RED_DUST, sp, 2, 0.4, 0.1, 0.4, 0);
            }
        }
        if (stateTick >= 44) toIdle(nextCd());
    }

    // ===================================================================== GARDEN =====
    /** A bloom erupts under the target. */
    private void tickGarden(@Nullable class_1309 target) {
        // Eyes narrow for the whole attack.
        this.field_6011.method_12778(DATA_NARROW, stateTick < 40);
        if (stateTick == 10 && target != null) {
            class_243 spot = groundAt(target.method_19538());
            // One bloom under the target at tick 10 with a random yaw; its base damage of 18 is
            // the highest of any single hit here.
            summon(ShadowHandEntity.GARDEN, spot, dmg(18f), field_5974.method_43057() * 360f);
            sound(ModSounds.TE_BLOOM.get(), 2.0f, 0.6f);
            if (field_5974.method_43057() < 0.3f) phrase("garden");
        }
        if (stateTick >= 40) toIdle(nextCd());
    }

    // ===================================================================== FOREST =====
    /** Phase 3: concentric rings of shadow hands with a rotating safe gap. */
    private void tickForest(@Nullable class_1309 target) {
        this.field_6011.method_12778(DATA_NARROW, stateTick < 90);
        if (stateTick == 10) {
            sound(ModSounds.TE_ERUPT.get(), 2.0f, 0.6f);
            sound(ModSounds.TE_SCREAM.get(), 1.5f, 0.5f);
        }
        // Five waves, at ticks 20, 34, 48, 62 and 76, with wave index 0 to 4. The last wave must
        // come before the idle switch at tick 100.
        if (stateTick >= 20 && stateTick <= 76 && (stateTick - 20) % 14 == 0) {
            // Wave index 0 to 4 from the tick; tick 48 gives wave 2.
            int wave = (stateTick - 20) / 14;
            // Each wave moves the gap by 47 degrees.
            double angleOffset = wave * 47;   // rotating safe gap
            for (int r = 1; r <= 5; r++) {
                // Rings alternate between waves: even waves fill rings 2 and 4, odd waves fill
                // rings 1, 3 and 5.
                if ((r + wave) % 2 != 0) continue;
                // Rings are spaced 2.6 blocks apart, so ring 5 sits 13 blocks out.
                double radius = 2.6 * r;
                // About one hand per 2.2 blocks of circumference, at least 6: ring 1 (2.6 blocks)
                // gets 7 hands, ring 5 (13 blocks) gets 37.
                int count = Math.max(6, (int) (Math.PI * 2 * radius / 2.2));
                for (int i = 0; i < count; i++) {
                    double deg = 360.0 * i / count;
                    // Angle from the gap centre, wrapped into one turn; the centre shifts 70
                    // degrees per ring, so the openings do not line up from ring to ring, and each
                    // is 48 degrees wide.
                    double rel = class_3532.method_15338(deg - angleOffset - r * 70);
                    if (Math.abs(rel) < 24) continue;    // the lane you dodge through
                    class_243 pos = method_19538().method_1031(Math.cos(Math.toRadians(deg)) * radius, 0,
                            Math.sin(Math.toRadians(deg)) * radius);
                    // Hands are placed from one block above the circle point, so uneven ground
                    // under the ring still resolves.
                    summon(ShadowHandEntity.ERUPT, groundAt(pos.method_1031(0, 1, 0)), dmg(7f), 0f);
                }
            }
            sound(ModSounds.TE_ERUPT.get(), 1.5f, 0.5f);
        }
        if (stateTick >= 100) toIdle(nextCd());
    }

    // ===================================================================== DEVOUR =====
    /** Phase 3: launches the devouring hand at the target. */
    private void tickDevour(@Nullable class_1309 target) {
        // Aims during a 10-tick wind-up, then launches the hand in DEVOUR mode.
        if (stateTick < 10) { face(target, 15f); this.field_6011.method_12778(DATA_NARROW, true); }
        // Without a target at launch time the attack is cancelled with a 10-tick wait.
        if (stateTick == 10) {
            if (target == null) { toIdle(10); return; }
            launchHand(target, GraspHandEntity.DEVOUR);
        }
        // A null handId after launch means the arm came back or vanished without a catch; a catch
        // switches to DEVOUR_HOLD through devourCaught first.
        if (stateTick > 10 && handId == null) toIdle(nextCd());   // whiffed
        // Fallback after 80 ticks: recall the arm and return to idle.
        if (stateTick > 80) { recallHand(); toIdle(nextCd()); }
    }

    private void tickDevourHold() {
        // Resolved again each tick, so a victim that dies, leaves or stops being a valid victim
        // ends the hold at once.
        class_1309 victim = devouredEntity();
        if (victim == null) { recallHand(); toIdle(nextCd()); return; }
        face(victim, 20f);
        // Bites land at ticks 5, 15 through 75, eight in all; in phase 3 each deals 5.95 and heals
        // the boss 10 if it lands.
        if (stateTick % 10 == 5) {
            if (BossHelper.hurt(victim, method_48923().method_48812(this), dmg(3.5f), BossHelper.Guard.PIERCE))
                this.method_6025(10f); // devouring heals the boss
            sound(ModSounds.TE_HEARTBEAT.get(), 1.5f, 1.2f);
            particles(new class_2390(new Vector3f(0.6f, 0.02f, 0.08f), 1.6f),
                    victim.method_19538().method_1031(0, 1.0, 0), 12, 0.4, 0.6, 0.4, 0);
            // The status effect is applied on every bite tick, whether or not the bite landed.
            victim.method_6092(new class_1293(class_1294.field_38092, 40, 0, false, false));
        }
        // 24 damage taken while holding breaks the grip
        if (devourBreak >= 24f) {
            // The 24-damage break is checked before the final bite, so breaking it on tick 80
            // still cancels the bite.
            sound(ModSounds.TE_HURT.get(), 1.5f, 0.6f);
            phrase("hurt");
            recallHand();
            toIdle(30);
            return;
        }
        // After 80 ticks of holding, the final bite releases the arm, deals dmg(8f) and, if it
        // lands, throws the victim at 2.0 horizontally along the boss's facing with 0.6 upward.
        if (stateTick >= 80) {
            // final bite: let go and fling the victim forward
            GraspHandEntity h = hand();
            if (h != null) { h.release(); }
            class_243 bite = look();
            if (BossHelper.hurt(victim, method_48923().method_48812(this), dmg(8f), BossHelper.Guard.PIERCE)) {
                victim.method_18800(bite.field_1352 * 2.0, 0.6, bite.field_1350 * 2.0);
                victim.field_6037 = true;
            }
            devoured = null;
            toIdle(nextCd());
        }
    }

    @Nullable
    private class_1309 devouredEntity() {
        // Null on the client or when no victim is held.
        if (devoured == null || !(method_37908() instanceof class_3218 server)) return null;
        class_1297 e = server.method_14190(devoured);
        // A resolved entity still has to pass isValidVictim, which is how a victim that stops
        // being valid escapes.
        return e instanceof class_1309 le && BossHelper.isValidVictim(le) ? le : null;
    }

    // ===================================================================== GLITCH =====
    /** Phase 3: three vanish-and-reappear cuts behind the target. */
    private void tickGlitch(@Nullable class_1309 target) {
        // Three cuts of 22 ticks each, starting at ticks 1, 23 and 45 (the first tick after
        // setState is 1). Within a cycle: vanish at 0, telegraph from 2 to 7, reappear at 8, track
        // until 12, cut at 14.
        int rel = (stateTick - 1) % 22;
        // rel is the tick within the current cut and hits counts the cuts done; stateTick 30 gives
        // rel 7 in the second cut.
        int hits = (stateTick - 1) / 22;
        // From tick 67 no more cuts start, and the state waits until tick 72.
        if (hits >= 3) {
            // The state lasts until tick 72 and ends there with the usual phase cooldown.
            if (stateTick >= 72) toIdle(nextCd());
            return;
        }
        if (rel == 0) {
            // vanish and pick a spot behind the target; each cut may hit everyone again
            hitOnce.clear();
            // Hidden makes the boss invulnerable and invisible until the reappear tick.
            this.field_6011.method_12778(DATA_HIDDEN, true);
            particles(class_2398.field_11233, method_19538().method_1031(0, 2.5, 0), 60, 0.8, 2.0, 0.8, 0.1);
            sound(ModSounds.TE_GLITCH.get(), 1.5f, 0.4f);
            if (target != null) {
                // behind the target, turned by a random angle
                class_243 back = target.method_5720().method_18805(1, 0, 1);
                // A point 2.8 blocks behind the target's horizontal look; if the target looks
                // straight up or down, 2.8 blocks along +x is used instead.
                back = back.method_1027() > 1.0e-4 ? back.method_1029().method_1021(-2.8) : new class_243(2.8, 0, 0);
                // A random turn of up to ±1.1 radians, about ±63 degrees, so the exit point is not
                // directly behind.
                double ang = (field_5974.method_43058() - 0.5) * 2.2;
                class_243 off = new class_243(back.field_1352 * Math.cos(ang) - back.field_1350 * Math.sin(ang), 0,
                        back.field_1352 * Math.sin(ang) + back.field_1350 * Math.cos(ang));
                // safeSpot drops to the target's own position when the chosen point has no room.
                lockPos = safeSpot(target.method_19538().method_1019(off), target.method_19538());
            }
        }
        // telegraph where it will reappear
        if (rel >= 2 && rel <= 7 && lockPos != null) {
            // Red dust at the exit point from rel 2 to 7.
            particles(RED_DUST, lockPos.method_1031(0, 0.2 + field_5974.method_43058() * 3, 0), 4, 0.4, 0.4, 0.4, 0);
        }
        if (rel == 8) {
            // Teleport to the locked point; with no target at rel 0, lockPos still holds its
            // earlier value, and the boss reappears there.
            method_5859(lockPos.field_1352, lockPos.field_1351, lockPos.field_1350);
            this.field_6011.method_12778(DATA_HIDDEN, false);
            // A 360-degree turn limit makes face snap straight onto the target.
            face(target, 360f);            // reappear already facing the target
            particles(class_2398.field_11233, method_19538().method_1031(0, 2.5, 0), 40, 0.6, 2.0, 0.6, 0.1);
            sound(ModSounds.TE_GLITCH.get(), 1.5f, 1.4f);
        }
        // keep turning toward the target until the cut
        if (rel > 8 && rel < 13) face(target, 25f);
        if (rel == 14) {
            // the cut: a wide frontal arc
            sound(ModSounds.TE_SWOOSH.get(), 1.5f, 0.5f);
            sound(ModSounds.TE_IMPACT.get(), 1.2f, 0.9f);
            // Range 4.2 blocks in a 150-degree cone for dmg(11f); hitOnce was cleared at the
            // vanish, so each cut can hit the same victim again.
            arc(4.2, 150.0, dmg(11f), 1.0, 0.4);
        }
    }

    private class_243 safeSpot(class_243 pos, class_243 fallback) {
        // Ground found from two blocks above the candidate point.
        class_243 g = groundAt(pos.method_1031(0, 2, 0));
        // A 1.6-wide, 5.4-tall box, the phase 3 body size, standing on that ground.
        class_238 box = new class_238(g.field_1352 - 0.8, g.field_1351, g.field_1350 - 0.8, g.field_1352 + 0.8, g.field_1351 + 5.4, g.field_1350 + 0.8);
        // The candidate is used when the level's method_8587 check on that box passes; otherwise
        // the ground under the fallback point is returned, with no test at that spot.
        if (method_37908().method_8587(this, box)) return g;
        return groundAt(fallback.method_1031(0, 2, 0));
    }

    // ===================================================================== BLINK ======
    /** Phase 3 gap closer: a short straight dash toward the target. Ends after 10 ticks,
     *  once close to the target, or on running into a wall. */
    private void tickBlink(@Nullable class_1309 target) {
        // Direction is fixed on the first tick, toward the target or along the facing if there is
        // none or it sits directly above.
        if (stateTick == 1) {
            lockDir = target != null ? new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321()) : look();
            lockDir = lockDir.method_1027() > 1.0e-4 ? lockDir.method_1029() : look();
            sound(ModSounds.TE_DASH.get(), 1.6f, 1.0f);
        }
        if (target != null) face(target, 30f);
        // dash along the locked direction, trailing particles
        double sp = stateTick < 3 ? 0.5 : 0.95;
        // Horizontal speed is replaced each tick (0.5 for the first two ticks, then 0.95) and the
        // vertical speed is kept, so hover-free walking physics still applies.
        this.method_18800(lockDir.field_1352 * sp, this.method_18798().field_1351, lockDir.field_1350 * sp);
        for (int i = 0; i < 3; i++) {
            particles(class_2398.field_11233,
                    method_19538().method_1031((field_5974.method_43058() - 0.5) * 1.2, 0.5 + field_5974.method_43058() * 4,
                            (field_5974.method_43058() - 0.5) * 1.2), 1, 0, 0, 0, 0.01);
        }
        // Close means within 3.5 blocks, compared as squared distance against 12.25.
        boolean closed = target != null && this.method_5858(target) < 3.5 * 3.5;
        // The wall check waits until after tick 2 so the starting position does not end the dash
        // before it moves.
        if (stateTick >= 10 || closed || field_5976 && stateTick > 2) {
            // stop and go back to idle
            this.method_18800(0, this.method_18798().field_1351, 0);
            // setState is used instead of toIdle, so the global cooldown keeps its current count;
            // blinks only start while it is above 0.
            setState(IDLE);
        }
    }

    // ===================================================================== COPIES =====
    /** Phase 3: the boss takes one of four spots around the target; the other three get puppets. */
    private void tickCopies(@Nullable class_1309 target) {
        // The first 20 ticks are a wind-up before the boss splits.
        if (stateTick == 2) {
            sound(ModSounds.TE_GLITCH.get(), 2.0f, 0.5f);
            phrase("copies");
        }
        // At tick 20 the boss and three puppets take four points 90 degrees apart on a 7-block
        // circle around the target, from a random start angle.
        if (stateTick == 20) {
            // Reset here, so a hit during the first 20 ticks cannot end the attack.
            revealed = false;
            // Without a target, the circle centres on the boss itself.
            class_243 center = target != null ? target.method_19538() : method_19538();
            double ang0 = field_5974.method_43058() * Math.PI * 2;
            // Random choice of which of the four points the boss takes.
            int realIdx = field_5974.method_43048(4);   // which spot the boss itself takes
            for (int i = 0; i < 4; i++) {
                double a = ang0 + i * Math.PI / 2;
                // A point without room falls back to ground under the boss's current position.
                class_243 pos = safeSpot(center.method_1031(Math.cos(a) * 7.0, 0, Math.sin(a) * 7.0), method_19538());
                particles(class_2398.field_11233, pos.method_1031(0, 2.5, 0), 40, 0.6, 2.0, 0.6, 0.1);
                if (i == realIdx) {
                    method_5859(pos.field_1352, pos.field_1351, pos.field_1350);   // move the boss into that spot
                } else {
                    // Puppets hit for dmg(10f); their UUIDs are tracked so they can be burst when
                    // the attack ends.
                    PuppetEntity puppet = new PuppetEntity(method_37908(), this, dmg(10f));
                    puppet.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, method_36454(), 0);
                    method_37908().method_8649(puppet);
                    puppetIds.add(puppet.method_5667());
                }
            }
            sound(ModSounds.TE_SCREAM.get(), 2.0f, 0.5f);
            // First step toward the target waits 10 ticks.
            copyStep = 10;
        }
        // After the split the boss stalks and swings like a puppet until the attack ends.
        if (stateTick > 20) {
            // stalk the target and strike now and then when close
            if (target != null) {
                // Straight-line distance, compared below against the 3.6-block strike range.
                double d = Math.sqrt(this.method_5858(target));
                // copyStrike is -1 between strikes and counts ticks while striking.
                if (copyStrike >= 0) {
                    // mid-strike: swing at tick 9, then back to stalking
                    copyStrike++;
                    // Turns toward the target for the first seven ticks of the strike, then holds
                    // still to swing.
                    if (copyStrike < 8) face(target, 20f);
                    // The swing lands at strike tick 9: 3.8-block range, 120-degree cone,
                    // dmg(10f).
                    if (copyStrike == 9) {
                        sound(ModSounds.TE_SWOOSH.get(), 1.2f, 0.5f);
                        arc(3.8, 120.0, dmg(10f), 0.8, 0.3);
                    }
                    // After 20 ticks the strike ends and stalking resumes.
                    if (copyStrike >= 20) copyStrike = -1;
                } else {
                    face(target, 15f);
                    // Within 3.6 blocks a strike starts with a one-in-six chance per tick;
                    // clearing hitOnce lets it hit victims struck before.
                    if (d < 3.6 && field_5974.method_43048(6) == 0) {
                        // start a strike
                        copyStrike = 0;
                        hitOnce.clear();
                    } else if (--copyStep <= 0 && d > 3.6) {
                        // Next step in 12 to 19 ticks.
                        copyStep = 12 + field_5974.method_43048(8);
                        // step toward the target
                        class_243 to = new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321())
                                .method_1029().method_1021(Math.min(2.2, d - 3.0));
                        // The step is min(2.2, d - 3) long, so the boss stops about 3 blocks
                        // short; at a distance of 4 it moves 1 block.
                        class_243 move = safeSpot(method_19538().method_1019(to), method_19538());
                        method_5859(move.field_1352, move.field_1351, move.field_1350);
                    }
                }
            }
            // The attack ends on a hit to the real boss, after 240 ticks, or once every puppet is
            // gone after tick 60. Puppets are pruned only every 10 ticks, so that last case can
            // trail the final kill by a few ticks.
            if (revealed || stateTick > 240 || (puppetIds.isEmpty() && stateTick > 60)) {
                burstPuppets(true);
                copyStrike = -1;
                // Being found gives a fixed 30-tick wait; any other ending uses the phase
                // cooldown.
                toIdle(revealed ? 30 : nextCd());
            }
        }
    }

    private void burstPuppets(boolean dramatic) {
        if (method_37908() instanceof class_3218 server) {
            // Each puppet still found on the server is told to burst; missing or replaced entries
            // are skipped.
            for (UUID id : puppetIds) {
                class_1297 e = server.method_14190(id);
                if (e instanceof PuppetEntity p) p.burst();
            }
        }
        // The list is emptied on both sides, so later lookups no longer see these puppets.
        puppetIds.clear();
        if (dramatic) sound(ModSounds.TE_HURT.get(), 1.5f, 0.5f);
    }

    /**
     * copyStep counts down the ticks to the next stalking step; copyStrike is -1 when no strike is
     * running.
     */
    private int copyStep, copyStrike = -1;
    /** True while the boss is mid-strike during the copies attack. */
    public boolean copyStriking() { return copyStrike >= 0; }

    // ===================================================================== DON'T LOOK =
    /** Phase 3: players who look at the boss with a clear line of sight get hurt and afflicted. */
    private void tickDontLook() {
        // On the first tick, every valid victim within 48 blocks gets an overlay warning.
        if (stateTick == 1) {
            sound(ModSounds.TE_DONT_LOOK.get(), 3.0f, 0.6f);
            phrase("dontlook");
            for (class_1657 p : method_37908().method_18456()) {
                if (BossHelper.isValidVictim(p) && p.method_5858(this) < 48 * 48) {
                    p.method_7353(class_2561.method_43471("message.bossmadness.dont_look").method_27692(class_124.field_1079), true);
                }
            }
        }
        if (stateTick == 30) sound(ModSounds.TE_SCREAM.get(), 3.0f, 0.4f);
        // every 10 ticks from tick 30: anyone looking at the boss's eye gets hurt
        if (stateTick >= 30 && stateTick < 90 && stateTick % 10 == 0) {
            // The point players must not look at sits at 80% of the boss's height.
            class_243 eye = method_19538().method_1031(0, method_17682() * 0.8, 0);
            for (class_1657 p : method_37908().method_18456()) {
                // Only valid victims within 40 blocks are checked, which is closer than the
                // 48-block warning.
                if (!BossHelper.isValidVictim(p) || p.method_5858(this) > 40 * 40) continue;
                // Unit vector from the player's eyes to the boss's eye point.
                class_243 toward = eye.method_1020(p.method_33571()).method_1029();
                // A player counts as looking when the angle between their view and that vector is
                // under 38 degrees, a dot product of at least about 0.788.
                if (p.method_5720().method_1026(toward) < Math.cos(Math.toRadians(38))) continue;
                // A block between the player's eyes and the boss's eye point spares them.
                class_239 block = method_37908().method_17742(new class_3959(p.method_33571(), eye,
                        class_3959.class_3960.field_17558, class_3959.class_242.field_1348, p));
                if (block.method_17783() == class_239.class_240.field_1332) continue;
                // Damage goes straight to the player, not through BossHelper.hurt, for dmg(4f),
                // which is 6.8 in phase 3; each check tick from 30 to 80 can land, six in all.
                p.method_5643(method_48923().method_48815(this, this), dmg(4f));
                // Three effects for 60, 140 and 60 ticks, plus a heartbeat sound played at the
                // player's position.
                p.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                p.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                p.method_6092(new class_1293(class_1294.field_38092, 60, 0));
                method_37908().method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.TE_HEARTBEAT.get(), class_3419.field_15251, 1.5f, 1.4f);
            }
        }
        if (stateTick >= 100) toIdle(nextCd());
    }

    // ===================================================================== PHASE 2 ====
    private void tickPhase2() {
        // staggered eye openings
        if (stateTick >= 60 && stateTick <= 82 && (stateTick - 60) % 5 == 0) {
            // Eye-opening sounds at ticks 60, 65, 70, 75 and 80.
            sound(ModSounds.TE_EYE_OPEN.get(), 1.6f, 1.0f);
        }
        if (stateTick == 14) { sound(ModSounds.TE_WHISPER.get(), 1.5f, 1.2f); }
        if (stateTick == 40 || stateTick == 46) sound(ModSounds.TE_BONE_CRACK.get(), 2.0f, 0.6f);
        // The scream pushes every valid victim within 6 blocks away with strength 1.6.
        if (stateTick == 60) {
            // the scream: a burst and a shove at everyone close
            sound(ModSounds.TE_SCREAM.get(), 2.0f, 0.8f);
            particles(class_2398.field_11233, method_19538().method_1031(0, 3, 0), 80, 2.5, 2.5, 1.0, 0.1);
            pushAway(6.0, 1.6);
        }
        // The phase only becomes 2 here at the end of the scene, so the bigger hitbox, the damage
        // scaling and the phase 2 moves all start after the scene.
        if (stateTick >= PHASE2_TICKS) {
            setPhase(2);
            pendingPhase = false;
            toIdle(10);
        }
    }

    private void tickPhase3() {
        // Timed sound and particle cues for the phase 3 scene, which hover pairs with a descent
        // from tick 36 to 70.
        if (stateTick == 8) sound(ModSounds.TE_SWOOSH.get(), 1.6f, 1.0f);
        if (stateTick == 24) sound(ModSounds.TE_COCOON.get(), 2.0f, 1.0f);
        // Particles with a negative speed between ticks 13 and 31, every third tick.
        if (stateTick > 12 && stateTick < 32 && stateTick % 3 == 0)
            particles(class_2398.field_11233, method_19538().method_1031(0, 2, 0), 14, 1.2, 1.4, 1.2, -0.15);
        if (stateTick == 56) sound(ModSounds.TE_COCOON.get(), 2.0f, 1.0f);
        if (stateTick == 40 || stateTick == 52 || stateTick == 64 || stateTick == 74)
            sound(ModSounds.TE_BONE_CRACK.get(), 2.5f, 1.0f);
        if (stateTick > 32 && stateTick < 84 && stateTick % 4 == 0)
            particles(RED_DUST, method_19538().method_1031(0, 1.5 + field_5974.method_43058() * 3.5, 0), 4, 0.6, 0.8, 0.6, 0.0);
        if (stateTick == 78) sound(ModSounds.TE_HEARTBEAT.get(), 2.5f, 1.0f);
        // At tick 84 the climax fires a ring burst and pushes every valid victim within 8 blocks
        // away with strength 2.2.
        if (stateTick == 84) {
            // the climax: burst ring and a strong shove
            sound(ModSounds.TE_SCREAM.get(), 3.0f, 1.0f);
            sound(ModSounds.TE_CLAP.get(), 2.0f, 1.0f);
            burstRing(method_19538().method_1031(0, 0.3, 0), 4.5);
            particles(class_2398.field_11233, method_19538().method_1031(0, 3, 0), 120, 1.5, 2.5, 1.5, 0.35);
            particles(RED_DUST, method_19538().method_1031(0, 3, 0), 60, 1.5, 2.5, 1.5, 0.0);
            pushAway(8.0, 2.2);
        }
        if (stateTick == 106 && field_5974.method_43057() < 0.5f) phrase("man");
        // The phase only becomes 3 after the full 120 ticks; from then on the boss walks and hover
        // is no longer called in idle.
        if (stateTick >= PHASE3_TICKS) {
            setPhase(3);
            pendingPhase = false;
            toIdle(5);
        }
    }

    /** Ring of particles bursting outward from the center. */
    void burstRing(class_243 center, double radius) {
        // Server only; on the client this draws nothing.
        if (!(method_37908() instanceof class_3218 server)) return;
        // Forty points around the circle.
        int count = 40;
        for (int i = 0; i < count; i++) {
            double a = Math.PI * 2 * i / count;
            double cos = Math.cos(a), sin = Math.sin(a);
            // Near the centre, each point sends a particle with a count of 0 and outward direction
            // arguments (cos, 0.05, sin) at speed 0.35.
            server.method_14199(class_2398.field_11237, center.field_1352 + cos * 0.8, center.field_1351, center.field_1350 + sin * 0.8,
                    0, cos, 0.05, sin, 0.35);
            // A second layer of dust at half the radius, two per point, spread outward.
            server.method_14199(RED_DUST, center.field_1352 + cos * radius * 0.5, center.field_1351 + 0.2, center.field_1350 + sin * radius * 0.5,
                    2, cos * 0.4, 0.1, sin * 0.4, 0);
        }
    }

    /** Knocks nearby victims away from the boss. */
    private void pushAway(double r, double power) {
        // Victims are gathered from the bounding box grown by r on every side, so corners of the
        // box reach slightly past r.
        for (class_1309 e : method_37908().method_8390(class_1309.class,
                method_5829().method_1014(r), BossHelper::isValidVictim)) {
            class_243 k = new class_243(e.method_23317() - method_23317(), 0, e.method_23321() - method_23321());
            // A victim straight above or below the boss is pushed along the facing direction
            // instead.
            k = k.method_1027() > 1.0e-4 ? k.method_1029() : look();
            // Velocity is replaced, not added to: power horizontally and 0.6 upward.
            e.method_18800(k.field_1352 * power, 0.6, k.field_1350 * power);
            e.field_6037 = true;
        }
    }

    // ---- math/fx helpers ------------------------------------------------------------
    /** Dark crimson dust. */
    static final class_2390 RED_DUST = new class_2390(new Vector3f(0.5f, 0.02f, 0.09f), 1.4f);

    /**
     * Horizontal facing from the yaw, with pitch taken as 0.
     */
    private class_243 look() { return class_243.method_1030(0, method_36454()); }

    /**
     * Turns the yaw toward the target by at most speed degrees per call; 360 snaps straight onto
     * it. Body and head yaw are set to match, so the model does not lag behind.
     */
    void face(@Nullable class_1309 target, float speed) {
        if (target == null) return;
        // Target yaw from the horizontal offset; the constant converts radians to degrees and the
        // 90-degree offset lines the result up with the game's yaw.
        float yaw = (float) (class_3532.method_15349(target.method_23321() - method_23321(), target.method_23317() - method_23317()) * 57.2957763671875) - 90f;
        this.method_36456(class_3532.method_15388(this.method_36454(), yaw, speed));
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    /**
     * Frontal strike used by the glitch cuts and copy strikes. Range is horizontal, deg is the
     * full cone width, and the last two values set the horizontal push and the upward push.
     */
    private void arc(double range, double deg, float damage, double upward, double pitch) {
        class_243 f = look();
        for (class_1309 e : method_37908().method_8390(class_1309.class,
                method_5829().method_1009(range, 2, range), BossHelper::isValidVictim)) {
            class_243 d = e.method_19538().method_1020(method_19538());
            double flat = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
            // Horizontal reach is range plus half the victim's width.
            if (flat > range + e.method_17681() / 2.0F) continue;
            // The id is recorded before the cone and guard checks. An entity that comes into range
            // once is therefore never hit again by any arc until hitOnce is cleared, which happens
            // on a state change or at the start of a new copy strike or glitch cut.
            if (!hitOnce.add(e.method_5628())) continue;
            // Angle between the facing and the direction to the victim; the cosine is clamped to
            // [-1, 1] and divided by at least 1e-4 so a victim at the centre does not divide by
            // zero.
            double ang = Math.toDegrees(Math.acos(class_3532.method_15350((d.field_1352 * f.field_1352 + d.field_1350 * f.field_1350) / Math.max(1e-4, flat), -1, 1)));
            // Victims within 1.5 blocks are hit whatever their angle; farther ones must lie within
            // half the cone, 75 degrees for a 150-degree arc.
            if (flat > 1.5 && ang > deg / 2) continue;
            // Knockback follows only when BossHelper.hurt reports a landed hit.
            if (!BossHelper.hurt(e, method_48923().method_48812(this), damage, BossHelper.Guard.BLOCK)) continue;
            // Knockback points straight out from the boss, horizontally.
            class_243 h = new class_243(d.field_1352, 0, d.field_1350).method_1029();
            e.method_18799(e.method_18798().method_1031(h.field_1352 * upward, pitch, h.field_1350 * upward));
            e.field_6037 = true;
        }
    }

    /**
     * Server-side particle burst; on the client it does nothing.
     */
    private void particles(class_2394 particle, class_243 at, int n,
                           double dx, double dy, double dz, double speed) {
        if (method_37908() instanceof class_3218 server)
            server.method_14199(particle, at.field_1352, at.field_1351, at.field_1350, n, dx, dy, dz, speed);
    }

    private void sound(class_3414 event, float volume, float pitch) {
        // For sound events whose id namespace is "bossmadness", the pitch passed in is replaced by
        // a random 0.92 to 1.08; other sounds keep their pitch.
        if ("bossmadness".equals(event.method_14833().method_12836())) {
            pitch = 0.92f + field_5974.method_43057() * 0.16f;
        }
        // Played at the boss's position for everyone nearby, with no excluded player.
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), event, class_3419.field_15251, volume, pitch);
    }

    // ======================================================================= CLIENT ===
    @Override
    public void method_5773() {
        super.method_5773();
        // The rest runs only on the client.
        if (!method_37908().field_9236) return;
        // client-side duration of the current state, for the animations
        int s = getState();
        // Counts how many client ticks the current state has lasted, from the moment the client
        // saw it change; the COPIES animation uses this.
        if (s != clientState) { clientState = s; clientStateTicks = 0; } else clientStateTicks++;
        // Client particles only; no state changes here.
        clientFx();
    }

    /** Client-only ambient particles per phase, plus a trickle while devouring. */
    private void clientFx() {
        // No particles while dead or hidden, so a glitch vanish leaves no trail.
        if (method_29504() || isHidden()) return;
        int phase = getPhase();
        // Motes every 4 ticks in phase 1, every 2 in phase 2 and every tick in phase 3.
        int every = phase == 1 ? 4 : phase == 2 ? 2 : 1;
        if (field_6012 % every == 0) {
            // motes around the body, denser in later phases
            class_243 front = class_243.method_1030(0, field_6283);
            // Spread and height grow with the model: 1.5, 2.8 and 3.5 blocks up.
            double spread = phase == 1 ? 1.6 : phase == 2 ? 2.6 : 1.4;
            method_37908().method_8406(phase == 3 ? class_2398.field_11251 : class_2398.field_11237,
                    method_23317() - front.field_1352 * 0.5 + (field_5974.method_43058() - 0.5) * spread * 2,
                    method_23318() + (phase == 1 ? 1.5 : phase == 2 ? 2.8 : 3.5) + (field_5974.method_43058() - 0.5) * spread * 1.6,
                    method_23321() - front.field_1350 * 0.5 + (field_5974.method_43058() - 0.5) * spread * 2, 0, 0.03, 0);
        }
        // Phase 3 adds red dust over the whole 5-block height every third tick.
        if (phase == 3 && field_6012 % 3 == 0)
            method_37908().method_8406(RED_DUST, method_23322(0.8), method_23318() + field_5974.method_43058() * 5, method_23325(0.8), 0, 0, 0);
        // Phase 2 adds a trickle behind the upper body.
        if (phase == 2 && field_6012 % 3 == 0) {
            class_243 back = class_243.method_1030(0, field_6283).method_1021(-0.5);
            method_37908().method_8406(class_2398.field_11237, method_23317() + back.field_1352 + (field_5974.method_43058() - 0.5) * 1.2,
                    method_23318() + 3.6 + field_5974.method_43058() * 0.6, method_23321() + back.field_1350 + (field_5974.method_43058() - 0.5) * 1.2, 0, 0.01, 0);
        }
        // During a hold, particles fall from 4 blocks up every second tick.
        if (getState() == DEVOUR_HOLD) {
            if (field_6012 % 2 == 0)
                method_37908().method_8406(class_2398.field_38002, method_23317() + (field_5974.method_43058() - 0.5) * 2,
                        method_23318() + 4, method_23321() + (field_5974.method_43058() - 0.5) * 2, 0, -0.05, 0);
        }
    }

    // ======================================================================= HURT =====
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // damage carrying this tag skips every check below
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        // Invulnerable states and a dead body refuse all other damage, which also stops
        // devourBreak and the copies reveal from counting it.
        if (invulnerableState() || method_29504()) return false;
        // damage from the boss's own allies is ignored
        class_1297 attacker = source.method_5529();
        // Hits from anything BossHelper counts as an ally are refused.
        if (attacker != null && BossHelper.isAlly(attacker)) return false;
        // immune to these damage type tags
        if (source.method_48789(class_8103.field_42250) || source.method_48789(class_8103.field_42251)
                || source.method_48789(class_8103.field_42246)) return false;
        // The remaining checks and counters only run when the superclass accepted the damage.
        boolean ok = super.method_5643(source, amount);
        // Fight bookkeeping happens on the server only.
        if (ok && !method_37908().field_9236) {
            // The raw amount is added, before any reduction the superclass applies.
            if (getState() == DEVOUR_HOLD) devourBreak += amount;
            // hitting the real boss during the copies attack ends it
            if (getState() == COPIES && stateTick > 20 && attacker instanceof class_1309) {
                // Only a living attacker counts, and only after the split at tick 20; the attack
                // ends on the next COPIES tick.
                revealed = true;
                phrase("hurt");
            }
            // 4% chance of a taunt on any accepted hit.
            if (field_5974.method_43057() < 0.04f) phrase("man");
        }
        return ok;
    }

    @Override
    public void method_6078(class_1282 source) {
        // On the server, death ends every attack: the arm is recalled, puppets burst, remaining
        // orbs are removed and the state becomes DYING.
        if (!method_37908().field_9236) {
            recallHand();
            burstPuppets(false);
            // Each tracked UUID that still resolves to an orb is removed through method_31472.
            for (UUID id : orbIds) if (method_37908() instanceof class_3218 lvl && lvl.method_14190(id) instanceof EyeOrbEntity o) o.method_31472();
            orbIds.clear();
            // The flag from the constructor is turned off for the death scene.
            this.method_5875(false);
            setState(DYING);
            phrase("death");
        }
        // The superclass call comes after the cleanup and state change.
        super.method_6078(source);
    }

    /**
     * Death-scene tick: field_6213 counts death ticks on both sides, velocity is zeroed
     * horizontally, and the client and server run different timelines.
     */
    protected void method_6108() {
        this.field_6213++;
        this.method_18800(0, this.method_18798().field_1351, 0);
        if (method_37908().field_9236) {
            // Client: particles every second tick for the first 50 ticks, then three per tick
            // after tick 100.
            if (field_6213 < 50 && field_6213 % 2 == 0)
                method_37908().method_8406(class_2398.field_11233,
                        method_23322(1.5), method_23318() + 2 + field_5974.method_43058() * 4, method_23325(1.5), 0, 0.15, 0);
            if (field_6213 > 100) for (int i = 0; i < 3; i++)
                method_37908().method_8406(i == 0 ? class_2398.field_23956 : class_2398.field_22247,
                        method_23322(0.6), method_23318() + field_5974.method_43058() * 1.2, method_23325(0.6), 0, 0.02, 0);
            return;
        }
        // Keeps the bar empty and in its dying colour on the server for the whole death scene.
        bossEvent.method_5408(0f);
        // Colour set each tick to the same one updateBossBar gives the DYING state.
        bossEvent.method_5416(class_1259.class_1260.field_5784);
        // Server timeline: opening sounds at tick 4 and eye sounds every four ticks from 10 to 66,
        // with a pitch argument that rises with the counter.
        if (field_6213 == 4) {
            sound(ModSounds.TE_DEATH.get(), 2.0f, 1.2f);
            sound(ModSounds.TE_HURT.get(), 2.0f, 0.4f);
        }
        if (field_6213 >= 10 && field_6213 <= 66 && field_6213 % 4 == 2)
            sound(ModSounds.TE_EYE_OPEN.get(), 1.0f, 0.6f + field_6213 / 100f);
        if (field_6213 == 52) particles(class_2398.field_11233, method_19538().method_1031(0, 6, 0), 120, 2.5, 2.5, 2.5, 0.2);
        if (field_6213 == 70) sound(ModSounds.TE_IMPACT.get(), 2.0f, 0.6f);
        // The "free" phrase at tick 96 keeps its title for 140 ticks, past the point where the
        // body is removed.
        if (field_6213 == 96) phrase("free");
        if (field_6213 == 110) sound(ModSounds.TE_ASH.get(), 2.0f, 0.5f);
        // The removal check also requires the entity not yet to be removed, so the final burst
        // fires only once.
        if (field_6213 >= DEATH_TICKS && !this.method_31481()) {
            particles(class_2398.field_23956, method_19538().method_1031(0, 0.8, 0), 120, 0.6, 0.6, 0.6, 0.05);
            particles(class_2398.field_22247, method_19538().method_1031(0, 0.8, 0), 120, 0.6, 0.6, 0.6, 0.05);
            // Sends entity event 60 to clients, then removes the body.
            method_37908().method_8421(this, (byte) 60);
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    // ---- phrases ----------------------------------------------------------------------
    private static final Map<String, Integer> PHRASE_COUNTS = Map.ofEntries(
            Map.entry("spawn", 3), Map.entry("idle", 4), Map.entry("attack1", 4), Map.entry("attack2", 4),
            Map.entry("attack3", 5), Map.entry("phase2", 3), Map.entry("phase3", 3), Map.entry("kill", 3),
            Map.entry("death", 3), Map.entry("man", 5), Map.entry("free", 1), Map.entry("hurt", 3),
            Map.entry("orbs", 2), Map.entry("garden", 2), Map.entry("devour", 2), Map.entry("copies", 2),
            Map.entry("dontlook", 2));

    /**
     * Picks a random numbered variant of the category: "attack3" has five, so the key runs from
     * ".attack3.1" to ".attack3.5". Unknown categories fall back to a single variant.
     */
    public void phrase(String category) {
        int count = PHRASE_COUNTS.getOrDefault(category, 1);
        String key = "phrase.bossmadness.thousand_eyed." + category + "." + (1 + field_5974.method_43048(count));
        // The bar title becomes KEY with the phrase passed in as an argument.
        bossEvent.method_5413(class_2561.method_43469(KEY, class_2561.method_43471(key)));
        // Title lasts 90 ticks, or 140 for "free".
        phraseTicks = category.equals("free") ? 140 : 90;
        // Every category except "man" and "free" also whispers, louder for "death".
        if (!category.equals("man") && !category.equals("free"))
            sound(ModSounds.TE_WHISPER.get(), category.equals("death") ? 2.5f : 1.8f, 1.0f);
        // Any phrase pushes the next idle taunt 240 to 439 ticks away.
        tauntCd = 240 + field_5974.method_43048(200);
    }

    private void tickPhrases(@Nullable class_1309 target) {
        // The title goes back to plain KEY when the counter reaches 0.
        if (phraseTicks > 0 && --phraseTicks == 0)
            bossEvent.method_5413(class_2561.method_43471(KEY));
        // tauntCd only counts down while idle with a target, because the && stops at the first
        // false test.
        if (target != null && getState() == IDLE && --tauntCd <= 0) {
            // Phase 1 uses "idle"; later phases pick "man" 15% of the time and otherwise the
            // phase's attack lines.
            phrase(getPhase() == 1 ? "idle" : field_5974.method_43057() < 0.15f ? "man" : ("attack" + getPhase()));
        }
    }

    @Override
    public boolean method_5874(class_3218 level, class_1309 victim) {
        // Killing a player triggers a kill phrase before the superclass handles the kill.
        if (victim instanceof class_1657) phrase("kill");
        return super.method_5874(level, victim);
    }

    private void updateBossBar() {
        int state = getState();
        // Health fraction, clamped to [0, 1] below.
        float frac = this.method_6032() / this.method_6063();
        // During spawning the bar fills with the scene: at tick 75 it shows half the health
        // fraction.
        if (state == SPAWNING) frac *= Math.min(1f, (float) stateTick / SPAWN_TICKS);   // bar fills during the spawn
        bossEvent.method_5408(class_3532.method_15363(frac, 0f, 1f));
        // Colour by state first (spawning, dying), then by phase.
        class_1259.class_1260 color = state == SPAWNING ? class_1259.class_1260.field_5785
                : state == DYING ? class_1259.class_1260.field_5784
                : getPhase() == 1 ? class_1259.class_1260.field_5782
                : getPhase() == 2 ? class_1259.class_1260.field_5788 : class_1259.class_1260.field_5783;
        bossEvent.method_5416(color);
        // Overlay marks the two transition scenes, don't-look and the hold; every other state uses
        // the default overlay.
        class_1259.class_1261 overlay = state == PHASE2 ? class_1259.class_1261.field_5796
                : state == PHASE3 ? class_1259.class_1261.field_5791
                : state == DONT_LOOK ? class_1259.class_1261.field_5793
                : state == DEVOUR_HOLD ? class_1259.class_1261.field_5790 : class_1259.class_1261.field_5795;
        bossEvent.method_5409(overlay);
    }

    /**
     * The bar is shown to a player through this callback and hidden from them in the next one.
     */
    @Override public void method_5837(class_3222 player) { super.method_5837(player); bossEvent.method_14088(player); }
    @Override public void method_5742(class_3222 player) { super.method_5742(player); bossEvent.method_14089(player); }

    /**
     * Any removal, including the one at the end of the death scene, clears the arm, the puppets
     * and the orbs on the server first.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (!method_37908().field_9236) {
            recallHand();
            burstPuppets(false);
            if (method_37908() instanceof class_3218 lvl)
                for (UUID id : orbIds) if (lvl.method_14190(id) instanceof EyeOrbEntity o) o.method_31472();
        }
        super.method_5650(reason);
    }

    // ---- misc overrides ----------------------------------------------------------------
    public boolean method_5974(double distanceToClosestPlayer) { return false; }
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }
    public boolean method_5810() { return false; }
    public boolean method_61113(class_1937 from, class_1937 to) { return false; }
    protected boolean method_5860(class_1297 vehicle) { return false; }
    public boolean method_5931() { return false; }

    @Override
    public boolean method_5767() {
        // Invisible while hidden, on top of whatever the superclass reports.
        return isHidden() || super.method_5767();
    }

    /**
     * The ambient sound plays only in IDLE; other states return null.
     */
    protected class_3414 method_5994() { return getState() == IDLE ? ModSounds.TE_AMBIENT.get() : null; }
    /**
     * Ambient interval of 200.
     */
    public int method_5970() { return 200; }
    protected class_3414 method_6011(class_1282 s) { return ModSounds.TE_HURT.get(); }
    protected class_3414 method_6002() { return null; }
    protected float method_6107() { return 1.6f; }
    public float method_6017() { return 0.94f + field_5974.method_43057() * 0.12f; }

    // ---- save data -----------------------------------------------------------------------
    @Override
    public void method_5652(class_2487 tag) {
        // Only the phase and whether spawning has ended are saved; cooldowns, stateTick and
        // tracked summons are not.
        super.method_5652(tag);
        tag.method_10569("Phase", getPhase());
        tag.method_10556("Awakened", getState() != SPAWNING);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // The loaded phase is clamped to 1..3; a stored 5 becomes 3.
        if (tag.method_10545("Phase")) setPhase(class_3532.method_15340(tag.method_10550("Phase"), 1, 3));
        // A boss saved after spawning comes back idle with the default cooldown; one saved
        // mid-spawn stays SPAWNING and replays the intro.
        if (tag.method_10577("Awakened")) setState(IDLE);
        // A custom name replaces the generic title on the bar.
        if (this.method_16914()) bossEvent.method_5413(this.method_5476());
    }

    // ---- geckolib ------------------------------------------------------------------------
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "main" with a 4-tick transition between animations.
        controllers.add(new AnimationController<>(this, "main", 4, this::mainAnim));
    }

    private PlayState mainAnim(AnimationState<ThousandEyedEntity> event) {
        int phase = getPhase();
        // Counts as moving above a squared speed of 6.0E-4.
        boolean moving = this.method_18798().method_37268() > 6.0E-4;
        // Attack and scene states map to fixed animations; per-phase arrays are read by the synced
        // phase.
        RawAnimation anim = switch (getState()) {
            case SPAWNING -> A_SPAWN;
            case GRASP -> A_GRASP[phase];
            case CLAWS -> A_CLAWS[phase];
            case GROUND -> A_GROUND[phase];
            case ORBS -> A_ORBS;
            case CLAP -> A_CLAP[phase];
            case FAN_V -> A_FAN_V[phase];
            case FAN_H -> A_FAN_H[phase];
            case GARDEN -> A_GARDEN[phase];
            case FOREST -> A_FOREST;
            case DEVOUR -> A_DEVOUR;
            case DEVOUR_HOLD -> A_DEVOUR_HOLD;
            case GLITCH -> A_GLITCH;
            // COPIES plays its split animation for the first 24 client ticks, then falls through
            // to the strike or to movement.
            case COPIES -> lookStateTicks() < 24 ? A_COPIES : null;
            case DONT_LOOK -> A_DONT_LOOK;
            case PHASE2 -> A_PHASE2;
            case PHASE3 -> A_PHASE3;
            case DYING -> A_DEATH;
            case BLINK -> A_DASH;
            default -> null;
        };
        // A null result means idle, or COPIES after the split.
        if (anim == null) {
            // idle/move loops, or the strike during the copies attack
            if (getState() == COPIES && copyStrikingClient())
                anim = A_COPY_STRIKE;
            else
                anim = phase == 1 ? (moving ? A_MOVE1 : A_IDLE1)
                    : phase == 2 ? (moving ? A_MOVE2 : A_IDLE2)
                                 : !moving && getState() != COPIES ? A_IDLE3 : A_MOVE3;
        }
        // A dead body plays the death animation whatever the synced state says.
        if (method_29504()) anim = A_DEATH;
        // setAndContinue keeps the controller running with the chosen animation.
        return event.setAndContinue(anim);
    }

    // during the copies attack the server mirrors copyStrike into DATA_NARROW
    private boolean copyStrikingClient() { return eyesNarrow(); }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * After the superclass update, the server mirrors copyStrike into DATA_NARROW while in COPIES,
     * which is how the client animation learns a strike is running.
     */
    @Override
    public void method_5670() {
        super.method_5670();
        if (!method_37908().field_9236 && getState() == COPIES) {
            // setState cleared the flag on entry, so it is false until the first strike.
            field_6011.method_12778(DATA_NARROW, copyStrike >= 0);
        }
    }

}
