/*
 * Drives one hand through a phase machine held in phase and phaseTick: FLY toward the target, then
 * CARRY and SLAM in GRASP mode or HOLD in DEVOUR mode, and finally RETURN, where the owner is told
 * through armReturned before the hand is removed. Owner and victim are kept as UUIDs and looked up
 * again every tick, so an owner that can't be resolved removes the hand and a victim that can't be
 * resolved forces RETURN. DATA_OWNER and DATA_CLOSED are the synced values; DATA_CLOSED picks the
 * animation. setPhase is the only place phaseTick is reset, so each phase's timeout counts from
 * that phase's own start.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A hand sent out by a ThousandEyedEntity. It flies at its target and closes around it on contact:
 *  • GRASP mode → it lifts the victim above the owner, then slams it into the ground.
 *  • DEVOUR mode → it holds the victim at the owner's devour point while the owner devours it.
 * Afterwards it flies back to the owner's shoulder. GeckoLib grasp_open while open, grasp_closed while holding a victim.
 */
public class GraspHandEntity extends class_1297 implements GeoEntity {
    /**
     * Values for mode, set only by the owner-taking constructor; in FLY any value other than
     * DEVOUR leads to CARRY.
     */
    public static final int GRASP = 0;
    public static final int DEVOUR = 1;

    /**
     * Values for phase; RETURN is also the switch default, so an unknown phase heads home.
     */
    private static final int FLY = 0;

    private static final int CARRY = 1;

    private static final int SLAM = 2;

    private static final int HOLD = 3;

    private static final int RETURN = 4;

    /**
     * Synced numeric id of the owner, -1 until the owner-taking constructor sets it; ownerClient
     * resolves it with method_8469 rather than the UUID lookup that owner uses.
     */
    private static final class_2940<Integer> DATA_OWNER = class_2945.method_12791(GraspHandEntity.class, class_2943.field_13327);

    /**
     * True from contact until release or loss of the victim.
     */
    private static final class_2940<Boolean> DATA_CLOSED = class_2945.method_12791(GraspHandEntity.class, class_2943.field_13323);

    private static final RawAnimation A_OPEN = RawAnimation.begin().thenLoop("animation.shadow_hand.grasp_open");

    private static final RawAnimation A_CLOSED = RawAnimation.begin().thenPlayAndHold("animation.shadow_hand.grasp_closed");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Nullable
    private UUID ownerId;

    @Nullable
    private UUID targetId;

    @Nullable
    private UUID victimId;

    private int mode;

    private int phase = FLY;

    /**
     * Incremented before the switch runs, so the first tick of a phase entered on an earlier tick
     * sees 1; a RETURN forced by losing the victim runs its first tick at 0.
     */
    private int phaseTick;

    /**
     * Used only by the SLAM hit; the contact hit in FLY is a fixed 3.0.
     */
    private float damage;

    /**
     * Grows by the full speed each FLY tick even when the step was shorter, so reach is nominal:
     * at 1.25 in DEVOUR mode it passes 22 after 18 ticks (22.5).
     */
    private double flown;

    public GraspHandEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        field_5960 = true;
        field_5985 = true;
    }

    public GraspHandEntity(class_1937 level, ThousandEyedEntity owner, class_1309 target, int mode, float damage) {
        this(ModEntities.GRASP_HAND.get(), level);
        this.ownerId = owner.method_5667();
        this.targetId = target.method_5667();
        this.mode = mode;
        this.damage = damage;
        this.field_6011.method_12778(DATA_OWNER, owner.method_5628());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_OWNER, -1);
        builder.method_56912(DATA_CLOSED, false);
    }

    @Nullable
    public ThousandEyedEntity ownerClient() {
        // Returns null when the id finds nothing or a non-ThousandEyedEntity; unlike owner it
        // needs neither a class_3218 level nor method_5805.
        return this.method_37908().method_8469(this.field_6011.method_12789(DATA_OWNER)) instanceof ThousandEyedEntity te ? te : null;
    }

    public boolean isClosed() {
        return this.field_6011.method_12789(DATA_CLOSED);
    }

    public void release() {
        this.victimId = null;
        this.field_6011.method_12778(DATA_CLOSED, false);
        this.setPhase(RETURN);
    }

    private void setPhase(int p) {
        this.phase = p;
        this.phaseTick = 0;
    }

    @Nullable
    private ThousandEyedEntity owner() {
        // Any case that fails here yields null, which makes method_5773 remove the hand.
        if (this.ownerId != null && this.method_37908() instanceof class_3218 sl) {
            return sl.method_14190(this.ownerId) instanceof ThousandEyedEntity te && te.method_5805() ? te : null;
        } else {
            return null;
        }
    }

    @Nullable
    private class_1309 living(@Nullable UUID id) {
        if (id != null && this.method_37908() instanceof class_3218 sl) {
            // A victim that stops passing BossHelper.isValidVictim is treated the same as one that
            // no longer exists.
            return sl.method_14190(id) instanceof class_1309 le && BossHelper.isValidVictim(le) ? le : null;
        } else {
            return null;
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            if (this.field_6012 % 2 == 0) {
                this.method_37908().method_8406(class_2398.field_11251, this.method_23317(), this.method_23318(), this.method_23321(), 0.0, 0.01, 0.0);
            }
        } else {
            ThousandEyedEntity owner = this.owner();
            // 260 is a hard cap above every phase timeout, ending the hand even if a phase never
            // finishes.
            if (owner == null || this.field_6012 > 260) {
                this.method_31472();
            } else {
                this.phaseTick++;
                // Looked up once per tick, before the switch; every phase uses this same
                // reference.
                class_1309 victim = this.living(this.victimId);
                // Runs only when a victim was held and now fails lookup; the hand opens, and
                // victim stays null for the switch below.
                if (this.victimId != null && victim == null) {
                    this.victimId = null;
                    this.field_6011.method_12778(DATA_CLOSED, false);
                    if (this.phase != RETURN) {
                        this.setPhase(RETURN);
                    }
                }
                switch(this.phase) {
                    case FLY:
                        class_1309 target = this.living(this.targetId);
                        // Aim at the target's mid-height; with no target the aim is one current
                        // velocity ahead, so the hand carries on in its current direction.
                        class_243 aim = target != null ? target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0) : this.method_19538().method_1019(this.method_18798());
                        class_243 delta = aim.method_1020(this.method_19538());
                        double speed = this.mode == DEVOUR ? 1.25 : 1.05;
                        // Clamps the step to speed: a 3.0-long delta at speed 1.05 becomes a 1.05
                        // step, while a 0.5 delta is taken whole.
                        class_243 step = delta.method_1033() > speed ? delta.method_1029().method_1021(speed) : delta;
                        // After 10 phase ticks homing stops and the hand keeps its current heading
                        // at full speed, provided its squared velocity is above 0.01.
                        if (this.phaseTick > 10 && this.method_18798().method_1027() > 0.01) {
                            step = this.method_18798().method_1029().method_1021(speed);
                        }
                        this.move(step);
                        this.flown += speed;
                        // Contact is tested after this tick's move, within 1.4 of the target's
                        // mid-height point.
                        if (target != null && target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0).method_1022(this.method_19538()) < 1.4) {
                            this.victimId = target.method_5667();
                            this.field_6011.method_12778(DATA_CLOSED, true);
                            // The grab goes ahead whether or not this hit lands.
                            BossHelper.hurt(target, this.method_48923().method_48812(owner), 3.0F, BossHelper.Guard.PIERCE);
                            this.sound(ModSounds.TE_IMPACT.get(), 1.2F, 1.3F);
                            if (this.mode == DEVOUR) {
                                owner.devourCaught(target);
                                this.setPhase(HOLD);
                            } else {
                                this.setPhase(CARRY);
                            }
                        } else if (this.flown > 22.0 || this.phaseTick > 30) {
                            this.setPhase(RETURN);
                        }
                        break;
                    case CARRY:
                        // Carry point: 3 blocks along the vector built from the owner's
                        // method_36454, raised 2.5 above the owner's method_17682.
                        class_243 up = owner.method_19538().method_1019(class_243.method_1030(0.0F, owner.method_36454()).method_1021(3.0)).method_1031(0.0, owner.method_17682() + 2.5, 0.0);
                        this.moveTo(up, 0.8);
                        if (victim != null) {
                            this.pin(victim);
                        }
                        // SLAM starts on arrival within 0.4 of the carry point or after 26 ticks.
                        if (this.phaseTick > 26 || this.method_19538().method_1022(up) < 0.4) {
                            this.setPhase(SLAM);
                            this.sound(ModSounds.TE_SWOOSH.get(), 1.5F, 0.5F);
                        }
                        break;
                    case SLAM:
                        // Ground is found again below the hand every tick, so the target point
                        // follows the terrain beneath it.
                        double groundY = BossHelper.groundBelow(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), 24, this.method_23318() - 6.0);
                        class_243 down = new class_243(this.method_23317(), groundY + 0.6, this.method_23321());
                        this.moveTo(down, 1.4);
                        if (victim != null) {
                            this.pin(victim);
                        }
                        // Impact comes within 0.9 of ground or after 12 ticks; release switches to
                        // RETURN, so the hit, sounds and particles run once.
                        if (this.method_23318() - groundY < 0.9 || this.phaseTick > 12) {
                            // Only when hurt returns true does the victim get the upward 0.3 and
                            // field_6037.
                            if (victim != null && BossHelper.hurt(victim, this.method_48923().method_48812(owner), this.damage, BossHelper.Guard.PIERCE)) {
                                victim.method_18800(0.0, 0.3, 0.0);
                                victim.field_6037 = true;
                            }
                            this.sound(ModSounds.TE_IMPACT.get(), 1.0F, 0.6F);
                            this.sound(ModSounds.TE_IMPACT.get(), 1.5F, 0.6F);
                            if (this.method_37908() instanceof class_3218 esl) {
                                esl.method_14199(class_2398.field_11236, this.method_23317(), groundY + 0.3, this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                                esl.method_14199(class_2398.field_11233, this.method_23317(), groundY + 0.3, this.method_23321(), 30, 1.0, 0.2, 1.0, 0.1);
                            }
                            this.release();
                        }
                        break;
                    case HOLD:
                        this.moveTo(owner.devourPoint(), 0.6);
                        if (victim != null) {
                            this.pin(victim);
                            victim.method_6092(new class_1293(class_1294.field_5909, 5, 6, false, false, false));
                        }
                        // For the first 4 ticks the hold continues whatever the owner's state.
                        // After that, any state other than DEVOUR_HOLD lets go.
                        if (owner.getState() != ThousandEyedEntity.DEVOUR_HOLD && this.phaseTick > 4) {
                            this.release();
                        }
                        break;
                    case RETURN:
                    default:
                        class_243 home = owner.shoulderPos();
                        this.moveTo(home, 1.3);
                        // Arrival within 1.5 and a 60-tick timeout both call armReturned, so the
                        // owner is notified even if the hand never reaches the shoulder.
                        if (this.method_19538().method_1022(home) < 1.5 || this.phaseTick > 60) {
                            owner.armReturned();
                            this.method_31472();
                        }
                }
            }
        }
    }

    /**
     * Records step with method_18799 and adds it to the position through method_5814.
     */
    private void move(class_243 step) {
        this.method_18799(step);
        this.method_5814(this.method_23317() + step.field_1352, this.method_23318() + step.field_1351, this.method_23321() + step.field_1350);
        // Yaw changes only for steps longer than 0.01 (squared length above 1.0E-4), so a resting
        // hand keeps its last facing; the angle is scaled from radians to degrees and offset by
        // 90.
        if (step.method_37268() > 1.0E-4) {
            this.method_36456((float) (class_3532.method_15349(step.field_1350, step.field_1352) * 57.2957763671875) - 90.0F);
        }
    }

    /**
     * Same clamp as FLY: a 5-block gap at speed 1.3 gives a 1.3 step, and a 0.8 gap is closed in
     * one step.
     */
    private void moveTo(class_243 point, double speed) {
        class_243 delta = point.method_1020(this.method_19538());
        this.move(delta.method_1033() > speed ? delta.method_1029().method_1021(speed) : delta);
    }

    /**
     * Pulls the victim toward a point 0.55 of its height below the hand, at 0.6 of the gap per
     * call; a 2-block gap gives a 1.2 velocity.
     */
    private void pin(class_1309 victim) {
        class_243 at = this.method_19538().method_1023(0.0, victim.method_17682() * 0.55, 0.0);
        class_243 delta = at.method_1020(victim.method_19538());
        victim.method_18799(delta.method_1021(0.6));
        victim.field_6037 = true;
        victim.field_6017 = 0.0F;
    }

    private void sound(class_3414 sound, float volume, float pitch) {
        // For sounds in the bossmadness namespace the pitch argument is replaced with 0.92 plus
        // 0.16 times a random value; other sounds keep the given pitch.
        if ("bossmadness".equals(sound.method_14833().method_12836())) {
            pitch = 0.92F + this.field_5974.method_43057() * 0.16F;
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), sound, class_3419.field_15251, volume, pitch);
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

    protected void method_5749(class_2487 tag) {
    }

    protected void method_5652(class_2487 tag) {
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // Switches between the looping open clip and the held closed clip as DATA_CLOSED changes,
        // with a 2-tick transition.
        registrar.add(new AnimationController(this, "main", 2, state -> state.setAndContinue(this.isClosed() ? A_CLOSED : A_OPEN)));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
