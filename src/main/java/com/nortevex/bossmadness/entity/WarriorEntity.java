/*
 * Runs a three-phase boss as a tick-driven state machine. The server tick wakes it from dormancy,
 * applies regeneration, counts down cooldowns and checks the target, then hands off on the synced
 * state to one tick method per move; each move fires its effects at fixed stateTick values and
 * goes back to IDLE through toIdle with a cooldown. From IDLE, chooseAttack picks a move from
 * distance, phase, per-move cooldowns and one random roll, while the damage handler can push the
 * boss into a guard and a counter instead. State, phase, blade count, hammer flag and dormancy
 * live in synced data, so mainAnim and the client particle code read the values the server writes.
 * Health thresholds start an invulnerable phase scene whose end raises the phase, and the phase
 * then scales damage, walk speed, recovery time and the move pool.
 */
package com.nortevex.bossmadness.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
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
import net.minecraft.class_3481;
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
 * The Warrior boss: a three-phase state machine with a boss bar, a thrown hammer and GeckoLib animations.
 *
 * Phase 1 (600–400 HP): lazy slam, backhand and shove; no gap closers.
 * Phase 2 (400–200 HP): adds the three-swing combo, the hammer chain throw, the ram charge and a guard
 *   that blocks frontal hits and counters close attackers.
 * Phase 3 (below 200 HP): adds whirlwind, battle cry, blade rain, leap slam and the upper-dash juggle.
 *
 * Animations follow getState(); damage, effects and timings run server-side in the AI tick.
 */
public class WarriorEntity extends class_1588 implements GeoEntity {

    // ---- states --------------------------------------------------------------------------------
    public static final int SPAWNING = 0, IDLE = 1,
            LAZY_SLAM = 2, BACKHAND = 3, SHOVE = 4, COMBO = 5, CHAIN_THROW = 6,
            BLOCK = 7, BLOCK_COUNTER = 8, RAM_WINDUP = 9, RAM = 10, RAM_RECOVER = 11,
            BLADE_RAIN = 12, LEAP = 13, UPPER_DASH = 14, BATTLE_CRY = 15, WHIRLWIND = 16,
            PHASE2 = 17, PHASE3 = 18, DYING = 19, LEAP_LAND = 20, UPPER_STRIKE = 21;

    /**
     * Thresholds at two thirds and one third of MAX_HP; the threshold check after each move tick
     * compares current health with them, and the regen check lets health climbing back over them
     * lower the phase again.
     */
    public static final float MAX_HP = 600f, PHASE2_HP = 400f, PHASE3_HP = 200f;
    /**
     * SPAWN_TICKS is both the length of the spawn scene and the divisor that makes the boss bar
     * fill up during it; DEATH_TICKS is the count at which the death tick removes the body.
     */
    public static final int MAX_BLADES = 7, SPAWN_TICKS = 130, DEATH_TICKS = 110;
    /**
     * Used as the plain boss bar title and as the outer key that wraps every spoken phrase.
     */
    public static final String KEY = "entity.bossmadness.warrior";

    // ---- synced data ---------------------------------------------------------------------------
    private static final class_2940<Integer> DATA_STATE = class_2945.method_12791(WarriorEntity.class, class_2943.field_13327);
    /**
     * Always 1 to 3: it starts at 1, the phase scenes raise it, the regen check can lower it, and
     * loading clamps saved values into that range.
     */
    private static final class_2940<Integer> DATA_PHASE = class_2945.method_12791(WarriorEntity.class, class_2943.field_13327);
    /**
     * Blades left for blade rain; each throw spends one, returnBlade adds one back, and a phase
     * drop refills them to MAX_BLADES.
     */
    private static final class_2940<Integer> DATA_BLADES = class_2945.method_12791(WarriorEntity.class, class_2943.field_13327);
    /**
     * Set when the hammer is thrown and cleared by hammerReturned or a forced recall.
     */
    private static final class_2940<Boolean> DATA_HAMMER_OUT = class_2945.method_12791(WarriorEntity.class, class_2943.field_13323);
    /**
     * While true the server tick only regenerates and polls for waking, the boss bar is hidden and
     * mainAnim plays the dormant loop.
     */
    private static final class_2940<Boolean> DATA_DORMANT = class_2945.method_12791(WarriorEntity.class, class_2943.field_13323);

    // ---- animations ----------------------------------------------------------------------------
    private static final String P = "animation.warrior.";
    /**
     * Clips built with thenPlayAndHold keep their last frame until the state changes; looped clips
     * repeat for as long as their state lasts.
     */
    private static final RawAnimation A_SPAWN = RawAnimation.begin().thenPlayAndHold(P + "spawn");
    private static final RawAnimation A_IDLE1 = RawAnimation.begin().thenLoop(P + "idle1");
    private static final RawAnimation A_IDLE2 = RawAnimation.begin().thenLoop(P + "idle2");
    private static final RawAnimation A_IDLE3 = RawAnimation.begin().thenLoop(P + "idle3");
    private static final RawAnimation A_WALK1 = RawAnimation.begin().thenLoop(P + "walk1");
    private static final RawAnimation A_WALK2 = RawAnimation.begin().thenLoop(P + "walk2");
    private static final RawAnimation A_RUN3 = RawAnimation.begin().thenLoop(P + "run3");
    private static final RawAnimation A_LAZY = RawAnimation.begin().thenPlay(P + "lazy_slam");
    private static final RawAnimation A_BACKHAND = RawAnimation.begin().thenPlay(P + "backhand");
    private static final RawAnimation A_SHOVE = RawAnimation.begin().thenPlay(P + "shove");
    private static final RawAnimation A_COMBO = RawAnimation.begin().thenPlay(P + "combo");
    private static final RawAnimation A_CHAIN = RawAnimation.begin().thenPlay(P + "chain_throw");
    /**
     * Plays the raise once, then loops the held guard for the rest of the 70-tick BLOCK state.
     */
    private static final RawAnimation A_BLOCK = RawAnimation.begin().thenPlay(P + "block_start").thenLoop(P + "block");
    private static final RawAnimation A_COUNTER = RawAnimation.begin().thenPlay(P + "block_counter");
    private static final RawAnimation A_RAM_WINDUP = RawAnimation.begin().thenPlayAndHold(P + "ram_windup");
    private static final RawAnimation A_RAM = RawAnimation.begin().thenLoop(P + "ram");
    private static final RawAnimation A_RAM_RECOVER = RawAnimation.begin().thenPlay(P + "ram_recover");
    private static final RawAnimation A_BLADES = RawAnimation.begin().thenPlay(P + "blade_rain");
    private static final RawAnimation A_LEAP = RawAnimation.begin().thenPlayAndHold(P + "leap");
    private static final RawAnimation A_LEAP_LAND = RawAnimation.begin().thenPlay(P + "leap_land");
    /**
     * The wind-up covers the first ticks in which tickUpperDash only turns; the looped dash then
     * runs until the strike or the miss.
     */
    private static final RawAnimation A_UPPER_DASH = RawAnimation.begin().thenPlay(P + "upper_windup").thenLoop(P + "upper_dash");
    private static final RawAnimation A_UPPER_STRIKE = RawAnimation.begin().thenPlayAndHold(P + "upper_strike");
    private static final RawAnimation A_DORMANT = RawAnimation.begin().thenLoop(P + "dormant");
    private static final RawAnimation A_CRY = RawAnimation.begin().thenPlay(P + "battle_cry");
    private static final RawAnimation A_WHIRL = RawAnimation.begin().thenPlay(P + "whirlwind");
    private static final RawAnimation A_PHASE2 = RawAnimation.begin().thenPlayAndHold(P + "phase2");
    private static final RawAnimation A_PHASE3 = RawAnimation.begin().thenPlayAndHold(P + "phase3");
    private static final RawAnimation A_DEATH = RawAnimation.begin().thenPlayAndHold(P + "death");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * updateBossBar rewrites progress, color and overlay every server tick, and phrase temporarily
     * swaps the title for a spoken line.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
            class_2561.method_43471(KEY), class_1259.class_1260.field_5782, class_1259.class_1261.field_5795)
            .method_5406(true);

    // ---- state ---------------------------------------------------------------------------------
    private int stateTick;
    /**
     * Set by every toIdle; IDLE must count it down to 0 before chooseAttack may run.
     */
    private int cooldown = 40;
    /**
     * Per-move cooldowns set when a move is chosen (blockCd by the guard code) and counted down
     * once per tick by tickCooldowns, so 150 keeps that move out of the pool for 150 ticks.
     */
    private int chainCd, ramCd, bladeCd, leapCd, upperCd, cryCd, whirlCd, blockCd;
    /**
     * Countdown to the next idle taunt; it only drops while a target exists in IDLE, and every
     * phrase resets it.
     */
    private int tauntCd = 200;
    private int cryBuff;            // ticks of the battle cry's speed boost
    private int recentHits;         // frontal hits counted toward the guard
    /**
     * World time of the last frontal hit counted toward the guard; more than 60 ticks later
     * tickCooldowns zeroes recentHits.
     */
    private long lastHitTick;
    /**
     * Entity ids already struck in the current state, so the ram hits each victim once per charge;
     * setState empties it.
     */
    private final Set<Integer> hitOnce = new HashSet<>();
    /**
     * Direction taken from the facing at the end of the ram wind-up and held for the whole charge.
     */
    private class_243 ramDir = class_243.field_1353;
    /**
     * stateTick at which the ram broke through blocks, or -1 before any break; it drives the
     * slowdown and turns a later collision into a crash.
     */
    private int ramSmashTick = -1;
    /**
     * Start and end of the current leap; leapFrom is reused as the start of the upper strike's
     * upward chase.
     */
    private class_243 leapFrom = class_243.field_1353, leapTo = class_243.field_1353;
    /**
     * leapAir is the planned flight length in ticks and leapT the ticks flown so far; both are fed
     * to fly.
     */
    private int leapAir, leapT;
    private double leapHeight;
    /**
     * Victim launched by the upper strike, chased and slammed at stateTick 20, then cleared.
     */
    @Nullable private class_1309 juggled;
    /**
     * Looked up through the server level each time it is needed; null when no hammer is out.
     */
    @Nullable private UUID hammerId;
    /**
     * Ticks left before the bar title goes back to KEY after a phrase.
     */
    private int phraseTicks;
    /**
     * True from the start of a phase scene until it finishes or the phase drops back, so the
     * threshold check cannot start a scene twice.
     */
    private boolean pendingPhase;

    /**
     * Blocks harder than this, or with negative hardness, stop the ram instead of breaking.
     */
    private static final float RAM_MAX_HARDNESS = 3.0f;   // can't gore through obsidian

    public WarriorEntity(class_1299<? extends class_1588> type, class_1937 level) {
        // Besides the superclass setup the constructor makes one call, sets two fields and gives
        // one attribute a base of 1.5; the other stats come from createAttributes.
        super(type, level);
        this.field_6194 = 0;
        method_5971();
        this.method_5996(class_5134.field_47761).method_6192(1.5D);
        this.field_5985 = true;
    }

    public static class_5132.class_5133 createAttributes() {
        // The health entry uses MAX_HP, so the bar fraction and the 400 and 200 thresholds are all
        // measured against 600.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, MAX_HP)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23725, 4.0)
                .method_26868(class_5134.field_23719, 0.16)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // Targeting only; every attack runs in the state machine below.
        field_6185.method_6277(1, new class_1399(this));
        // The server tick later clears whichever target these pick if it stops being a valid
        // victim or moves past 48 blocks.
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // A fresh boss starts in SPAWNING, phase 1, with all blades, the hammer in hand and awake.
        super.method_5693(builder);
        builder.method_56912(DATA_STATE, SPAWNING);
        builder.method_56912(DATA_PHASE, 1);
        builder.method_56912(DATA_BLADES, MAX_BLADES);
        builder.method_56912(DATA_HAMMER_OUT, false);
        builder.method_56912(DATA_DORMANT, false);
    }

    public boolean isDormant() { return field_6011.method_12789(DATA_DORMANT); }

    public void setDormant(boolean d) {
        // Dormancy and bar visibility always change together: a dormant boss hides its bar and
        // waking shows it.
        field_6011.method_12778(DATA_DORMANT, d);
        bossEvent.method_14091(!d);
    }

    /**
     * Read from synced data, so these give the server's values on the client as well.
     */
    public int getState() { return field_6011.method_12789(DATA_STATE); }
    public int getPhase() { return field_6011.method_12789(DATA_PHASE); }
    public int getBlades() { return field_6011.method_12789(DATA_BLADES); }
    public boolean isHammerOut() { return field_6011.method_12789(DATA_HAMMER_OUT); }
    public void setHammerOut(boolean b) { field_6011.method_12778(DATA_HAMMER_OUT, b); }
    /**
     * Never exceeds MAX_BLADES; with 7 held it stays 7.
     */
    public void returnBlade() { field_6011.method_12778(DATA_BLADES, Math.min(MAX_BLADES, getBlades() + 1)); }

    /**
     * Every state change goes through here, so each move's timings count from its own start and
     * hitOnce starts empty.
     */
    private void setState(int s) { field_6011.method_12778(DATA_STATE, s); stateTick = 0; hitOnce.clear(); }

    /**
     * The value given is how long IDLE waits before chooseAttack may pick again.
     */
    private void toIdle(int cd) { setState(IDLE); cooldown = cd; }

    private float dmg(float base) {   // phase damage scaling
        // Phases 1, 2 and 3 scale by 1.0, 1.3 and 1.5; the lazy slam's 11 becomes 14.3 in phase 2
        // and 16.5 in phase 3.
        return base * switch (getPhase()) { case 1 -> 1.0f; case 2 -> 1.3f; default -> 1.5f; };
    }

    private boolean invulnerableState() {
        // True for the spawn scene, both phase scenes and dying: the damage handler then refuses
        // all sources except those with the first tag it checks, the threshold check is skipped
        // and tickRegen is passed false.
        int s = getState();
        return s == SPAWNING || s == PHASE2 || s == PHASE3 || s == DYING;
    }

    // ---- server tick ---------------------------------------------------------------------------
    @Override
    protected void method_5958() {
        // Order matters: wake and regen, the regen phase check, timers and target, the move tick,
        // and only then the threshold check, so a scene started this tick begins counting on the
        // next one.
        super.method_5958();
        if (isDormant()) {
            // Dormant: hold still until someone comes near enough to wake it.
            BossHelper.tickRegen(this, true);
            // stateTick is held at 0 while asleep so nothing counts toward a move.
            stateTick = 0;
            if (BossHelper.tickDormant(this)) return;   // nobody near enough to wake us
            setDormant(false);
            // Waking always replays the full spawn scene, even for a boss loaded as awakened.
            setState(SPAWNING);
        }
        BossHelper.tickRegen(this, !invulnerableState());
        // Regen can climb back over a phase line: drop back to the phase the health now belongs to.
        if (getState() == IDLE && getPhase() > 1) {
            // If healedPast reports the higher line the phase becomes 1; otherwise, if it reports
            // the lower line, 2; otherwise it stays. This only runs in IDLE, so no move is cut
            // short.
            int p = BossHelper.healedPast(this, PHASE2_HP) ? 1 : BossHelper.healedPast(this, PHASE3_HP) ? 2 : getPhase();
            if (p < getPhase()) {
                field_6011.method_12778(DATA_PHASE, p);
                // Dropping a phase refills the blades and clears pendingPhase, so falling below
                // the line again replays that scene.
                field_6011.method_12778(DATA_BLADES, MAX_BLADES);
                pendingPhase = false;
            }
        }
        // Incremented before the move tick, so the first tick of a new state sees 1; checks such
        // as stateTick == 1 in tickSpawning rely on this.
        stateTick++;
        tickCooldowns();

        class_1309 target = method_5968();
        // Drop targets that are no longer valid or farther than 48 blocks.
        if (target != null && (!BossHelper.isValidVictim(target) || method_5858(target) > 2304.0D)) {
            // Every tick method below then receives null; several skip facing or end early.
            method_5980(null);
            target = null;
        }
        int st = getState();

        // stand still while acting (except idle walking and the ram)
        if (st != IDLE && st != RAM) method_5942().method_6340();

        switch (st) {
            case SPAWNING -> tickSpawning();
            case IDLE -> tickIdle(target);
            case LAZY_SLAM -> tickLazySlam(target);
            case BACKHAND -> tickBackhand(target);
            case SHOVE -> tickShove(target);
            case COMBO -> tickCombo(target);
            case CHAIN_THROW -> tickChainThrow(target);
            case BLOCK -> tickBlock(target);
            case BLOCK_COUNTER -> tickCounter(target);
            case RAM_WINDUP -> tickRamWindup(target);
            case RAM -> tickRam();
            // A 28-tick stagger, reached after the ram, a missed upper dash or a whiffed upper
            // strike, during which incoming damage is raised by a quarter.
            case RAM_RECOVER -> { if (stateTick >= 28) toIdle(15); }
            case BLADE_RAIN -> tickBladeRain(target);
            case LEAP -> tickLeap(target);
            case UPPER_DASH -> tickUpperDash(target);
            case BATTLE_CRY -> tickBattleCry();
            case WHIRLWIND -> tickWhirlwind(target);
            case PHASE2 -> tickPhase2();
            case PHASE3 -> tickPhase3();
            // Holds the landing pose for 26 ticks after land(); both the leap and the upper strike
            // end here.
            case LEAP_LAND -> { if (stateTick >= 26) toIdle(nextCd()); }
            case UPPER_STRIKE -> tickUpperStrike(target);
            default -> {} // DYING runs in the death tick
        }

        // Phase transitions
        if (!pendingPhase && !invulnerableState()) {
            // Only the next phase up can start, one per tick: a hit from 450 to 150 plays PHASE2
            // first, and PHASE3 starts on a later tick once that scene ends and health is still at
            // or below 200.
            if (getPhase() == 1 && method_6032() <= PHASE2_HP) { pendingPhase = true; startPhaseScene(PHASE2); }
            else if (getPhase() == 2 && method_6032() <= PHASE3_HP) { pendingPhase = true; startPhaseScene(PHASE3); }
        }

        // Phrases and the bar update last, so they reflect the state chosen this tick.
        tickPhrases(target);
        updateBossBar();
    }

    private void tickCooldowns() {
        // Every timer stops at 0; chooseAttack treats 0 as ready.
        if (cooldown > 0) cooldown--;
        if (chainCd > 0) chainCd--;
        if (ramCd > 0) ramCd--;
        if (bladeCd > 0) bladeCd--;
        if (leapCd > 0) leapCd--;
        if (upperCd > 0) upperCd--;
        if (cryCd > 0) cryCd--;
        if (whirlCd > 0) whirlCd--;
        if (blockCd > 0) blockCd--;
        if (cryBuff > 0) cryBuff--;
        // Two frontal hits must land within 60 ticks of each other to count together toward the
        // guard.
        if (method_37908().method_8510() - lastHitTick > 60) recentHits = 0;
    }

    private void startPhaseScene(int scene) {
        // A hammer in flight is discarded before the scene begins.
        recallHammer(true);
        setState(scene);
        phrase(scene == PHASE2 ? "phase2" : "phase3");
    }

    // =================================================================================== SPAWNING
    private void tickSpawning() {
        // A fixed 130-tick script of sounds with a particle burst at 54 and the first spoken line
        // at 110.
        if (stateTick == 1) sound(class_3417.field_24063, 1.5f, 0.5f);
        if (stateTick == 44) { sound(class_3417.field_14970, 1.0f, 0.4f); sound(class_3417.field_38068, 2.0f, 0.6f); }
        if (stateTick == 54) {
            sound(class_3417.field_24065, 2.5f, 0.5f);
            sound(class_3417.field_24065, 2.5f, 0.7f);
            particles(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_23983)), method_19538().method_1031(0, 2.4, 0), 50, 1.4, 1.0, 1.4, 0.25);
        }
        if (stateTick == 80) sound(class_3417.field_21866.comp_349(), 2.0f, 0.5f);
        if (stateTick == 104) sound(class_3417.field_15233, 2.0f, 0.5f);
        if (stateTick == 110) phrase("spawn");
        // After the scene IDLE waits 30 ticks before the first attack.
        if (stateTick >= SPAWN_TICKS) toIdle(30);
    }

    // ======================================================================================= IDLE
    private double speedFor() {
        // Base walk speed per phase; the battle cry adds 12 percent, so phase 3 goes from 0.36 to
        // about 0.403.
        double base = getPhase() == 1 ? 0.20 : getPhase() == 2 ? 0.27 : 0.36;
        return cryBuff > 0 ? base * 1.12 : base;
    }

    private void tickIdle(@Nullable class_1309 target) {
        // Rewritten every idle tick, so a phase change or an expiring battle cry takes effect at
        // once.
        method_5996(class_5134.field_23719).method_6192(speedFor());
        if (target == null) { method_5942().method_6340(); return; }
        method_5988().method_6226(target, 20.0f, 20.0f);
        double d = Math.sqrt(method_5858(target));

        // A started move returns at once, so the walking below only runs when nothing was started.
        if (cooldown <= 0 && chooseAttack(target, d)) return;

        // Both stop distances sit inside the melee ranges of 5.5 and 5.0, so the boss halts within
        // reach.
        double stop = getPhase() == 1 ? 3.4 : 3.0;
        if (d > stop) {
            // Repaths every 10 ticks, or on any tick where method_6357 on the navigation is true.
            if (field_6012 % 10 == 0 || method_5942().method_6357()) method_5942().method_6335(target, 1.0);
        } else {
            method_5942().method_6340();
        }
        // walking footfalls
        if (getPhase() >= 1 && field_6012 % (getPhase() == 3 ? 7 : getPhase() == 2 ? 9 : 13) == 0 && method_18798().method_37268() > 0.002) {
            // Footsteps every 13, 9 or 7 ticks in phases 1 to 3, only while moving faster than
            // about 0.045 per tick, at pitch 0.6, 0.65 or 0.7.
            sound(class_3417.field_15233, 1.3f, 0.55f + getPhase() * 0.05f);
        }
    }

    /** Choose and start an attack given range + phase. Returns true if a move was started. */
    private boolean chooseAttack(class_1309 t, double d) {
        int ph = getPhase();
        // One roll r is reused by every test below; in phase 2 at distance 10 with both cooldowns
        // ready, r = 0.3 throws the chain and r = 0.7 falls through to the ram.
        float r = field_5974.method_43057();

        // shove away when crowded
        if (d < 3.2 && r < (ph == 1 ? 0.45f : 0.25f)) return start(SHOVE);

        // Shove was tested first, so in phase 1 at 3 blocks r = 0.3 shoves, r = 0.45 slams and r =
        // 0.6 backhands; beyond 5.5 blocks nothing starts and tickIdle keeps walking.
        if (ph == 1) {
            if (d < 5.5) return start(r < 0.5f ? LAZY_SLAM : BACKHAND);
            return false; // phase 1 doesn't gap-close; deliberate spacing
        }
        if (ph == 2) {
            // Splits the roll 55/25/20 between combo, backhand and lazy slam, after the shove has
            // taken rolls under 0.25 when closer than 3.2.
            if (d < 5.5) return start(r < 0.55f ? COMBO : r < 0.8f ? BACKHAND : LAZY_SLAM);
            if (d < 17.0 && chainCd <= 0 && r < 0.5f) { chainCd = 150; return start(CHAIN_THROW); }
            if (d > 6.0 && d < 18.0 && ramCd <= 0) { ramCd = 140; return start(RAM_WINDUP); }
            return false;
        }
        // PHASE 3
        if (d < 5.0) {
            // Phase 3 close range: r under 0.35 whirls if ready, under 0.55 cries if ready and no
            // buff is running, else 0.8 splits combo from backhand; a roll of 0.3 with whirlwind
            // cooling down can still reach the cry.
            if (whirlCd <= 0 && r < 0.35f) { whirlCd = 180; return start(WHIRLWIND); }
            if (cryCd <= 0 && cryBuff <= 0 && r < 0.55f) { cryCd = 400; return start(BATTLE_CRY); }
            return start(r < 0.8f ? COMBO : BACKHAND);
        }
        if (d < 22.0) {
            // Every ready option goes into the list and one is picked uniformly, so with three
            // ready each has a one in three chance; only the chosen move's cooldown is set.
            List<Integer> opts = new ArrayList<>();
            // Needs at least two blades, though a throw spends one.
            if (bladeCd <= 0 && getBlades() >= 2) opts.add(BLADE_RAIN);
            if (leapCd <= 0 && d > 6.0) opts.add(LEAP);
            if (upperCd <= 0 && d > 4.0 && d < 18.0) opts.add(UPPER_DASH);
            if (chainCd <= 0 && d < 17.0) opts.add(CHAIN_THROW);
            if (ramCd <= 0 && d > 6.0) opts.add(RAM_WINDUP);
            if (opts.isEmpty()) return false;
            int pick = opts.get(field_5974.method_43048(opts.size()));
            switch (pick) {
                // The chain and ram cooldowns here are shorter than phase 2's (130 vs 150, 120 vs
                // 140).
                case BLADE_RAIN -> bladeCd = 150;
                case LEAP -> leapCd = 150;
                case UPPER_DASH -> upperCd = 170;
                case CHAIN_THROW -> chainCd = 130;
                case RAM_WINDUP -> ramCd = 120;
                default -> {}
            }
            return start(pick);
        }
        // Beyond 22 blocks phase 3 only walks.
        return false;
    }

    private boolean start(int s) {
        // Navigation is stopped here because the server tick only stops it for non-IDLE states
        // before the switch, which this tick has already passed.
        method_5942().method_6340();
        setState(s);
        // 8 percent of moves open with an attack line, 18 percent in phase 3; the category is
        // attack1, attack2 or attack3 by phase.
        if (field_5974.method_43057() < (getPhase() == 3 ? 0.18f : 0.08f)) phrase("attack" + getPhase());
        return true;
    }

    private int nextCd() {
        // Recovery after most moves: 40 to 64 ticks in phase 1, 18 to 32 in phase 2, 8 to 17 in
        // phase 3.
        return getPhase() == 1 ? 40 + field_5974.method_43048(25) : getPhase() == 2 ? 18 + field_5974.method_43048(15) : 8 + field_5974.method_43048(10);
    }

    // ===================================================================================== ATTACKS
    private void tickLazySlam(@Nullable class_1309 t) {
        // Tracks at up to 6 degrees per tick until 20, so the aim is fixed for the last ticks
        // before the hit at 26.
        if (stateTick < 20) face(t, 6f);
        if (stateTick == 16) sound(class_3417.field_14862.comp_349(), 1.5f, 0.5f);
        if (stateTick == 26) {
            // Impact 3.6 blocks ahead: the direct hit reaches 2.6 blocks around it and 3 up or
            // down, and a ground wave spreads to 5.
            class_243 at = method_19538().method_1019(look().method_1021(3.6));
            slamFx(at, 1.0f);
            hurtAround(at, 2.6, 3.0, dmg(11f), 0.6, 0.5, BossHelper.Guard.BREAK);
            wave(at, 5.0, dmg(6f));
        }
        // 48 ticks in all.
        if (stateTick >= 48) toIdle(nextCd());
    }

    private void tickBackhand(@Nullable class_1309 t) {
        if (stateTick < 12) face(t, 10f);
        if (stateTick == 13) sound(class_3417.field_14706, 1.6f, 0.5f);
        if (stateTick == 17) {
            // A 150-degree sweep, 75 degrees each side, reaching 5 blocks, with the sideways push.
            arc(5.0, 150, dmg(10f), 1.6, 0.35, true);
        }
        if (stateTick >= 36) toIdle(nextCd());
    }

    private void tickShove(@Nullable class_1309 t) {
        if (stateTick < 9) face(t, 14f);
        if (stateTick == 12) {
            sound(class_3417.field_15150, 1.5f, 0.5f);
            // Short 3.8-block, 100-degree push with low damage and the strongest arc knock, 2.6,
            // pushing straight outward.
            arc(3.8, 100, dmg(5f), 2.6, 0.55, false);
        }
        // Phase 1 waits 30 ticks afterwards, later phases 10.
        if (stateTick >= 26) toIdle(getPhase() == 1 ? 30 : 10);
    }

    private void tickCombo(@Nullable class_1309 t) {
        // Re-aims before each swing (below 10, 19 to 27, 37 to 45), and steps 0.35 forward at 20
        // and 40.
        if (stateTick < 10 || (stateTick > 18 && stateTick < 28) || (stateTick > 36 && stateTick < 46)) face(t, 12f);
        if (stateTick == 20 || stateTick == 40) step(0.35);
        if (stateTick == 10 || stateTick == 27 || stateTick == 45) sound(class_3417.field_14706, 1.5f, 0.6f);
        // First swing at 14: a sideways arc.
        if (stateTick == 14) arc(5.0, 150, dmg(10f), 1.2, 0.3, true);
        // Second at 32: an overhead slam 3.6 ahead.
        if (stateTick == 32) {
            class_243 at = method_19538().method_1019(look().method_1021(3.6));
            slamFx(at, 0.8f);
            hurtAround(at, 2.6, 3.0, dmg(11.5f), 0.4, 0.4, BossHelper.Guard.BREAK);
        }
        // Third at 50: the widest slam, 3 blocks around a point 3.4 ahead, plus a 7-block wave.
        if (stateTick == 50) {
            class_243 at = method_19538().method_1019(look().method_1021(3.4));
            slamFx(at, 1.4f);
            hurtAround(at, 3.0, 3.0, dmg(9f), 0.8, 0.7, BossHelper.Guard.BREAK);
            wave(at, 7.0, dmg(7f));
        }
        if (stateTick >= 64) toIdle(nextCd());
    }

    /** Throws the hammer at the target; it is pulled back mid-move and discarded when the move ends. */
    private void tickChainThrow(@Nullable class_1309 t) {
        if (stateTick < 20) face(t, 10f);
        // Winding sound at 6, 12 and 18; 0 is never reached because stateTick starts at 1.
        if (stateTick % 6 == 0 && stateTick < 20) sound(class_3417.field_24064, 1.5f, 0.6f);
        // The hammer only spawns if a target exists at 21; without one the move still plays out
        // and the recalls find nothing.
        if (stateTick == 21 && t != null) {
            WarriorHammerEntity h = new WarriorHammerEntity(method_37908(), this);
            class_243 hand = handPos();
            h.method_5808(hand.field_1352, hand.field_1351, hand.field_1350, method_36454(), 0);
            // Unit vector from the hand to the target's mid-height at release, then launched at
            // 1.5 per tick.
            class_243 aim = t.method_19538().method_1031(0, t.method_17682() * 0.5, 0).method_1020(hand).method_1029();
            h.method_18799(aim.method_1021(1.5));   // the throw
            method_37908().method_8649(h);
            // The id and flag mark the hammer as out until hammerReturned or a forced recall
            // clears them.
            hammerId = h.method_5667();
            setHammerOut(true);
            sound(class_3417.field_15001.comp_349(), 2.0f, 0.5f);
        }
        // A normal recall: the hammer is asked to come back and the flags stay set for now.
        if (stateTick == 38) recallHammer(false); // YANK
        // At 60 whatever remains is discarded and the flags cleared, so no hammer outlives the
        // move.
        if (stateTick >= 60) { recallHammer(true); toIdle(nextCd()); }
    }

    @Nullable
    private WarriorHammerEntity hammer() {
        // Gives null on the client, with no hammer out, or when the id no longer finds a hammer.
        if (hammerId == null || !(method_37908() instanceof class_3218 sl)) return null;
        return sl.method_14190(hammerId) instanceof WarriorHammerEntity h ? h : null;
    }

    private void recallHammer(boolean force) {
        WarriorHammerEntity h = hammer();
        if (h != null) {
            // A forced recall calls method_31472 on the hammer; otherwise it is asked to recall
            // itself.
            if (force) h.method_31472(); else h.recall();
        }
        // Only a forced recall clears the id and flag here; after a normal one they stay set until
        // hammerReturned.
        if (force) { hammerId = null; setHammerOut(false); }
    }

    /** Called when the thrown hammer is back in hand. */
    public void hammerReturned() {
        hammerId = null;
        setHammerOut(false);
        sound(class_3417.field_14862.comp_349(), 1.5f, 0.5f); // caught with a CLANG
    }

    /** World position of the hammer hand. */
    public class_243 handPos() {
        class_243 l = look();
        // r is the facing turned 90 degrees in the horizontal plane; facing +x gives r = (0, 0,
        // 1), so the hand sits at +0.9 x, +2.4 y, -1.5 z from the boss's position.
        class_243 r = new class_243(-l.field_1350, 0, l.field_1352); // sideways vector
        return method_19538().method_1031(0, 2.4, 0).method_1019(r.method_1021(-1.5)).method_1019(l.method_1021(0.9));
    }

    private void tickBlock(@Nullable class_1309 t) {
        // Tracks at 12 degrees per tick; 70 ticks without a close hit end the guard.
        face(t, 12f);
        // Replaces the 100 set on entry, which has been counting down meanwhile.
        if (stateTick >= 70) { blockCd = 140; toIdle(10); }
    }

    private void tickCounter(@Nullable class_1309 t) {
        if (stateTick < 6) face(t, 20f);
        // The counter lands at 9: a 110-degree, 4-block arc; the 160-tick guard cooldown follows
        // at 20.
        if (stateTick == 9) {
            sound(class_3417.field_14833, 1.2f, 0.6f);
            arc(4.0, 110, dmg(12f), 1.8, 0.4, false);
        }
        if (stateTick >= 20) { blockCd = 160; toIdle(8); }
    }

    private void tickRamWindup(@Nullable class_1309 t) {
        // Turns up to 25 degrees per tick through the whole wind-up, so ramDir points where the
        // target was around tick 16.
        face(t, 25f);
        if (stateTick % 5 == 0) particles(new class_2388(class_2398.field_11217, groundState()), method_19538(), 6, 0.6, 0.1, 0.6, 0.1);
        if (stateTick == 4) sound(class_3417.field_14929, 2.0f, 0.6f);
        if (stateTick >= 16) {
            // Taken once and then fixed; the charge never steers.
            ramDir = look();
            // Each charge may break through blocks once.
            ramSmashTick = -1;
            sound(class_3417.field_14733, 1.6f, 0.7f); // the roar before the charge
            setState(RAM);
        }
    }

    private void tickRam() {
        // 0.70 per tick horizontally, 0.85 in phase 3, keeping the current vertical speed so the
        // boss still falls.
        double sp = getPhase() == 3 ? 0.85 : 0.70;
        method_18800(ramDir.field_1352 * sp, method_18798().field_1351, ramDir.field_1350 * sp);
        // The heading is rewritten from ramDir every tick in the same way face() computes it.
        method_36456((float) (class_3532.method_15349(ramDir.field_1350, ramDir.field_1352) * (180f / (float) Math.PI)) - 90f);
        field_6283 = method_36454();
        field_6241 = method_36454();
        if (stateTick % 3 == 0) sound(class_3417.field_15233, 1.8f, 0.6f);
        particles(new class_2388(class_2398.field_11217, groundState()), method_19538(), 4, 0.8, 0.1, 0.8, 0.1);

        // Victims within 0.8 of the box are struck once per charge through hitOnce; only a landed
        // hit launches them 2.2 along the charge and 0.65 up.
        for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1014(0.8), BossHelper::isValidVictim)) {
            if (hitOnce.add(e.method_5628()) && BossHelper.hurt(e, method_48923().method_48812(this), dmg(12f), BossHelper.Guard.BREAK)) {
                e.method_18800(ramDir.field_1352 * 2.2, 0.65, ramDir.field_1350 * 2.2);
                e.field_6037 = true;
                sound(class_3417.field_14833, 1.2f, 0.5f);
            }
        }
        boolean crashed = false;
        // Collisions count from stateTick 2, and within two ticks of a break further collisions
        // are ignored.
        if (field_5976 && stateTick > 1) {
            if (ramSmashTick < 0 || stateTick - ramSmashTick > 2) {
                sound(class_3417.field_15152.comp_349(), 1.0f, 0.6f);
                class_243 v = method_19538().method_1019(ramDir.method_1021(1.6)).method_1031(0, 1.0, 0);
                slamFx(v, 1.0f);
                crashed = ramSmashTick >= 0 || !smashAhead();   // solid backstop = head-butted the wall
                if (!crashed) ramSmashTick = stateTick;         // smashed through; decelerate over ~7 ticks
            }
        }
        // After a break, horizontal speed is multiplied by 0.55 each tick (0.70 falls to about
        // 0.01 in 7 ticks), and 7 ticks after the break the ram ends.
        if (ramSmashTick >= 0 && !crashed) {
            method_18799(method_18798().method_18805(0.55, 1.0, 0.55));
            if (stateTick - ramSmashTick >= 7) crashed = true;
        }
        // A crash, the end of the slowdown or 32 ticks of charging all stop the boss and pass to
        // RAM_RECOVER.
        if (crashed || stateTick >= 32) {
            method_18799(class_243.field_1353);
            setState(RAM_RECOVER);
        }
    }

    /**
     * Breaks the soft blocks in the ram's path when mob griefing is on. Blocks that are too hard,
     * unbreakable, hold a block entity or carry the protected tag stay and count as blocking.
     * @return true if blocks were broken and nothing blocked the way; false otherwise.
     */
    private boolean smashAhead() {
        // With the mob-griefing rule off nothing breaks, and every wall counts as a crash.
        if (!method_37908().method_8450().method_8355(class_1928.field_19388)) return false;
        // The probe is the boss's box pushed 1.2 blocks along ramDir.
        class_238 box = method_5829().method_989(ramDir.field_1352 * 1.2, 0, ramDir.field_1350 * 1.2);
        // The bottom starts 0.1 above the boss's feet, so the layer it stands on is not included.
        class_2338 lo = class_2338.method_49637(box.field_1323, method_23318() + 0.1, box.field_1321);
        class_2338 hi = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
        List<class_2338> toBreak = new ArrayList<>();
        boolean blocked = false;
        for (class_2338 p : class_2338.method_10097(lo, hi)) {
            class_2680 s = method_37908().method_8320(p);
            // Air and blocks with no collision shape are ignored entirely.
            if (s.method_26215() || s.method_26220(method_37908(), p).method_1110()) continue;
            float hard = s.method_26214(method_37908(), p);
            // Negative hardness, hardness above 3, a block entity or the tag each make a blocker;
            // it stays, and the scan goes on.
            if (hard < 0f || hard > RAM_MAX_HARDNESS
                    || method_37908().method_8321(p) != null
                    || s.method_26164(class_3481.field_17754)) {
                blocked = true;
                continue;
            }
            toBreak.add(p.method_10062());
        }
        // With nothing breakable the ram crashes, even when no blocker was found either.
        if (toBreak.isEmpty()) return false;
        // Breaking happens only after the full scan, and soft blocks break even when a blocker was
        // found; the return is then false and the ram crashes anyway.
        for (class_2338 p : toBreak) method_37908().method_8651(p, true, this);
        sound(class_3417.field_14742, 1.6f, 0.6f);
        return !blocked;
    }

    private void tickBladeRain(@Nullable class_1309 t) {
        face(t, 15f);
        // Up to three throws at 18, 34 and 50, each needing a target and a blade left.
        if ((stateTick == 18 || stateTick == 34 || stateTick == 50) && t != null && getBlades() > 0) {
            field_6011.method_12778(DATA_BLADES, getBlades() - 1);
            WarriorBladeEntity b = new WarriorBladeEntity(method_37908(), this, field_5974.method_43056());
            // Released 3.6 above the boss and 0.4 behind along the facing.
            class_243 from = method_19538().method_1031(0, 3.6, 0).method_1019(look().method_1021(-0.4));
            b.method_5808(from.field_1352, from.field_1351, from.field_1350, method_36454(), 0);
            // Aims where the target would be after 10 more ticks at its current velocity.
            class_243 lead = t.method_19538().method_1019(t.method_18798().method_1021(10));
            class_243 d = lead.method_1020(from);
            double flat = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
            // Flight time is the horizontal gap over 1.4, never below 8: a 14-block gap takes 10
            // ticks, a 7-block gap still takes 8.
            double tTime = Math.max(8, flat / 1.4);
            // Vertical speed adds 0.02 times the flight time to the straight-line share, so 0.2
            // for a 10-tick throw.
            b.method_18800(d.field_1352 / tTime, d.field_1351 / tTime + 0.04 * tTime * 0.5, d.field_1350 / tTime);
            method_37908().method_8649(b);
            sound(class_3417.field_15001.comp_349(), 1.8f, 0.6f);
        }
        if (stateTick >= 68) toIdle(nextCd());
    }

    private void tickLeap(@Nullable class_1309 t) {
        if (stateTick < 12) face(t, 20f);
        // Take-off at 13 fixes the start and a first landing point: the target's position, or 8
        // blocks ahead without a target.
        if (stateTick == 13) {
            leapFrom = method_19538();
            leapTo = t != null ? t.method_19538() : method_19538().method_1019(look().method_1021(8));
            double dist = Math.sqrt(leapTo.method_1020(leapFrom).method_37268());
            // Flight ticks are 16 + 0.6 × distance clamped to 18–32, peak 3 + 0.3 × distance
            // clamped to 4–9; a 20-block leap gives 28 ticks and 9, a 5-block one 19 ticks and
            // 4.5.
            leapAir = class_3532.method_15340((int) (16 + dist * 0.6), 18, 32);
            leapHeight = class_3532.method_15350(3.0 + dist * 0.3, 4.0, 9.0);
            leapT = 0;
            sound(class_3417.field_14733, 1.5f, 0.5f);
            particles(class_2398.field_11204, method_19538(), 20, 1.0, 0.1, 1.0, 0.05);
        }
        if (stateTick > 13) {
            // Until 10 ticks before the planned end the landing point slides toward the target by
            // at most 0.2 per tick horizontally and takes its current height; the last 10 ticks
            // are fixed.
            if (t != null && leapT < leapAir - 10) { // track
                class_243 to = t.method_19538().method_1020(leapTo);
                to = new class_243(to.field_1352, 0, to.field_1350);
                if (to.method_1033() > 0.2) to = to.method_1029().method_1021(0.2);
                leapTo = new class_243(leapTo.field_1352 + to.field_1352, t.method_23318(), leapTo.field_1350 + to.field_1350);
            }
            face(t, 30f);
            leapT++;
            fly(leapFrom, leapTo, leapT, leapAir, leapHeight);
            // Lands on ground contact once 60 percent of the flight has passed, or 30 ticks past
            // the planned end in any case while fly keeps dropping it.
            if ((leapT >= leapAir * 0.6 && method_24828()) || leapT > leapAir + 30) {
                // LAND
                land(dmg(18f), 3.8, dmg(9f), 10.0, BossHelper.Guard.BREAK);
            }
        }
    }

    /** Steers along a parabola from a to b (step i of n, peak height h); past the end, drops straight down. */
    private void fly(class_243 a, class_243 b, int i, int n, double h) {
        // Past step n the horizontal speed is zeroed and the fall is at least 1 per tick.
        if (i > n) { method_18800(0, Math.min(method_18798().field_1351, -1.0), 0); return; }
        double s = (double) i / n;
        // s runs 0 to 1, and the bump 4h·s(1−s) is 0 at both ends and exactly h at s = 0.5; h = 9
        // lifts the midpoint 9 above the straight line.
        class_243 p = a.method_35590(b, s).method_1031(0, 4 * h * s * (1 - s), 0);
        class_243 v = p.method_1020(method_19538());
        // Velocity toward that point is capped at 2.5 per tick.
        if (v.method_1033() > 2.5) v = v.method_1029().method_1021(2.5);
        method_18799(v);
        field_6007 = true;
        field_6017 = 0;
    }

    private void land(float damage, double radius, float waveDamage, double waveRadius, BossHelper.Guard guard) {
        // Horizontal motion is killed and LEAP_LAND starts its 26-tick hold.
        method_18800(0, method_18798().field_1351, 0);
        setState(LEAP_LAND);
        class_243 at = method_19538();
        // Dust sits 1.5 ahead, but the hit and the wave are centered on the boss.
        slamFx(at.method_1019(look().method_1021(1.5)), 2.0f);
        sound(class_3417.field_15152.comp_349(), 2.0f, 0.6f);
        // Knock 1.2 and lift 0.9, stronger than any slam.
        hurtAround(at, radius, 3.0, damage, 1.2, 0.9, guard);
        wave(at, waveRadius, waveDamage);
    }

    private void tickUpperDash(@Nullable class_1309 t) {
        // Without a target the dash is cancelled with a 10-tick wait.
        if (t == null) { toIdle(10); return; }
        face(t, stateTick < 12 ? 20f : 10f);
        if (stateTick == 2) {
            sound(class_3417.field_14733, 1.8f, 0.6f);
            sound(class_3417.field_14785, 1.0f, 0.5f);
        }
        // Before 12 the boss only turns at 20 degrees per tick; from 12 the velocity points
        // straight at the target every tick.
        if (stateTick < 12) return; // pause for tracking
        // dash
        class_243 d = t.method_19538().method_1020(method_19538());
        class_243 h = new class_243(d.field_1352, 0, d.field_1350);
        double dist = h.method_1033();
        // Lengths at or below 0.01 are left unnormalized, so a zero gap never divides by zero.
        if (dist > 0.01) h = h.method_1021(1.0 / dist);
        method_18800(h.field_1352 * 0.95, method_18798().field_1351, h.field_1350 * 0.95);
        if (stateTick % 3 == 0) sound(class_3417.field_15233, 1.8f, 0.7f);
        class_243 back = method_19538().method_1020(look().method_1021(1.5));
        particles(class_2398.field_11239, back, 1, 0.3, 0.05, 0.3, 0.0);
        particles(new class_2388(class_2398.field_11217, groundState()), method_19538(), 4, 0.8, 0.1, 0.8, 0.1);

        // Within 3.6 it stops and strikes; past stateTick 42 or on a collision it ends in
        // RAM_RECOVER.
        if (dist < 3.6) {
            method_18800(0, method_18798().field_1351, 0);
            setState(UPPER_STRIKE);
        } else if (stateTick > 42 || field_5976) {
            method_18800(0, method_18798().field_1351, 0);
            setState(RAM_RECOVER);
        }
    }

    private void tickUpperStrike(@Nullable class_1309 t) {
        if (stateTick < 4) face(t, 20f);
        // At 4, anyone within 1.5 blocks or inside a 130-degree, 4.5-block cone is hit with PIERCE
        // and launched 1.15 up.
        if (stateTick == 4) {
            juggled = null;
            class_243 l = look();
            sound(class_3417.field_14999, 2.0f, 0.5f);
            sound(class_3417.field_14833, 1.2f, 0.7f);
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1009(4.5, 2, 4.5), BossHelper::isValidVictim)) {
                class_243 d = e.method_19538().method_1020(method_19538());
                double dist = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
                if (dist > 4.5 + e.method_17681() / 2) continue;
                double ang = Math.toDegrees(Math.acos(class_3532.method_15350((d.field_1352 * l.field_1352 + d.field_1350 * l.field_1350) / Math.max(0.0001, dist), -1, 1)));
                if (dist <= 1.5 || ang <= 65) {
                    if (BossHelper.hurt(e, method_48923().method_48812(this), dmg(10f), BossHelper.Guard.PIERCE)) {
                        e.method_18800(l.field_1352 * 0.25, 1.15, l.field_1350 * 0.25);
                        e.field_6037 = true;
                        // The current target is chosen if it was hit, otherwise the first victim
                        // hit.
                        if (juggled == null || e == t) juggled = e;
                    }
                }
            }
            particles(class_2398.field_11236, method_19538().method_1019(l.method_1021(2.5)).method_1031(0, 1, 0), 1, 0, 0, 0, 0);
            // No landed hit means no follow-up.
            if (juggled == null) { setState(RAM_RECOVER); return; }
        }
        // leapT restarts for a fixed 10-tick chase from here.
        if (stateTick == 10) { // chase upward
            leapFrom = method_19538();
            leapT = 0;
            sound(class_3417.field_14733, 1.6f, 0.55f);
            particles(class_2398.field_11204, method_19538(), 20, 1.0, 0.1, 1.0, 0.05);
        }
        // Ticks 11 to 20 fly toward a point 1.4 back along the facing and 2.2 below the victim; if
        // the victim is dead, no steering is applied.
        if (stateTick > 10 && stateTick <= 20) {
            class_1309 v = juggled != null && juggled.method_5805() ? juggled : null;
            if (v != null) {
                face(v, 30f);
                class_243 to = v.method_19538().method_1020(look().method_1021(1.4)).method_1031(0, -2.2, 0);
                leapT++;
                fly(leapFrom, to, leapT, 10, 1.5);
            }
        }
        if (stateTick == 20) {
            sound(class_3417.field_14833, 1.8f, 0.5f);
            sound(class_3417.field_15152.comp_349(), 1.0f, 0.8f);
            class_243 hit = method_19538().method_1031(0, 2.5, 0).method_1019(look().method_1021(1.6));
            class_1309 v = juggled;
            // The slam needs the victim's center within 4.5 of a point 2.5 up and 1.6 ahead; a
            // landed hit drives it down at 2.4 per tick.
            if (v != null && v.method_5805() && v.method_19538().method_1031(0, v.method_17682() / 2, 0).method_1022(hit) < 4.5) {
                if (BossHelper.hurt(v, method_48923().method_48812(this), dmg(12f), BossHelper.Guard.PIERCE)) {
                    v.method_18800(0, -2.4, 0); // slammed into the ground
                    v.field_6037 = true;
                    particles(class_2398.field_11236, v.method_19538(), 2, 0.3, 0.3, 0.3, 0);
                }
            }
            juggled = null;
            // juggled is cleared either way and the boss drops at 1.2 per tick.
            method_18800(0, -1.2, 0);
        }
        if (stateTick > 20) {
            field_6017 = 0;
            // From 21 on it lands on ground contact or after 80 ticks, with a smaller PIERCE
            // landing: 9 damage in 3.5 blocks and a 7-block wave.
            if (method_24828() || stateTick > 80) land(dmg(9f), 3.5, dmg(6f), 7.0, BossHelper.Guard.PIERCE);
        }
    }

    private void tickBattleCry() {
        // At 14 everyone within 7 blocks of the box takes a small PIERCE hit and is pushed 2.0
        // outward and 0.6 up; the push applies even when the hit does not land.
        if (stateTick == 14) {
            sound(class_3417.field_14733, 3.0f, 0.45f);
            sound(class_3417.field_38075, 1.5f, 0.8f);
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1014(7.0), BossHelper::isValidVictim)) {
                class_243 k = e.method_19538().method_1020(method_19538());
                class_243 h = new class_243(k.field_1352, 0, k.field_1350).method_1029();
                BossHelper.hurt(e, method_48923().method_48812(this), dmg(4f), BossHelper.Guard.PIERCE);
                e.method_18800(h.field_1352 * 2.0, 0.6, h.field_1350 * 2.0);
                e.field_6037 = true;
            }
            particles(class_2398.field_38908, method_19538().method_1031(0, 3, 0), 1, 0, 0, 0, 0);
            particles(class_2398.field_11239, method_19538().method_1031(0, 3, 0), 20, 1.5, 1.0, 1.5, 0.1);
            // 240 ticks of 12 percent extra walk speed; while it lasts chooseAttack will not pick
            // another cry.
            cryBuff = 240;
            method_6092(new class_1293(class_1294.field_5907, 160, 0, false, false));
        }
        // 40 ticks, then only 6 of wait.
        if (stateTick >= 40) toIdle(6);
    }

    private void tickWhirlwind(@Nullable class_1309 t) {
        if (stateTick == 10) sound(class_3417.field_14733, 1.5f, 0.8f);
        // Ticks 12 to 56 spin: the boss drifts 0.16 per tick toward a target more than 1 block
        // away; nearer, the raw offset, which is shorter, is used.
        if (stateTick >= 12 && stateTick <= 56) {
            if (t != null) {
                class_243 d = t.method_19538().method_1020(method_19538());
                class_243 h = new class_243(d.field_1352, 0, d.field_1350);
                if (h.method_1027() > 1.0) h = h.method_1029().method_1021(0.16);
                method_18800(h.field_1352, method_18798().field_1351, h.field_1350);
            }
            // Pulses at 12, 18 and so on up to 54, eight in all, each hitting 4.4 blocks around a
            // point 1.5 up with a knock of 1.0.
            if (stateTick % 6 == 0) {
                sound(class_3417.field_14706, 1.6f, 0.4f + field_5974.method_43057() * 0.2f);
                hitOnce.clear();
                hurtAround(method_19538().method_1031(0, 1.5, 0), 4.4, 2.5, dmg(6f), 1.0, 0.3, BossHelper.Guard.BLOCK);
                particles(class_2398.field_11227, method_19538().method_1031(0, 2, 0), 4, 2.5, 0.5, 2.5, 0.0);
            }
        }
        // Recovery is the phase value plus 10 ticks.
        if (stateTick >= 64) toIdle(nextCd() + 10);
    }

    // ================================================================================= PHASE SCENES
    private void tickPhase2() {
        if (stateTick == 24) sound(class_3417.field_15069, 1.5f, 0.3f);
        if (stateTick == 26) sound(class_3417.field_21872, 2.0f, 0.5f);
        if (stateTick == 44) sound(class_3417.field_21866.comp_349(), 2.0f, 0.6f);
        // Burst at 60 after sounds at 24, 26 and 44.
        if (stateTick == 60) {
            sound(class_3417.field_24065, 2.5f, 0.6f);
            particles(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_23983)), method_19538().method_1031(0, 3, 0), 30, 1.0, 0.6, 1.0, 0.25);
        }
        // The phase only changes here at the end, so damage, speed and the move pool keep phase 1
        // values through the scene.
        if (stateTick >= 80) {
            field_6011.method_12778(DATA_PHASE, 2);
            pendingPhase = false;
            toIdle(10);
        }
    }

    private void tickPhase3() {
        if (stateTick == 18) {
            sound(class_3417.field_14833, 1.5f, 0.5f);
            slamFx(method_19538().method_1019(look().method_1021(2.2)), 0.8f);
        }
        if (stateTick == 38) {
            sound(class_3417.field_15075, 2.0f, 0.4f);
        }
        if (stateTick == 40) sound(class_3417.field_14862.comp_349(), 2.0f, 0.4f);
        if (stateTick == 56) {
            // shockwave roar: knocks everyone nearby away
            sound(class_3417.field_14733, 3.0f, 0.4f);
            sound(class_3417.field_38075, 2.0f, 0.6f);
            // Unlike the battle cry this deals no damage: 2.4 outward and 0.7 up for everyone
            // within 8 blocks of the box.
            for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1014(8.0), BossHelper::isValidVictim)) {
                class_243 k = e.method_19538().method_1020(method_19538());
                class_243 h = new class_243(k.field_1352, 0, k.field_1350).method_1029();
                e.method_18800(h.field_1352 * 2.4, 0.7, h.field_1350 * 2.4);
                e.field_6037 = true;
            }
            particles(class_2398.field_38908, method_19538().method_1031(0, 3, 0), 1, 0, 0, 0, 0);
            particles(class_2398.field_11239, method_19538().method_1031(0, 3, 0), 30, 1.5, 1.0, 1.5, 0.1);
        }
        // 92 ticks; phase 3 then begins with a 5-tick wait.
        if (stateTick >= 92) { field_6011.method_12778(DATA_PHASE, 3); pendingPhase = false; toIdle(5); }
    }

    // ======================================================================================== HELPERS
    private class_243 look() {
        // Built from 0 and the heading that face() and tickRam write; every aim, arc and offset in
        // this class uses it.
        return class_243.method_1030(0, method_36454());
    }

    private void face(@Nullable class_1309 t, float maxTurn) {
        if (t == null) return;
        // The angle of the z and x gaps in degrees, minus 90, is the heading that points at the
        // target; a target straight along +z gives 0.
        float yaw = (float) (class_3532.method_15349(t.method_23321() - method_23321(), t.method_23317() - method_23317()) * (180f / (float) Math.PI)) - 90f;
        // The heading moves toward it with maxTurn as the limit, so a small maxTurn makes a move
        // re-aim slowly.
        method_36456(class_3532.method_15388(method_36454(), yaw, maxTurn));
        field_6283 = method_36454();
        field_6241 = method_36454();
    }

    private void step(double dist) {
        class_243 l = look();
        // Sets horizontal speed to dist along the facing, keeping the vertical speed.
        method_18800(l.field_1352 * dist, method_18798().field_1351, l.field_1350 * dist);
    }

    private class_2680 groundState() {
        class_2680 s = method_37908().method_8320(method_24515().method_10074());
        // When the block below is air, the default state of a fixed block is used, so the dust
        // particles never get air.
        return s.method_26215() ? class_2246.field_10566.method_9564() : s;
    }

    /** Melee arc hit in front of the warrior. */
    private void arc(double reach, double angle, float damage, double knock, double lift, boolean sideways) {
        class_243 l = look();
        // Candidates come from the box grown by reach sideways and 1.5 vertically; the filters
        // below use horizontal distance only.
        for (class_1309 e : method_37908().method_8390(class_1309.class, method_5829().method_1009(reach, 1.5, reach), BossHelper::isValidVictim)) {
            class_243 d = e.method_19538().method_1020(method_19538());
            double dist = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
            // Reach counts to the victim's edge by adding half its width.
            if (dist > reach + e.method_17681() / 2) continue;
            // Angle between facing and victim from a clamped dot product; the 0.0001 floor avoids
            // dividing by zero for a victim on the same spot.
            double ang = Math.toDegrees(Math.acos(class_3532.method_15350((d.field_1352 * l.field_1352 + d.field_1350 * l.field_1350) / Math.max(0.0001, dist), -1, 1)));
            // Within 1.5 blocks any angle is hit; beyond, the victim must lie within half the arc
            // of the facing, 75 degrees for 150.
            if (dist > 1.5 && ang > angle / 2) continue;
            if (BossHelper.hurt(e, method_48923().method_48812(this), damage, BossHelper.Guard.BLOCK)) {
                class_243 h;
                // The facing turned to one fixed side plus 0.4 of the facing, normalized; facing
                // +x this is along (0.4, 0, −1).
                if (sideways) h = new class_243(-l.field_1350, 0, l.field_1352).method_1021(-1.0).method_1019(l.method_1021(0.4)).method_1029(); // sweep to one side
                else h = new class_243(d.field_1352, 0, d.field_1350).method_1029();
                // Knock adds to the victim's current velocity instead of replacing it.
                e.method_18799(e.method_18798().method_1031(h.field_1352 * knock, lift, h.field_1350 * knock));
                e.field_6037 = true;
            }
        }
    }

    /** Radius AoE with vertical reach; knocks away from center. Returns the count hit. */
    private int hurtAround(class_243 c, double r, double up, float damage, double knock, double lift, BossHelper.Guard guard) {
        int n = 0;
        // Search box is the point grown by r sideways and by up vertically.
        for (class_1309 e : method_37908().method_8390(class_1309.class, new class_238(c, c).method_1009(r, up, r), BossHelper::isValidVictim)) {
            // The center is moved to the victim's height, so only horizontal distance counts.
            double d = e.method_19538().method_1022(new class_243(c.field_1352, e.method_23318(), c.field_1350));
            if (d > r + e.method_17681() / 2) continue;
            if (BossHelper.hurt(e, method_48923().method_48812(this), damage, guard)) {
                n++;
                class_243 h = e.method_19538().method_1020(c);
                h = new class_243(h.field_1352, 0, h.field_1350);
                // A victim exactly on the center is pushed along the facing.
                h = h.method_1027() < 0.0001 ? look() : h.method_1029();
                e.method_18799(e.method_18798().method_1031(h.field_1352 * knock, lift, h.field_1350 * knock));
                e.field_6037 = true;
            }
        }
        return n;
    }

    /**
     * Ground waves in flight, advanced only on the server by the per-tick update; they are not
     * written to saved data.
     */
    private final List<Wave> waves = new ArrayList<>();

    /**
     * age is a one-element array because record components are final; hit holds the ids this wave
     * has struck.
     */
    private record Wave(class_243 c, double max, float damage, Set<Integer> hit, int[] age) {}

    private void wave(class_243 c, double max, float damage) {
        // Each wave gets its own hit set, so a victim can take both a slam and its wave, once
        // each.
        waves.add(new Wave(c, max, damage, new HashSet<>(), new int[]{0}));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client only draws particles; waves, damage and knockback stay on the server.
        if (method_37908().field_9236) { clientFx(); return; }
        // ground waves
        Iterator<Wave> it = waves.iterator();
        while (it.hasNext()) {
            Wave w = it.next();
            int a = ++w.age()[0];
            double r = a * 0.7;
            // The ring grows 0.7 per tick and is dropped once beyond max: a 5-block wave reaches
            // 4.9 at age 7 and is removed at age 8.
            if (r > w.max()) { it.remove(); continue; }
            // block crack ring
            if (method_37908() instanceof class_3218 sl) {
                // Points scale with the radius: r = 2.1 gives 12 + 6 = 18.
                int pts = (int) (r * 6) + 6;
                for (int i = 0; i < pts; i++) {
                    double ang = (Math.PI * 2) * i / pts;
                    double x = w.c().field_1352 + Math.cos(ang) * r;
                    double z = w.c().field_1350 + Math.sin(ang) * r;
                    double gy = BossHelper.groundBelow(method_37908(), x, w.c().field_1351 + 2, z, 6, w.c().field_1351);
                    class_2680 bs = method_37908().method_8320(class_2338.method_49637(x, gy - 0.5, z));
                    // Each point takes its height from BossHelper.groundBelow and shows dust only
                    // when the block just below it is not air.
                    if (!bs.method_26215()) sl.method_14199(new class_2388(class_2398.field_11217, bs), x, gy + 0.1, z, 2, 0.1, 0.2, 0.1, 0.15);
                }
            }
            // hit grounded victims near the ring front
            for (class_1309 e : method_37908().method_8390(class_1309.class, new class_238(w.c(), w.c()).method_1009(r + 1, 2, r + 1), BossHelper::isValidVictim)) {
                double d = e.method_19538().method_1022(new class_243(w.c().field_1352, e.method_23318(), w.c().field_1350));
                // Only grounded victims within 0.9 of the ring front are hit, so a victim in the
                // air as the ring passes is skipped.
                if (Math.abs(d - r) > 0.9 || !e.method_24828()) continue;
                // One hit per wave per victim, with 0.6 outward and 0.55 up added to current
                // motion.
                if (w.hit().add(e.method_5628()) && BossHelper.hurt(e, method_48923().method_48812(this), w.damage(), BossHelper.Guard.PIERCE)) {
                    class_243 k = e.method_19538().method_1020(w.c());
                    class_243 h = new class_243(k.field_1352, 0, k.field_1350).method_1029();
                    e.method_18799(e.method_18798().method_1031(h.field_1352 * 0.6, 0.55, h.field_1350 * 0.6));
                    e.field_6037 = true;
                }
            }
        }
    }

    /**
     * Server only: dust from the block under the impact point (skipped over air), counts scaled by
     * scale, extra particles in phase 3 and two impact sounds at ground height.
     */
    private void slamFx(class_243 at, float scale) {
        if (!(method_37908() instanceof class_3218 sl)) return;
        double gy = BossHelper.groundBelow(method_37908(), at.field_1352, at.field_1351 + 2, at.field_1350, 6, at.field_1351);
        class_2680 bs = method_37908().method_8320(class_2338.method_49637(at.field_1352, gy - 0.5, at.field_1350));
        if (!bs.method_26215()) sl.method_14199(new class_2388(class_2398.field_11217, bs), at.field_1352, gy + 0.1, at.field_1350, (int) (50 * scale), 1.2 * scale, 0.2, 1.2 * scale, 0.3);
        sl.method_14199(class_2398.field_11236, at.field_1352, gy + 0.3, at.field_1350, Math.max(1, (int) (2 * scale)), 0.5 * scale, 0.1, 0.5 * scale, 0.0);
        sl.method_14199(class_2398.field_11237, at.field_1352, gy + 0.3, at.field_1350, (int) (14 * scale), 1.0 * scale, 0.2, 1.0 * scale, 0.04);
        if (getPhase() == 3) sl.method_14199(class_2398.field_11239, at.field_1352, gy + 0.3, at.field_1350, (int) (8 * scale), 0.6, 0.1, 0.6, 0.1);
        method_37908().method_43128(null, at.field_1352, gy, at.field_1350, class_3417.field_14833, class_3419.field_15251, 1.4f * scale, 0.5f);
        method_37908().method_43128(null, at.field_1352, gy, at.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 0.6f * scale, 0.7f);
    }

    private void particles(class_2394 p, class_243 pos, int count, double sx, double sy, double sz, double speed) {
        // Spawns nothing unless the level is a server level.
        if (method_37908() instanceof class_3218 sl) sl.method_14199(p, pos.field_1352, pos.field_1351, pos.field_1350, count, sx, sy, sz, speed);
    }

    private void sound(class_3414 s, float vol, float pitch) {
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), s, class_3419.field_15251, vol, pitch);
    }

    // =================================================================================== CLIENT FX
    private void clientFx() {
        int ph = getPhase();
        // Dead or dormant bosses show none of these effects.
        if (method_29504() || isDormant()) return;
        // idle smoke that intensifies
        int every = ph == 1 ? 12 : ph == 2 ? 6 : 2;
        if (field_6012 % every == 0) {
            method_37908().method_8406(ph == 3 ? class_2398.field_11239 : class_2398.field_27783,
                    method_23322(0.9), method_23318() + 1.5 + field_5974.method_43058() * 2.5, method_23325(0.9),
                    0, 0.02, 0);
        }
        // hammer glint
        if (field_6012 % 40 == 0) {
            // Every 40 ticks four particles near the hammer head: 3.6 up in phase 1, 4.1 later,
            // 0.8 ahead along the heading in field_6283.
            class_243 l = class_243.method_1030(0, field_6283);
            class_243 h = method_19538().method_1031(0, ph == 1 ? 3.6 : 4.1, 0).method_1019(l.method_1021(0.8));
            for (int i = 0; i < 4; i++)
                method_37908().method_8406(class_2398.field_11203, h.field_1352, h.field_1351, h.field_1350, l.field_1352 * 0.05, 0.01, l.field_1350 * 0.05);
        }
        // whirlwind ring
        if (getState() == WHIRLWIND && field_6012 % 2 == 0) {
            // During WHIRLWIND, every other tick one particle at a random angle on a 3.5-block
            // ring.
            double a = field_5974.method_43058() * (float) (Math.PI * 2);
            method_37908().method_8406(class_2398.field_11205, method_23317() + Math.cos(a) * 3.5, method_23318() + 1.8,
                    method_23321() + Math.sin(a) * 3.5, 0, 0.05, 0);
        }
    }

    // ============================================================================== COMBAT GLUE
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources with this tag skip every rule below, including the invulnerable states.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        // Otherwise the scene and dying states, and a dead boss, take nothing.
        if (invulnerableState() || method_29504()) return false;
        class_1297 attacker = source.method_5529();
        if (attacker != null && BossHelper.isAlly(attacker)) return false; // allies can't hurt it
        // Two more tags are refused outright.
        if (source.method_48789(class_8103.field_42250) || source.method_48789(class_8103.field_42251)) return false;

        if (!method_37908().field_9236) {
            boolean front = isFront(source);
            int st = getState();

            // In BLOCK, frontal projectiles are stopped completely and other frontal hits keep 15
            // percent, so 20 becomes 3.
            if (st == BLOCK && front) {
                if (source.method_5526() instanceof class_1676) {
                    sound(class_3417.field_15150, 1.5f, 0.5f);
                    return false; // projectiles are fully blocked
                }
                sound(class_3417.field_14785, 1.0f, 0.8f);
                amount *= 0.15f;
                // A living attacker within 4.5 blocks (20.25 squared) triggers the counter, which
                // ends the guard.
                if (attacker instanceof class_1309 le && le.method_5858(this) < 20.25) { // close blocks get countered
                    setState(BLOCK_COUNTER);
                    if (field_5974.method_43057() < 0.4f) phrase("block");
                }
            } else if (getPhase() >= 2 && blockCd <= 0 && st == IDLE && front) {
                // Guard: two frontal hits close together, or a projectile half the time, raise the block
                recentHits++;
                lastHitTick = method_37908().method_8510();
                boolean arrow = source.method_5526() instanceof class_1676;
                // Hits at ticks 100 and 150 raise the block on the second; a second at 170 comes
                // after tickCooldowns zeroed the count at 161, so it only starts a new count.
                if (recentHits >= 2 || (arrow && field_5974.method_43057() < 0.5f)) {
                    recentHits = 0;
                    // Counts down during the 70-tick guard, and the guard's end replaces it with
                    // 140.
                    blockCd = 100;
                    setState(BLOCK);
                }
            }
            if (st == RAM_RECOVER) amount *= 1.25f; // recovering after a ram takes extra damage
        }
        return super.method_5643(source, amount);
    }

    private boolean isFront(class_1282 s) {
        // A source without a position is never front, so it is neither reduced by the guard nor
        // counted toward it.
        class_243 p = s.method_5510();
        if (p == null) return false;
        class_243 d = p.method_1020(method_19538());
        class_243 l = look();
        // Front is the whole half-plane ahead: any positive dot product with the facing, 180
        // degrees wide.
        return d.field_1352 * l.field_1352 + d.field_1350 * l.field_1350 > 0;
    }

    @Override
    public void method_6078(class_1282 source) {
        if (!method_37908().field_9236) {
            // On the server the hammer is discarded and DYING, an invulnerable state, set before
            // the superclass runs.
            recallHammer(true);
            setState(DYING);
            phrase("death");
        }
        super.method_6078(source);
    }

    @Override
    protected void method_6108() {
        // No superclass call here; this counter drives the whole 110-tick death.
        field_6213++;
        // Horizontal motion is zeroed every tick so the body does not slide.
        method_18800(0, method_18798().field_1351, 0);
        if (method_37908().field_9236) {
            // Client: smoke every second tick after 50.
            if (field_6213 > 50 && field_6213 % 2 == 0)
                method_37908().method_8406(class_2398.field_11237, method_23322(1.0), method_23318() + field_5974.method_43058() * 3, method_23325(1.0), 0, 0.03, 0);
            return;
        }
        // The bar is held empty in the dying color.
        bossEvent.method_5408(0);
        bossEvent.method_5416(class_1259.class_1260.field_5784);
        if (field_6213 == 10) sound(class_3417.field_15055, 2.0f, 0.4f);
        if (field_6213 == 26) {
            sound(class_3417.field_14833, 1.5f, 0.4f);
            slamFx(method_19538().method_1019(look().method_1021(1.6)), 0.6f);
        }
        if (field_6213 == 44) sound(class_3417.field_21866.comp_349(), 2.0f, 0.4f);
        if (field_6213 == 60) sound(class_3417.field_24065, 1.5f, 0.5f);
        if (field_6213 == 70 || field_6213 == 78 || field_6213 == 85) sound(class_3417.field_14785, 0.8f, 0.6f);
        // Once, at DEATH_TICKS and only if not yet removed: a final burst, the entity event with
        // byte 60, and removal.
        if (field_6213 >= DEATH_TICKS && !this.method_31481()) {
            particles(class_2398.field_11237, method_19538().method_1031(0, 1.5, 0), 60, 1.2, 1.5, 1.2, 0.03);
            method_37908().method_8421(this, (byte) 60);
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    // --------------------------------------------------------------------------------- PHRASES
    private static final Map<String, Integer> PHRASE_COUNTS = Map.of(
            "spawn", 3, "attack1", 4, "attack2", 4, "attack3", 4,
            "phase2", 3, "phase3", 3, "block", 3, "kill", 3, "death", 3, "idle", 3);

    public void phrase(String cat) {
        // Categories missing from PHRASE_COUNTS fall back to one variant; attack2 picks a suffix 1
        // to 4, giving keys like phrase.bossmadness.warrior.attack2.3.
        int n = PHRASE_COUNTS.getOrDefault(cat, 1);
        String key = "phrase.bossmadness.warrior." + cat + "." + (1 + field_5974.method_43048(n));
        // The line, wrapped in KEY as its argument, replaces the bar title for 90 ticks.
        bossEvent.method_5413(class_2561.method_43469(KEY, class_2561.method_43471(key)));
        phraseTicks = 90;
        // Each phrase pushes the next idle taunt 260 to 459 ticks away.
        tauntCd = 260 + field_5974.method_43048(200);
    }

    private void tickPhrases(@Nullable class_1309 target) {
        // Only the tick that counts down to 0 restores the plain title; at 0 already nothing
        // happens.
        if (phraseTicks > 0 && --phraseTicks == 0) bossEvent.method_5413(class_2561.method_43471(KEY));
        // Phase 1 taunts with idle lines, later phases with their attack lines.
        if (target != null && getState() == IDLE && --tauntCd <= 0) phrase(getPhase() == 1 ? "idle" : "attack" + getPhase());
    }

    @Override
    public boolean method_5874(class_3218 level, class_1309 victim) {
        // Only player kills get a line.
        if (victim instanceof class_1657) phrase("kill");
        return super.method_5874(level, victim);
    }

    // ------------------------------------------------------------------------------- BOSS BAR
    private void updateBossBar() {
        int s = getState();
        // Health over max health; during the spawn scene it is scaled by stateTick/130, so full
        // health at stateTick 65 shows half, and the result is clamped to 0–1.
        float hp = method_6032() / method_6063();
        if (s == SPAWNING) hp *= Math.min(1f, stateTick / (float) SPAWN_TICKS);
        bossEvent.method_5408(class_3532.method_15363(hp, 0f, 1f));
        // Spawning and dying get their own colors, otherwise one color per phase.
        class_1259.class_1260 c = s == SPAWNING ? class_1259.class_1260.field_5785
                : s == DYING ? class_1259.class_1260.field_5784
                : getPhase() == 1 ? class_1259.class_1260.field_5782
                : getPhase() == 2 ? class_1259.class_1260.field_5788 : class_1259.class_1260.field_5783;
        bossEvent.method_5416(c);
        // The overlay changes in each phase scene and while guarding or countering.
        class_1259.class_1261 o = s == PHASE2 ? class_1259.class_1261.field_5796
                : s == PHASE3 ? class_1259.class_1261.field_5791
                : s == BLOCK || s == BLOCK_COUNTER ? class_1259.class_1261.field_5793
                : class_1259.class_1261.field_5795;
        bossEvent.method_5409(o);
    }

    /**
     * Visibility is synced to dormancy before the player is added to the bar; the override below
     * removes the player again.
     */
    @Override public void method_5837(class_3222 player) { super.method_5837(player); bossEvent.method_14091(!isDormant()); bossEvent.method_14088(player); }
    @Override public void method_5742(class_3222 player) { super.method_5742(player); bossEvent.method_14089(player); }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Any removal, including the one at the end of the death tick, discards a thrown hammer
        // first.
        recallHammer(true);
        super.method_5650(reason);
    }

    // ------------------------------------------------------------------------------- IMMUNITIES
    @Override public boolean method_5810() { return false; }
    @Override public boolean method_5747(float d, float m, class_1282 s) { return false; }
    @Override public boolean method_5974(double d) { return false; }
    @Override public boolean method_5931() { return false; }
    @Override public boolean method_61113(class_1937 from, class_1937 to) { return false; }
    @Override protected boolean method_5860(class_1297 vehicle) { return false; }
    /**
     * Ambient sound only in IDLE.
     */
    @Override protected class_3414 method_5994() { return getState() == IDLE ? class_3417.field_21077 : null; }
    @Override public int method_5970() { return 240; }
    /**
     * No hurt sound while guarding.
     */
    @Override protected class_3414 method_6011(class_1282 s) { return getState() == BLOCK ? null : class_3417.field_14959; }
    @Override protected class_3414 method_6002() { return null; }
    @Override protected float method_6107() { return 2.0f; }
    @Override public float method_6017() { return 0.5f; }

    // ---------------------------------------------------------------------------- NBT / ANIMATION
    @Override
    public void method_5652(class_2487 tag) {
        // Only phase, whether the spawn scene is over and dormancy are written here; cooldowns,
        // blades and the current move are not.
        super.method_5652(tag);
        tag.method_10569("Phase", getPhase());
        tag.method_10556("Awakened", getState() != SPAWNING);
        tag.method_10556("Dormant", isDormant());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        if (tag.method_10545("Phase")) field_6011.method_12778(DATA_PHASE, class_3532.method_15340(tag.method_10550("Phase"), 1, 3));
        // An awakened boss reloads into IDLE and skips the spawn scene; otherwise it stays in
        // SPAWNING from its defaults.
        if (tag.method_10577("Awakened")) setState(IDLE); // skip the spawn scene
        // Also sets the bar's visibility.
        setDormant(tag.method_10577("Dormant"));
        if (method_16914()) bossEvent.method_5413(method_5476());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with 5 ticks of blending between clips, driven by mainAnim.
        controllers.add(new AnimationController<>(this, "main", 5, this::mainAnim));
    }

    private PlayState mainAnim(AnimationState<WarriorEntity> st) {
        int ph = getPhase();
        // Each move state maps to its clip; IDLE and any other value pick walk or idle by movement
        // and phase, with a run in phase 3.
        RawAnimation a = switch (getState()) {
            case SPAWNING -> A_SPAWN;
            case LAZY_SLAM -> A_LAZY;
            case BACKHAND -> A_BACKHAND;
            case SHOVE -> A_SHOVE;
            case COMBO -> A_COMBO;
            case CHAIN_THROW -> A_CHAIN;
            case BLOCK -> A_BLOCK;
            case BLOCK_COUNTER -> A_COUNTER;
            case RAM_WINDUP -> A_RAM_WINDUP;
            case RAM -> A_RAM;
            case RAM_RECOVER -> A_RAM_RECOVER;
            case BLADE_RAIN -> A_BLADES;
            case LEAP -> A_LEAP;
            case LEAP_LAND -> A_LEAP_LAND;
            case UPPER_DASH -> A_UPPER_DASH;
            case UPPER_STRIKE -> A_UPPER_STRIKE;
            case BATTLE_CRY -> A_CRY;
            case WHIRLWIND -> A_WHIRL;
            case PHASE2 -> A_PHASE2;
            case PHASE3 -> A_PHASE3;
            case DYING -> A_DEATH;
            default -> st.isMoving()
                    ? (ph == 1 ? A_WALK1 : ph == 2 ? A_WALK2 : A_RUN3)
                    : (ph == 1 ? A_IDLE1 : ph == 2 ? A_IDLE2 : A_IDLE3);
        };
        // Death and dormancy override whatever the state says.
        if (method_29504()) a = A_DEATH;
        else if (isDormant()) a = A_DORMANT;
        return st.setAndContinue(a);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
