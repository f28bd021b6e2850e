/*
 * Keeps one floating hand entity per player, spawned by ensure and found again through a static
 * map keyed by the player's UUID, and runs its punch, slam and grab actions. The start methods are
 * called on the server and only write synced data: the action code, a target point, a victim id
 * and a serial counter. On each tick, both sides reset a local action tick when the serial changes
 * and recompute the hand's position from the owner's pose and that tick. Only the server deals
 * damage, carries and throws victims, and clears the action when its length runs out. The client
 * only adds sand particles and picks animations from the same action code.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.item.SandKingBracerItem;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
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
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The hand that floats beside the player while the Sand King bracer is held.
 * It aims from the holder's eye position and look vector, clipped against
 * blocks and entities: a punch at the first thing within 7 blocks, a slam on
 * the ground under the crosshair up to 10 blocks out, and a grab on the
 * entity under the crosshair. Attacks damage, knock back and lift what they
 * hit, and the hand despawns shortly after the bracer is no longer held.
 */
public class BracerHandEntity extends class_1297 implements GeoEntity {

    /**
     * Action codes stored in DATA_ACTION; busy() treats every code except IDLE as busy.
     */
    public static final int IDLE = 0, PUNCH = 1, SLAM = 2, GRAB = 3;
    /**
     * Tick counts measured by actionTick, and they must agree with the keyframes in computePos. A
     * punch deals damage on tick 6 and ends at tick 12. A slam strikes on tick 11 and ends at tick
     * 24.
     */
    public static final int PUNCH_LEN = 12, PUNCH_HIT = 6, SLAM_LEN = 24, SLAM_HIT = 11;
    /**
     * A grab reaches the victim by tick 6, carries it until the throw at tick 32, and returns to
     * rest over the 12 ticks up to tick 44.
     */
    public static final int GRAB_LEN = 44, GRAB_REACH = 6, GRAB_THROW = 32;

    /**
     * Entity id of the owning player, -1 until ensure sets it; owner() resolves it again on every
     * tick.
     */
    private static final class_2940<Integer> DATA_OWNER = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_ACTION = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13327);
    /**
     * Bumped by both start and finish, so starting the same action again still gives a new value
     * and restarts the timing.
     */
    private static final class_2940<Integer> DATA_SERIAL = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13327);
    /**
     * Entity id of the grabbed entity, -1 for punches, slams and a grab that has dropped its
     * victim.
     */
    private static final class_2940<Integer> DATA_VICTIM = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13327);
    /**
     * Target point, stored as floats; the server also reads it back through target(), so both
     * sides work from the same rounded value.
     */
    private static final class_2940<Float> DATA_TX = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13320);
    private static final class_2940<Float> DATA_TY = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13320);
    private static final class_2940<Float> DATA_TZ = class_2945.method_12791(BracerHandEntity.class, class_2943.field_13320);

    private static final String P = "animation.sand_gauntlet.";
    private static final RawAnimation A_IDLE = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_FIST = RawAnimation.begin().thenLoop(P + "fist");
    private static final RawAnimation A_OPEN = RawAnimation.begin().thenLoop(P + "open");
    private static final RawAnimation A_GRAB = RawAnimation.begin().thenLoop(P + "grab");
    /**
     * Played while the entity is younger than 12 ticks; after that it keeps looping idle.
     */
    private static final RawAnimation A_FORM = RawAnimation.begin().thenPlay(P + "form").thenLoop(P + "idle");

    /** One hand per player, validated lazily on access. */
    private static final Map<UUID, BracerHandEntity> HANDS = new HashMap<>();

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks since the last serial change; kept separately on each side and never saved.
     */
    private int actionTick;
    /**
     * Starts at -1 so it cannot equal the serial's default of 0, which makes the first tick reset
     * actionTick to 0.
     */
    private int lastSerial = -1;
    /**
     * Server-side count of consecutive ticks without a live owner holding the bracer.
     */
    private int idleTicks;

    public BracerHandEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.field_5985 = true;
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    @Nullable
    public static BracerHandEntity get(class_1657 p) {
        // Returns null when there is no entry, or when the stored hand has been removed or is in a
        // different world from the player. In that case the entry is also dropped, so ensure will
        // spawn a new hand.
        BracerHandEntity h = HANDS.get(p.method_5667());
        if (h != null && (h.method_31481() || h.method_37908() != p.method_37908())) {
            // Cross-dimension / removed: drop the reference, the old one (if any)
            // cleans itself up on its own tick.
            HANDS.remove(p.method_5667());
            h = null;
        }
        return h;
    }

    public static BracerHandEntity ensure(class_1657 p) {
        // Reuses the hand that get finds; otherwise it creates one, places it at the rest spot
        // with the player's yaw, adds it to the world and the map, and plays a sound there.
        BracerHandEntity h = get(p);
        if (h == null) {
            h = new BracerHandEntity(ModEntities.BRACER_HAND.get(), p.method_37908());
            // The owner id is written before the entity is added, so owner() can resolve it from
            // the first tick.
            h.field_6011.method_12778(DATA_OWNER, p.method_5628());
            class_243 r = h.restPos(p, 1f);
            h.method_5808(r.field_1352, r.field_1351, r.field_1350, p.method_36454(), 0f);
            p.method_37908().method_8649(h);
            HANDS.put(p.method_5667(), h);
            p.method_37908().method_43128(null, r.field_1352, r.field_1351, r.field_1350, class_3417.field_15144, class_3419.field_15248, 1f, 0.8f);
        }
        return h;
    }

    public boolean busy() {
        return getAction() != IDLE;
    }

    // ------------------------------------------------------------------
    // Trigger actions (called from the item, server side)
    // ------------------------------------------------------------------

    /** Entity first, then block, then straight ahead 7 blocks. */
    public void startPunch(class_1657 p) {
        // The ray runs 7 blocks from the eye along the look vector; entityOnRay already ignores
        // entities behind the first block hit.
        class_243 eye = p.method_33571();
        class_243 look = p.method_5720();
        class_243 end = eye.method_1019(look.method_1021(7.0));
        class_243 tgt;
        class_3966 eh = ProjectileUtilLite.entityOnRay(p, eye, end);
        class_3965 bh = p.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, p));
        if (eh != null) {
            // Aims at the centre of the entity's bounding box.
            tgt = eh.method_17782().method_5829().method_1005();
        } else if (bh.method_17783() != class_239.class_240.field_1333) {
            tgt = bh.method_17784().method_1020(look.method_1021(0.4)); // strike just in front of the face
        } else {
            // If nothing is hit, the punch goes into the air at the end of the ray.
            tgt = end;
        }
        // -1 because a punch has no victim.
        start(PUNCH, tgt, -1);
        sound(ModSounds.SK_WHOOSH.get(), 0.8f, 1.4f);
    }

    /** Slam lands where the crosshair ends (or 10 blocks out), snapped to the ground below. */
    public void startSlam(class_1657 p) {
        class_243 eye = p.method_33571();
        class_243 look = p.method_5720();
        class_243 end = eye.method_1019(look.method_1021(10.0));
        class_3965 bh = p.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, p));
        class_243 at = bh.method_17783() != class_239.class_240.field_1333 ? bh.method_17784() : end;
        // Only the height is adjusted: the target keeps the aim point's X and Z and takes the
        // height that BossHelper.groundBelow returns for a search started half a block above the
        // aim point.
        double g = BossHelper.groundBelow(method_37908(), at.field_1352, at.field_1351 + 0.5, at.field_1350, 12, p.method_23318());
        start(SLAM, new class_243(at.field_1352, g, at.field_1350), -1);
        sound(ModSounds.SK_SLAM_WINDUP.get(), 0.8f, 1.3f);
    }

    /** Grab the entity under the crosshair. Returns false if there is none. */
    public boolean startGrab(class_1657 p) {
        class_243 eye = p.method_33571();
        class_243 look = p.method_5720();
        // Uses only the entity ray, so an entity behind a block is not picked.
        class_3966 eh = ProjectileUtilLite.entityOnRay(p, eye, eye.method_1019(look.method_1021(10.0)));
        // Non-living hits and entities that fail canGrab are rejected, and the method returns
        // false without touching the current action.
        if (eh != null && eh.method_17782() instanceof class_1309 le && canGrab(le)) {
            // The victim's position at this moment becomes the stored target, which computePos
            // uses if the victim is lost during the reach.
            start(GRAB, le.method_19538(), le.method_5628());
            sound(ModSounds.SK_GRAB.get(), 0.8f, 1.3f);
            return true;
        }
        return false;
    }

    static boolean canGrab(class_1309 le) {
        // Requires a living entity that is not a boss according to BossHelper, is not a player,
        // and is less than 2.2 wide and 3.2 tall. The server checks this again on every held tick.
        return le.method_5805() && !BossHelper.isBoss(le) && !(le instanceof class_1657) && le.method_17681() < 2.2f && le.method_17682() < 3.2f;
    }

    /**
     * Writes only synced data. The timing starts when the next tick sees the changed serial and
     * resets actionTick to 0.
     */
    private void start(int action, class_243 target, int victim) {
        field_6011.method_12778(DATA_TX, (float) target.field_1352);
        field_6011.method_12778(DATA_TY, (float) target.field_1351);
        field_6011.method_12778(DATA_TZ, (float) target.field_1350);
        field_6011.method_12778(DATA_VICTIM, victim);
        field_6011.method_12778(DATA_ACTION, action);
        field_6011.method_12778(DATA_SERIAL, field_6011.method_12789(DATA_SERIAL) + 1); // re-triggers restarts
    }

    // ------------------------------------------------------------------
    // Sync data
    // ------------------------------------------------------------------

    @Override
    protected void method_5693(class_2945.class_9222 b) {
        // Defaults: no owner, idle, serial 0, no victim, target at the origin.
        b.method_56912(DATA_OWNER, -1)
                .method_56912(DATA_ACTION, IDLE)
                .method_56912(DATA_SERIAL, 0)
                .method_56912(DATA_VICTIM, -1)
                .method_56912(DATA_TX, 0f).method_56912(DATA_TY, 0f).method_56912(DATA_TZ, 0f);
    }

    public int getAction() {
        return field_6011.method_12789(DATA_ACTION);
    }

    private class_243 target() {
        return new class_243(field_6011.method_12789(DATA_TX), field_6011.method_12789(DATA_TY), field_6011.method_12789(DATA_TZ));
    }

    @Nullable
    private class_1657 owner() {
        // Looked up by numeric id in the hand's own world; null when the id is unknown there or
        // does not belong to a player.
        class_1297 e = method_37908().method_8469(field_6011.method_12789(DATA_OWNER));
        return e instanceof class_1657 p ? p : null;
    }

    @Nullable
    private class_1309 victim() {
        // A dead entity counts as no victim, so computePos and serverAction fall back to the
        // stored target or the hold point.
        int id = field_6011.method_12789(DATA_VICTIM);
        if (id < 0) return null;
        class_1297 e = method_37908().method_8469(id);
        return e instanceof class_1309 le && le.method_5805() ? le : null;
    }

    // ------------------------------------------------------------------
    // Positioning - computed every tick on both sides from the owner's pose.
    // ------------------------------------------------------------------

    /** Resting spot: beside the player's shoulder, a step ahead, floating. */
    private class_243 restPos(class_1657 p, float partial) {
        // Forward and right are horizontal and built from yaw alone, so looking up or down does
        // not move the rest spot; the -1.05 below puts the hand 1.05 blocks opposite to right.
        float yaw = p.method_5705(partial) * 0.017453292F;
        class_243 fwd = new class_243(-class_3532.method_15374(yaw), 0, class_3532.method_15362(yaw));
        class_243 right = new class_243(-fwd.field_1350, 0, fwd.field_1352);
        // The base point is 62% of the player's height above the player's interpolated position.
        class_243 base = p.method_30950(partial).method_1031(0, p.method_17682() * 0.62, 0);
        // The bob follows the player's age, so both sides compute the same swing of up to 0.12
        // blocks; with the -0.35 below, the hand rides between 0.47 and 0.23 blocks under the
        // base.
        double bob = Math.sin((p.field_6012 + partial) * 0.12) * 0.12;
        return base.method_1019(right.method_1021(-1.05)).method_1019(fwd.method_1021(0.35)).method_1031(0, bob - 0.35, 0);
    }

    /** Where a grabbed victim hangs while the hand decides what to do with it. */
    private class_243 holdPos(class_1657 p) {
        // 2.6 blocks along the full look vector from the eye and 0.3 lower, so this point follows
        // pitch as well as yaw.
        return p.method_33571().method_1019(p.method_5720().method_1021(2.6)).method_1031(0, -0.3, 0);
    }

    /**
     * Smoothstep on t clamped to 0..1. It gives 0 at 0, 0.5 at 0.5 and 1 at 1, and is flat at both
     * ends; for example, t=0.25 gives 0.0625*2.5 = 0.15625.
     */
    private static double ease(double t) {
        t = class_3532.method_15350(t, 0, 1);
        return t * t * (3 - 2 * t);
    }

    /**
     * Depends only on the owner's pose, actionTick and the synced target and victim, which is why
     * client and server can each compute it.
     */
    private class_243 computePos(class_1657 p) {
        class_243 rest = restPos(p, 1f);
        int a = getAction();
        int t = actionTick;
        class_243 tgt = target();
        return switch (a) {
            case PUNCH -> {
                // The wind-up point is 0.4 blocks behind the rest spot along the look vector.
                class_243 back = rest.method_1020(p.method_5720().method_1021(0.4));
                class_243 hit = tgt.method_1023(0, 0.5, 0); // fist at torso height
                // Ticks 0 to 2 pull back and ticks 3 to 5 move straight toward the hit point; at
                // t=4 the fist is a third of the way there. At PUNCH_HIT the return lerp starts at
                // 0, so the hand sits exactly on the hit point when damage is applied, and it is
                // back at rest at tick 12.
                if (t < 3) yield rest.method_35590(back, ease(t / 3.0));
                if (t < PUNCH_HIT) yield back.method_35590(hit, (t - 3) / 3.0);
                yield hit.method_35590(rest, ease((t - PUNCH_HIT) / 6.0));
            }
            case SLAM -> {
                // The hand rises 3.2 blocks above the target over 8 ticks, then drops on a squared
                // curve (t=10 is 4/9 of the way down). It stays 0.1 below the target for ticks 11
                // to 15 and is back at rest at tick 24.
                class_243 up = tgt.method_1031(0, 3.2, 0);
                if (t < 8) yield rest.method_35590(up, ease(t / 8.0));
                if (t < SLAM_HIT) yield up.method_35590(tgt.method_1031(0, -0.1, 0), Math.pow((t - 8) / 3.0, 2.0));
                if (t < SLAM_HIT + 5) yield tgt.method_1031(0, -0.1, 0);
                yield tgt.method_35590(rest, ease((t - SLAM_HIT - 5) / 8.0));
            }
            case GRAB -> {
                class_1309 v = victim();
                // Grips 0.6 below the victim's mid-height; without a victim it reaches for the
                // stored target and then waits at holdPos.
                class_243 at = v != null ? v.method_19538().method_1031(0, v.method_17682() * 0.5 - 0.6, 0) : tgt;
                if (t < GRAB_REACH) yield rest.method_35590(at, ease(t / (double) GRAB_REACH));
                if (t < GRAB_THROW) yield v != null ? at : holdPos(p);
                // From the throw tick, ease((44-32)/12) reaches 1 exactly at GRAB_LEN, so the hand
                // is back at rest when the action ends.
                yield (v != null ? at : holdPos(p)).method_35590(rest, ease((t - GRAB_THROW) / 12.0));
            }
            default -> rest;
        };
    }

    // ------------------------------------------------------------------
    // Tick
    // ------------------------------------------------------------------

    @Override
    public void method_5773() {
        super.method_5773();

        // A changed serial marks a new action or a finish, and restarts the count at 0; otherwise
        // the count grows by one per tick.
        int serial = field_6011.method_12789(DATA_SERIAL);
        if (serial != lastSerial) {
            lastSerial = serial;
            actionTick = 0;
        } else {
            actionTick++;
        }

        class_1657 p = owner();
        if (p == null) {
            // Only the server removes the hand, and only after its first 5 ticks.
            if (!method_37908().field_9236 && field_6012 > 5) method_31472(); // owner untracked / gone
            return;
        }

        // Position straight from computePos so client and server agree exactly.
        class_243 pos = computePos(p);
        // Y is lowered by 0.5 here; the punch in serverAction adds 0.5 back to get its contact
        // point.
        method_5814(pos.field_1352, pos.field_1351 - 0.5, pos.field_1350);

        // Yaw: face the strike while acting, otherwise track the player's body.
        float yaw = p.method_36454();
        // While acting, the hand faces the target; if the offset's squared measure is 0.25 or
        // less, it keeps the player's yaw instead.
        if (getAction() != IDLE) {
            class_243 d = target().method_1020(method_19538());
            if (d.method_37268() > 0.25) {
                yaw = (float) (class_3532.method_15349(d.field_1350, d.field_1352) * 57.2957763671875) - 90f;
            }
        }
        // Moves the current yaw toward the chosen one with a limit of 30 per tick, rather than
        // snapping to it.
        method_36456(class_3532.method_15388(method_36454(), yaw, 30.0f));

        // The client stops here; damage, carrying victims and removal all happen on the server.
        if (method_37908().field_9236) {
            clientFx();
            return;
        }

        // Any tick with a live owner who holds the bracer resets the counter. The third failing
        // tick in a row removes the hand.
        if (p.method_5805() && SandKingBracerItem.isHolding(p)) {
            idleTicks = 0;
            serverAction(p);
        } else if (++idleTicks > 2) {
            // Bracer gone or owner dead: sand out and discard.
            if (method_37908() instanceof class_3218 sl) {
                sl.method_14199(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                        method_23317(), method_23318() + 0.5, method_23321(), 25, 0.3, 0.3, 0.3, 0.05);
            }
            // The map entry is dropped as well, so the next ensure spawns a new hand.
            HANDS.remove(p.method_5667());
            method_31472();
        }
    }

    /** Timed contact: effects land on the hit frame, the action is cleared when done. */
    private void serverAction(class_1657 p) {
        int a = getAction();
        int t = actionTick;
        if (a == PUNCH) {
            // Exact-tick checks make each hit fire once per action, on the hit frame only.
            if (t == PUNCH_HIT) {
                class_243 c = method_19538().method_1031(0, 0.5, 0);
                // Radius 1.6, 9 damage, knockback 1.1 and lift 0.25; the sound played depends on
                // whether anything took damage.
                int n = hurtAround(p, c, 1.6, 9f, 1.1, 0.25);
                sound(n > 0 ? ModSounds.SK_PUNCH.get() : class_3417.field_14914, 1f, 1.4f);
                if (method_37908() instanceof class_3218 sl) {
                    sl.method_14199(class_2398.field_11205, c.field_1352, c.field_1351, c.field_1350, 10, 0.3, 0.3, 0.3, 0.3);
                }
            }
            // finish bumps the serial, so on the next tick actionTick restarts and computePos
            // returns the rest spot.
            if (t >= PUNCH_LEN) finish();
        } else if (a == SLAM) {
            if (t == SLAM_HIT) {
                class_243 c = target();
                // Wider and weaker than the punch: radius 3.5, 8 damage, knockback 0.8 and more
                // lift.
                hurtAround(p, c, 3.5, 8f, 0.8, 0.55);
                sound(ModSounds.SK_SLAM.get(), 1.2f, 1.25f);
                if (method_37908() instanceof class_3218 sl) {
                    // The block half a block under the target supplies the dust; over air only the
                    // sand and the single burst are spawned.
                    class_2680 below = method_37908().method_8320(class_2338.method_49637(c.field_1352, c.field_1351 - 0.5, c.field_1350));
                    if (!below.method_26215()) {
                        sl.method_14199(new class_2388(class_2398.field_11217, below),
                                c.field_1352, c.field_1351 + 0.1, c.field_1350, 60, 1.6, 0.1, 1.6, 0.25);
                    }
                    sl.method_14199(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                            c.field_1352, c.field_1351 + 0.3, c.field_1350, 40, 2.0, 0.3, 2.0, 0.05);
                    sl.method_14199(class_2398.field_11236, c.field_1352, c.field_1351 + 0.3, c.field_1350, 1, 0, 0, 0, 0);
                }
            }
            if (t >= SLAM_LEN) finish();
        } else if (a == GRAB) {
            class_1309 v = victim();
            // The victim is carried from GRAB_REACH through tick 31; before that the hand is still
            // reaching.
            if (v != null && t >= GRAB_REACH && t < GRAB_THROW) {
                if (!canGrab(v)) { // changed size / turned into a boss
                    // Clearing the victim releases it while the action runs on; computePos then
                    // uses holdPos and the throw is skipped.
                    field_6011.method_12778(DATA_VICTIM, -1);
                    return;
                }
                class_243 h = holdPos(p);
                class_243 cur = v.method_19538();
                // Each held tick moves the victim part of the way so that its centre nears the
                // hold point: 35% on the first tick and 50% after that. Its velocity is set to
                // zero so it hangs there.
                class_243 to = cur.method_35590(h.method_1023(0, v.method_17682() * 0.5, 0), t == GRAB_REACH ? 0.35 : 0.5);
                v.method_5859(to.field_1352, to.field_1351, to.field_1350);
                v.method_18799(class_243.field_1353);
                v.field_6017 = 0f;
                v.field_6037 = true;
                if (t == GRAB_REACH) {
                    // The first held tick also deals 3 damage, credited to the owner.
                    v.method_5643(method_37908().method_48963().method_48802(p), 3f);
                    sound(ModSounds.SK_GRAB.get(), 1f, 1.5f);
                }
            }
            if (t == GRAB_THROW && v != null) {
                // Toss it where the player is looking, with a little lift.
                class_243 look = p.method_5720();
                // Horizontal speed is 2.2 times the look components, and vertical speed is at
                // least 0.35. Looking level gives 0.4; looking down at y=-0.5 gives max(0.35,
                // -0.4) = 0.35.
                v.method_18800(look.field_1352 * 2.2, Math.max(0.35, look.field_1351 * 1.6 + 0.4), look.field_1350 * 2.2);
                v.field_6037 = true;
                // The throw deals another 6 damage.
                v.method_5643(method_37908().method_48963().method_48802(p), 6f);
                sound(ModSounds.SK_WHOOSH.get(), 1f, 1.1f);
            }
            if (t >= GRAB_LEN) finish();
        }
    }

    private void finish() {
        // Clears the action and the victim, and bumps the serial so both sides restart actionTick.
        field_6011.method_12778(DATA_ACTION, IDLE);
        field_6011.method_12778(DATA_VICTIM, -1);
        field_6011.method_12778(DATA_SERIAL, field_6011.method_12789(DATA_SERIAL) + 1);
    }

    /** Damage + knockback + lift around a point. Returns how many were hit. */
    private int hurtAround(class_1657 p, class_243 c, double r, float dmg, double knock, double lift) {
        int n = 0;
        // Candidates are taken from a box around c that reaches r sideways and 0.8r up and down,
        // leaving out the owner and dead entities. Other players are kept only if they pass three
        // checks, one of them made by the owner on that player.
        for (class_1309 e : method_37908().method_8390(class_1309.class,
                new class_238(c, c).method_1009(r, r * 0.8, r),
                e1 -> e1 != p && e1.method_5805()
                && (!(e1 instanceof class_1657 pl) || (!pl.method_7337() && !pl.method_7325() && p.method_7256(pl))))) {
            // A second cut against (r+1) squared: for the slam's r=3.5 the limit is 20.25, or 4.5
            // blocks from c.
            if (e.method_5707(c) > (r + 1) * (r + 1)) continue;
            // Only entities that actually take the damage are counted and pushed.
            if (e.method_5643(method_37908().method_48963().method_48802(p), dmg)) {
                n++;
                // The push points away from c in the horizontal plane. An entity standing right on
                // c (squared length under 0.0001) is pushed along the owner's horizontal look
                // instead. The unit direction times knock is added to the entity's velocity,
                // together with a flat lift.
                class_243 k = e.method_19538().method_1020(c);
                k = new class_243(k.field_1352, 0, k.field_1350);
                if (k.method_1027() < 1.0E-4) k = p.method_5720().method_18805(1, 0, 1);
                k = k.method_1029();
                e.method_18799(e.method_18798().method_1031(k.field_1352 * knock, lift, k.field_1350 * knock));
                e.field_6037 = true;
            }
        }
        return n;
    }

    private void sound(class_3414 s, float vol, float pitch) {
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), s, class_3419.field_15248, vol, pitch);
    }

    // ------------------------------------------------------------------
    // Client effects - a few trailing sand wisps.
    // ------------------------------------------------------------------

    private void clientFx() {
        // About one tick in four spawns a wisp near the hand.
        if (field_5974.method_43048(4) == 0) {
            method_37908().method_8406(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                    method_23322(0.4), method_23318() + 0.2 + field_5974.method_43058() * 0.5,
                    method_23325(0.4), 0, 0, 0);
        }
        // Movement since the previous tick; above a squared length of 0.3 (about 0.55 blocks) two
        // more particles form a streak.
        class_243 v = method_19538().method_1023(field_6014, field_6036, field_5969);
        if (v.method_1027() > 0.3) { // moving fast: streak
            for (int i = 0; i < 2; i++) {
                method_37908().method_8406(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                        method_23322(0.5), method_23318() + field_5974.method_43058() * 0.8,
                        method_23325(0.5), 0, 0, 0);
            }
        }
    }

    // ------------------------------------------------------------------
    // Entity plumbing
    // ------------------------------------------------------------------

    @Override
    public void method_5759(double x, double y, double z, float yr, float xr, int steps) {
        // Ignore server position updates: this entity positions itself every tick.
    }

    @Override
    public void method_5750(double x, double y, double z) {
    }

    @Override
    public class_238 method_5830() {
        return method_5829().method_1014(1.5);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    /**
     * No state is written or read here, so neither the synced action data nor the map entry is
     * kept in saved data.
     */
    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    // GeckoLib ------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar c) {
        // The controller blends over 3 ticks. It plays the forming clip while the entity is
        // younger than 12 ticks, then a fist for punch and slam, an open hand for the first 4 grab
        // ticks and a grip after that, using the client's own actionTick.
        c.add(new AnimationController<>(this, "main", 3, st -> {
            if (field_6012 < 12) return st.setAndContinue(A_FORM);
            return st.setAndContinue(switch (getAction()) {
                case PUNCH, SLAM -> A_FIST;
                case GRAB -> actionTick < 4 ? A_OPEN : A_GRAB;
                default -> A_IDLE;
            });
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /** Minimal ray pick of living entities, stopping at the first block hit. */
    static final class ProjectileUtilLite {
        @Nullable
        static class_3966 entityOnRay(class_1657 p, class_243 from, class_243 to) {
            // The search box covers the segment grown by 1 block. Each candidate's own box is
            // grown by 0.4, and a box that already contains the start point counts as a hit at
            // distance 0.
            class_238 box = new class_238(from, to).method_1014(1.0);
            class_1297 best = null;
            double bestD = Double.MAX_VALUE;
            class_243 bestHit = null;
            // Stop at terrain so the crosshair entity is the visible one.
            class_3965 wall = p.method_37908().method_17742(new class_3959(from, to,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, p));
            // Squared distance limit: to the end of the segment when no block is hit, otherwise to
            // the block hit point, so entities behind terrain are skipped.
            double maxD = wall.method_17783() == class_239.class_240.field_1333
                    ? from.method_1025(to) : from.method_1025(wall.method_17784());
            for (class_1297 e : p.method_37908().method_8333(p, box,
                    e1 -> e1 instanceof class_1309 && e1.method_5805() && e1.method_5863()
                    && !(e1 instanceof BracerHandEntity))) {
                class_238 bb = e.method_5829().method_1014(0.4);
                var hit = bb.method_992(from, to);
                if (hit.isPresent() || bb.method_1006(from)) {
                    class_243 h = hit.orElse(from);
                    double d = from.method_1025(h);
                    // Keeps the nearest hit; on a tie the first one found stays.
                    if (d < bestD && d <= maxD) {
                        bestD = d;
                        best = e;
                        bestHit = h;
                    }
                }
            }
            // The hit location is where the ray enters the grown box, or the start point when the
            // start lies inside it.
            return best == null ? null : new class_3966(best, bestHit);
        }
    }
}
