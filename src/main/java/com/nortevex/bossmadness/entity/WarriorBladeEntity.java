/*
 * Runs a thrown blade as a three-mode state machine. The mode, the owner's entity id and a spear
 * flag are kept in tracked data, so the client can choose trail particles by mode. On the server,
 * FLYING adds gravity, hurts victims along its swept box and raycasts the block path ahead. On a
 * block hit it snaps to the hit point, switches to STUCK and deals an impact burst; after 100
 * flying ticks it also sticks. STUCK waits STUCK_TICKS before switching to RETURNING. RETURNING
 * steers to a point above and behind the warrior and calls returnBlade on arrival or timeout.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Warrior's thrown blade: in {@link #FLYING} it falls along its velocity and
 * hurts what it passes, sticks where it hits a block ({@link #STUCK}), waits, and
 * in {@link #RETURNING} flies back to a point above and behind its owner.
 */
public class WarriorBladeEntity extends class_1297 implements GeoEntity {

    /**
     * These values are stored in DATA_MODE. setMode resets modeTicks whenever the mode changes.
     */
    public static final int FLYING = 0;
    public static final int STUCK = 1;
    public static final int RETURNING = 2;

    /** Ticks before a stuck blade recalls itself. */
    public static final int STUCK_TICKS = 120;

    /**
     * Holds the warrior's numeric entity id, or -1 for none. It is resolved again on every server
     * tick.
     */
    private static final class_2940<Integer> DATA_OWNER =
            class_2945.method_12791(WarriorBladeEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_SPEAR =
            class_2945.method_12791(WarriorBladeEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_MODE =
            class_2945.method_12791(WarriorBladeEntity.class, class_2943.field_13327);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.warrior_blade.idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /** Ticks in the current mode. */
    private int modeTicks;

    public WarriorBladeEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        // noClip is set because blocks are found by an explicit raycast in the tick, and the blade
        // moves by setting its position.
        this.field_5960 = true;
    }

    public WarriorBladeEntity(class_1937 level, WarriorEntity owner, boolean spear) {
        this(ModEntities.WARRIOR_BLADE.get(), level);
        this.field_6011.method_12778(DATA_OWNER, owner.method_5628());
        this.field_6011.method_12778(DATA_SPEAR, spear);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // These defaults are also what a blade constructed without an owner starts with.
        builder.method_56912(DATA_OWNER, -1);
        builder.method_56912(DATA_SPEAR, false);
        builder.method_56912(DATA_MODE, FLYING);
    }

    public boolean isSpear() {
        return this.field_6011.method_12789(DATA_SPEAR);
    }

    public int getMode() {
        return this.field_6011.method_12789(DATA_MODE);
    }

    /**
     * Called only on the server. The client learns the new mode through tracked data, but its own
     * modeTicks is never reset.
     */
    private void setMode(int mode) {
        this.field_6011.method_12778(DATA_MODE, mode);
        this.modeTicks = 0;
    }

    @Nullable
    private WarriorEntity owner() {
        // Returns null if the id is missing or belongs to something other than a warrior. Liveness
        // is checked by the callers.
        class_1297 e = this.method_37908().method_8469(this.field_6011.method_12789(DATA_OWNER));
        return e instanceof WarriorEntity warrior ? warrior : null;
    }

    private void orientTo(class_243 v) {
        // Near-zero vectors keep the last orientation rather than producing an arbitrary angle.
        if (v.method_1027() < 1.0e-6) return;
        // The yaw is atan2(x, z) and the pitch is atan2(y, horizontal length), both in degrees.
        // For example, v = (0, −1, 1) gives a yaw of 0 and a pitch of −45.
        this.method_36456((float) (class_3532.method_15349(v.field_1352, v.field_1350) * 57.2957763671875));
        this.method_36457((float) (class_3532.method_15349(v.field_1351, v.method_37267()) * 57.2957763671875));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Incremented before the mode logic, so the first tick in a new mode sees 1.
        this.modeTicks++;
        int mode = this.getMode();

        if (this.method_37908().field_9236) {
            if (mode == FLYING) {
                this.method_37908().method_8406(class_2398.field_11205, this.method_23317(), this.method_23318(),
                        this.method_23321(), 0.0, 0.0, 0.0);
            } else if (mode == RETURNING) {
                this.method_37908().method_8406(class_2398.field_27783, this.method_23317(), this.method_23318(),
                        this.method_23321(), 0.0, 0.0, 0.0);
            }
            return;
        }

        WarriorEntity warrior = this.owner();
        if (mode == FLYING) {
            // Gravity of 0.04 per tick with no drag, so the throw arcs downward.
            class_243 v = this.method_18798().method_1031(0.0, -0.04, 0.0);
            this.method_18799(v);
            this.orientTo(v);
            class_243 next = this.method_19538().method_1019(v);
            // Victims are searched in the current box stretched by this tick's velocity and grown
            // by 0.4, and each is hurt for 15 with the BLOCK guard.
            for (class_1309 victim : this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_18804(v).method_1014(0.4), BossHelper::isValidVictim)) {
                BossHelper.hurt(victim, this.method_48923().method_48800(this, warrior), 15.0F,
                        BossHelper.Guard.BLOCK);
            }
            // Traces from the current position to the next one against block collision shapes,
            // ignoring fluids.
            class_3965 blockHit = this.method_37908().method_17742(new class_3959(this.method_19538(), next,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (blockHit.method_17783() != class_239.class_240.field_1333) {
                // Snaps to the exact hit point and zeroes velocity, so the stuck blade stays
                // still.
                this.method_5814(blockHit.method_17784().field_1352, blockHit.method_17784().field_1351,
                        blockHit.method_17784().field_1350);
                this.method_18799(class_243.field_1353);
                this.setMode(STUCK);
                class_2680 state = this.method_37908().method_8320(blockHit.method_17777());
                // Air states are skipped, because they have no block particles to show.
                if (this.method_37908() instanceof class_3218 sl && !state.method_26215()) {
                    sl.method_14199(new class_2388(class_2398.field_11217, state),
                            this.method_23317(), this.method_23318(), this.method_23321(), 20, 0.3, 0.2, 0.3, 0.15);
                }
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15104, class_3419.field_15251, 1.5F, 0.6F);
                // The landing burst hits everything within 1.6 of the blade's box for 8, using the
                // PIERCE guard.
                for (class_1309 victim : this.method_37908().method_8390(class_1309.class,
                        this.method_5829().method_1014(1.6), BossHelper::isValidVictim)) {
                    BossHelper.hurt(victim, this.method_48923().method_48800(this, warrior), 8.0F,
                            BossHelper.Guard.PIERCE);
                }
                // Returning here skips the move to the next position planned for this tick.
                return;
            }
            this.method_5814(next.field_1352, next.field_1351, next.field_1350);
            // A blade that never hits a block sticks in mid-air after 100 flying ticks.
            if (this.modeTicks > 100) this.setMode(STUCK); // flight timed out
        } else if (mode == STUCK) {
            // Recall happens on the 121st stuck tick. If the owner is gone or dead at that point,
            // the blade is discarded instead.
            if (this.modeTicks > STUCK_TICKS) {
                if (warrior == null || !warrior.method_5805()) {
                    this.method_31472();
                    return;
                }
                this.setMode(RETURNING);
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14698, class_3419.field_15251, 1.5F, 0.6F);
            }
        } else { // RETURNING
            // The owner is checked on every returning tick, so the blade disappears as soon as the
            // warrior dies or unloads.
            if (warrior == null || !warrior.method_5805()) {
                this.method_31472();
                return;
            }
            // The target is 3.4 above the warrior's feet and 0.8 opposite its facing. With a yaw
            // of 0, the facing vector is (0, 0, 1), so the point sits 0.8 toward −z.
            class_243 back = warrior.method_19538().method_1031(0, 3.4, 0)
                    .method_1019(class_243.method_1030(0.0F, warrior.method_36454()).method_1021(-0.8));
            class_243 toBack = back.method_1020(this.method_19538());
            double len = toBack.method_1033();
            // Either the blade arrives within 1.2 blocks, or it gives up after more than
            // STUCK_TICKS returning ticks.
            if (len < 1.2 || this.modeTicks > STUCK_TICKS) {
                warrior.returnBlade();
                this.method_31472();
                return;
            }
            // The length is at least 1.2 here, so the step is always exactly 1.1 blocks toward the
            // target.
            class_243 v = toBack.method_1021(Math.min(1.1, len) / len);
            this.method_18799(v);
            // The blade is oriented along the reverse of its motion while returning.
            this.orientTo(v.method_1021(-1.0));
            this.method_5814(this.method_23317() + v.field_1352, this.method_23318() + v.field_1351,
                    this.method_23321() + v.field_1350);
        }
    }

    @Override
    public class_238 method_5830() {
        // The visibility box is grown by 3 on every side, which keeps the blade from being culled
        // when its own small box leaves view.
        return this.method_5829().method_1014(3.0);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    /**
     * Nothing is saved. A reloaded blade starts from the tracked-data defaults: FLYING, no owner
     * and not a spear.
     */
    @Override
    protected void method_5749(class_2487 tag) {}

    @Override
    protected void method_5652(class_2487 tag) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 0, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
