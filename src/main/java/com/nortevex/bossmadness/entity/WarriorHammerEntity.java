/*
 * Drives a thrown hammer on the server tick. Until it is recalled it moves by its own velocity
 * each tick, sweeping ahead for living targets and ray-casting for blocks, and it freezes on the
 * first accepted hit, on a block, or at 18 blocks from the owner's hand. recall() switches it into
 * a return phase that homes on the owner's handPos, drags any hooked target, and calls
 * hammerReturned() on arrival or once its life runs out. The owner is stored as an entity id in
 * synced data, so clients can resolve it too, while the hooked target is a server-side id only. On
 * the client the tick does nothing but spawn trail particles.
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
 * Warrior's thrown hammer: flies until it strikes a foe (hooking it) or a block; once recalled it
 * flies back to the Warrior's hand, dragging the hooked foe until it is within 3.5 blocks of him.
 */
public class WarriorHammerEntity extends class_1297 implements GeoEntity {

    /**
     * Owner entity id, synced to clients. It stays -1 unless the owner constructor sets it, so a
     * hammer built with only a type and level has no owner and removes itself on its first server
     * tick.
     */
    private static final class_2940<Integer> DATA_OWNER =
            class_2945.method_12791(WarriorHammerEntity.class, class_2943.field_13327);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.warrior_hammer.idle");
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Set by recall(). Once true, the flight and hit logic below is skipped for the rest of the
     * hammer's life.
     */
    private boolean returning;
    /**
     * Frozen in place with zero velocity. Only recall() clears it.
     */
    private boolean stuck;
    /**
     * Entity id of the struck target, or -1. It is cleared once the target has been pulled within
     * range.
     */
    private int hookedId = -1;
    /**
     * Counts every server tick since spawn, not just the return, so a hammer left stuck for 150
     * ticks is handed back on its first returning tick.
     */
    private int life;

    public WarriorHammerEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.field_5985 = true;
    }

    public WarriorHammerEntity(class_1937 level, WarriorEntity owner) {
        this(ModEntities.WARRIOR_HAMMER.get(), level);
        this.field_6011.method_12778(DATA_OWNER, owner.method_5628());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_OWNER, -1);
    }

    /**
     * Resolves the synced id in the current level on each call. It yields null if the id is unset
     * or does not name a WarriorEntity.
     */
    public @Nullable WarriorEntity owner() {
        class_1297 e = method_37908().method_8469(this.field_6011.method_12789(DATA_OWNER));
        return e instanceof WarriorEntity w ? w : null;
    }

    public void recall() {
        this.returning = true;
        this.stuck = false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        WarriorEntity owner = owner();
        if (this.method_37908().field_9236) {
            if (this.field_6012 % 2 == 0) {
                method_37908().method_8406(class_2398.field_11251,
                        this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 0, 0, 0);
            }
            return;
        }
        // Without a living owner there is no hand to return to, so the hammer removes itself.
        if (owner == null || !owner.method_5805()) {
            this.method_31472();
            return;
        }

        life++;
        class_243 hand = owner.handPos();

        if (returning) {
            class_243 d = hand.method_1020(this.method_19538());
            double len = d.method_1033();
            // The hand counts as reached within 1.2 blocks. The 140-tick cap ends a return that
            // cannot get there.
            if (len < 1.2 || life > 140) {
                owner.hammerReturned();
                this.method_31472();
                return;
            }
            // Scales the offset to a step of at most 1.3 blocks: at len 5 the factor is 0.26,
            // giving a 1.3-block step. At len 1.25 the step lands exactly on the hand.
            class_243 v = d.method_1021(Math.min(1.3, len) / len);
            this.method_18799(v);
            this.method_5814(this.method_23317() + v.field_1352, this.method_23318() + v.field_1351,
                    this.method_23321() + v.field_1350);
            // Drag the hooked target along until it is within 3.5 blocks of the owner, then let go.
            class_1309 hooked = hooked();
            if (hooked != null) {
                // 12.25 is 3.5 squared, because this compares a squared distance.
                if (hooked.method_5858(owner) > 12.25) {
                    // Centres the target under the hammer, but never drops it more than 0.2 below
                    // its own current height in one tick.
                    hooked.method_5859(this.method_23317(), Math.max(this.method_23318() - hooked.method_17682() * 0.5,
                            hooked.method_23318() - 0.2), this.method_23321());
                    hooked.method_18799(v.method_1021(0.5));
                    hooked.field_6037 = true;
                    hooked.field_6017 = 0;
                } else {
                    hookedId = -1;
                }
            }
            // The sound plays every 4th tick while returning.
            if (life % 4 == 0) {
                method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_24064, class_3419.field_15251, 1f, 0.6f);
            }
            return;
        }

        // A stuck hammer just waits for recall().
        if (stuck) return;

        class_243 v = this.method_18798();
        class_243 next = this.method_19538().method_1019(v);
        // Ray-casts the segment it will travel this tick against block shapes, ignoring fluids.
        class_3965 bh = method_37908().method_17742(new class_3959(
                this.method_19538(), next, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this));
        // Entities are checked before the block hit, over the box swept by this tick's motion and
        // grown by 0.6. This way a target standing just in front of a wall is still struck.
        for (class_1309 e : method_37908().method_8390(class_1309.class,
                this.method_5829().method_18804(v).method_1014(0.6), BossHelper::isValidVictim)) {
            // Only a hit that BossHelper.hurt accepts hooks the target. If it refuses every
            // candidate, the hammer flies on.
            if (BossHelper.hurt(e, method_48923().method_48812(owner), 12f, BossHelper.Guard.BREAK)) {
                hookedId = e.method_5628();
                method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14833, class_3419.field_15251, 1.2f, 0.7f);
                this.stuck = true;
                this.method_18799(class_243.field_1353);
                return;
            }
        }
        // On a block the hammer snaps to the hit point rather than taking the full step.
        if (bh.method_17783() != class_239.class_240.field_1333) {
            this.method_5814(bh.method_17784().field_1352, bh.method_17784().field_1351, bh.method_17784().field_1350);
            this.stuck = true;
            this.method_18799(class_243.field_1353);
            class_2680 bs = method_37908().method_8320(bh.method_17777());
            // Air yields no block particles.
            if (method_37908() instanceof class_3218 sl && !bs.method_26215()) {
                sl.method_14199(new class_2388(class_2398.field_11217, bs),
                        this.method_23317(), this.method_23318(), this.method_23321(), 30, 0.4, 0.4, 0.4, 0.2);
            }
            method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14833, class_3419.field_15251, 1f, 0.6f);
            return;
        }
        this.method_5814(next.field_1352, next.field_1351, next.field_1350);
        // Stops in mid-air once it has flown too far from the owner's hand.
        if (this.method_19538().method_1022(hand) > 18.0) {
            this.stuck = true;
            this.method_18799(class_243.field_1353);
        }
    }

    private @Nullable class_1309 hooked() {
        if (hookedId < 0) return null;
        class_1297 e = method_37908().method_8469(hookedId);
        return e instanceof class_1309 le && le.method_5805() ? le : null;
    }

    @Override public class_238 method_5830() { return this.method_5829().method_1014(24.0); }
    /**
     * 16384 is 128 squared, so d is compared as a squared distance.
     */
    @Override public boolean method_5640(double d) { return d < 16384.0; }
    @Override public boolean method_5863() { return false; }
    public boolean method_31746() { return false; }

    /**
     * Nothing is written or read here, so flight state and the hooked target do not survive a
     * save.
     */
    @Override protected void method_5749(class_2487 tag) {}
    @Override protected void method_5652(class_2487 tag) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar c) {
        c.add(new AnimationController<>(this, "main", 0, st -> st.setAndContinue(IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
