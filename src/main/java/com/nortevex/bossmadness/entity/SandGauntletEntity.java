/*
 * A hand of the Sand King, steered by its owner through move and snapTo, which only store a goal
 * position, speed and yaw. The server tick moves the hand toward that goal by at most speed per
 * tick, eases its yaw by up to 18 degrees, and discards the hand once the owner UUID no longer
 * resolves to a SandKingEntity that is still present. The left/right side, pose id, phase-2 flag
 * and hidden flag are synced data. The pose picks the animation, the hidden flag suppresses client
 * particles, and the phase-2 flag adds an extra particle.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One of the Sand King's hands, left or right. Each gauntlet syncs a pose id, a
 * phase-2 flag and a hidden flag; its position and yaw are steered via
 * {@link #move}/{@link #snapTo}. It discards itself once its owner is gone.
 */
public class SandGauntletEntity extends class_1297 implements GeoEntity {

    // pose ids, each mapped to an animation in registerControllers
    public static final int P_IDLE = 0;
    public static final int P_FIST = 1;
    public static final int P_OPEN = 2;
    public static final int P_GRAB = 3;
    public static final int P_SLAM = 4;
    public static final int P_PUNCH = 5;
    public static final int P_CLAP = 6;
    public static final int P_CRUMBLE = 7;
    public static final int P_FORM = 8;

    /**
     * Set once by the owner constructor and read through isLeft.
     */
    private static final class_2940<Boolean> DATA_LEFT =
            class_2945.method_12791(SandGauntletEntity.class, class_2943.field_13323);
    /**
     * Starts at P_FORM, so a new hand plays its form animation before falling into idle.
     */
    private static final class_2940<Integer> DATA_POSE =
            class_2945.method_12791(SandGauntletEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_P2 =
            class_2945.method_12791(SandGauntletEntity.class, class_2943.field_13323);
    /**
     * When true, clientFx is skipped; rendering is not affected here.
     */
    private static final class_2940<Boolean> DATA_HIDDEN =
            class_2945.method_12791(SandGauntletEntity.class, class_2943.field_13323);

    private static final String P = "animation.sand_gauntlet.";
    private static final RawAnimation A_IDLE = RawAnimation.begin().thenLoop(P + "idle");
    private static final RawAnimation A_FIST = RawAnimation.begin().thenLoop(P + "fist");
    private static final RawAnimation A_OPEN = RawAnimation.begin().thenLoop(P + "open");
    private static final RawAnimation A_GRAB = RawAnimation.begin().thenLoop(P + "grab");
    private static final RawAnimation A_SLAM = RawAnimation.begin().thenPlayAndHold(P + "slam");
    private static final RawAnimation A_PUNCH = RawAnimation.begin().thenPlayAndHold(P + "punch");
    private static final RawAnimation A_CLAP = RawAnimation.begin().thenLoop(P + "clap");
    private static final RawAnimation A_CRUMBLE = RawAnimation.begin().thenPlayAndHold(P + "crumble");
    /** Plays the form animation once, then loops idle. */
    private static final RawAnimation A_FORM =
            RawAnimation.begin().thenPlay(P + "form").thenLoop(P + "idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Only the owner constructor fills this. Both tag methods below are empty, so an instance made
     * with the type-and-level constructor has no owner and is discarded on its first server tick.
     */
    private @Nullable UUID ownerId;
    // movement target, stepped toward each server tick while the owner is present
    private @Nullable class_243 goal;
    /**
     * Upper bound on blocks moved per server tick toward goal. It is replaced on each move call
     * and kept by snapTo.
     */
    private double speed = 0.5;
    /**
     * Target yaw that the server tick eases toward by at most 18 degrees per tick.
     */
    private float goalYaw;

    public SandGauntletEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.field_5985 = true;
    }

    public SandGauntletEntity(class_1937 level, SandKingEntity owner, boolean left) {
        this(ModEntities.SAND_GAUNTLET.get(), level);
        this.ownerId = owner.method_5667();
        this.field_6011.method_12778(DATA_LEFT, left);
    }

    @Override
    protected void method_5693(class_2945.class_9222 b) {
        b.method_56912(DATA_LEFT, false);
        b.method_56912(DATA_POSE, P_FORM);
        b.method_56912(DATA_P2, false);
        b.method_56912(DATA_HIDDEN, false);
    }

    public boolean isLeft() {
        return this.field_6011.method_12789(DATA_LEFT);
    }

    public int getPoseId() {
        return this.field_6011.method_12789(DATA_POSE);
    }

    /**
     * Writes only when the id differs, so owners can call it every tick without rewriting the
     * synced value. The two setters below follow the same rule.
     */
    public void setPoseId(int id) {
        if (this.getPoseId() != id) {
            this.field_6011.method_12778(DATA_POSE, id);
        }
    }

    public boolean isPhase2() {
        return this.field_6011.method_12789(DATA_P2);
    }

    public void setPhase2(boolean b) {
        if (this.isPhase2() != b) {
            this.field_6011.method_12778(DATA_P2, b);
        }
    }

    public boolean isHidden() {
        return this.field_6011.method_12789(DATA_HIDDEN);
    }

    public void setHidden(boolean b) {
        if (this.isHidden() != b) {
            this.field_6011.method_12778(DATA_HIDDEN, b);
        }
    }

    /** Steer toward a position at a speed, easing toward the given yaw. */
    public void move(class_243 to, double speed, float yaw) {
        // Only records the request. The actual motion happens over later server ticks in
        // method_5773, and the goal stays set after it is reached.
        this.goal = to;
        this.speed = speed;
        this.goalYaw = yaw;
    }

    /**
     * The goal and goalYaw are set to the snapped values so the next server tick does not pull the
     * hand back toward an older goal or ease it toward an older yaw. field_5982 gets the same yaw
     * as well.
     */
    public void snapTo(class_243 pos, float yaw) {
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        this.goal = pos;
        this.method_36456(yaw);
        this.field_5982 = yaw;
        this.goalYaw = yaw;
    }

    /** Centre of the bounding box. */
    public class_243 center() {
        return this.method_19538().method_1031(0, this.method_17682() * 0.5, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client only draws effects and returns before the owner check, so only the server
        // decides when the hand is discarded.
        if (this.method_37908().field_9236) {
            if (!this.isHidden()) {
                this.clientFx();
            }
            return;
        }
        // The lookup runs only on a server level. A null id, an unloaded owner, another entity
        // type or a removed owner all fail the check below.
        var owner = this.ownerId != null && this.method_37908() instanceof class_3218 sl
                ? sl.method_14190(this.ownerId) : null;
        if (!(owner instanceof SandKingEntity) || owner.method_31481()) {
            this.method_31472();
            return;
        }
        // steer toward the goal at a capped speed
        if (this.goal != null) {
            // Example with speed 0.5: a goal 3 blocks away gives a 0.5-block step along the
            // direction, and with 0.3 left the step is the remaining 0.3, so it lands exactly. At
            // the goal the length is 0 and the first branch is taken, which avoids dividing by
            // zero.
            class_243 toGoal = this.goal.method_1020(this.method_19538());
            double len = toGoal.method_1033();
            class_243 step = len <= this.speed ? toGoal : toGoal.method_1021(this.speed / len);
            // Velocity is set to the same step that is then applied to the position directly.
            this.method_18799(step);
            this.method_5814(this.method_23317() + step.field_1352, this.method_23318() + step.field_1351, this.method_23321() + step.field_1350);
        }
        this.method_36456(class_3532.method_15388(this.method_36454(), this.goalYaw, 18f));
    }

    private void clientFx() {
        // On about one tick in three, a sand particle appears near the base of the box.
        if (this.field_5974.method_43048(3) == 0) {
            this.method_37908().method_8406(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                    this.method_23322(0.6), this.method_23318() + 0.2 + this.field_5974.method_43058() * 0.6, this.method_23325(0.6),
                    0, 0, 0);
        }
        // Phase 2 adds a slowly rising particle on about one tick in four.
        if (this.isPhase2() && this.field_5974.method_43048(4) == 0) {
            this.method_37908().method_8406(class_2398.field_29644, this.method_23322(0.8),
                    this.method_23318() + this.field_5974.method_43058() * 1.4, this.method_23325(0.8), 0, 0.02, 0);
        }
        // Displacement since the previous tick's position. A squared length above 0.4, which is
        // faster than about 0.63 blocks per tick, sheds three sand particles drifting opposite to
        // the motion. At 0.5 per tick (0.25 squared) nothing trails; at 0.8 (0.64) it does.
        class_243 vel = this.method_19538().method_1023(this.field_6014, this.field_6036, this.field_5969);
        if (vel.method_1027() > 0.4) {
            for (int i = 0; i < 3; i++) {
                this.method_37908().method_8406(new class_2388(class_2398.field_11206, class_2246.field_10102.method_9564()),
                        this.method_23322(0.7), this.method_23318() + this.field_5974.method_43058() * 1.2, this.method_23325(0.7),
                        -vel.field_1352 * 0.1, -vel.field_1351 * 0.1, -vel.field_1350 * 0.1);
            }
        }
    }

    @Override
    public class_238 method_5830() {
        return this.method_5829().method_1014(2.0);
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
     * No state is read from or written to the tag; the side, pose and owner are never stored.
     */
    @Override
    protected void method_5749(class_2487 tag) {}

    @Override
    protected void method_5652(class_2487 tag) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Each pose id maps to its animation with a 3-tick transition. Slam, punch and crumble
        // hold their last frame, the others loop, and P_IDLE or any unknown id falls to the
        // default idle.
        controllers.add(new AnimationController<>(this, "main", 3, state -> state.setAndContinue(switch (this.getPoseId()) {
            case P_FIST -> A_FIST;
            case P_OPEN -> A_OPEN;
            case P_GRAB -> A_GRAB;
            case P_SLAM -> A_SLAM;
            case P_PUNCH -> A_PUNCH;
            case P_CLAP -> A_CLAP;
            case P_CRUMBLE -> A_CRUMBLE;
            case P_FORM -> A_FORM;
            default -> A_IDLE;
        })));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
