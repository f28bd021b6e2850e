/*
 * Grips entities that pass BossHelper.isValidVictim within a 1.6-block horizontal radius while
 * field_6012 runs from CLENCH to one below RELEASE, and removes itself at LIFETIME; the other
 * branch of method_5773 only spawns particles. The owner is kept as a UUID and looked up on grip
 * ticks only to credit damage, so an owner that can't be found does not stop the grip. The
 * animation controller reads the same counter and switches to the sink clip at RELEASE.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEffects;
import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModParticles;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Hands rising from the ground that grab every valid victim within 1.6 blocks. Timeline: spark particles while
 * emerging → from tick 12 (clench, with one hit) to tick 48 victims are soul-bound and pulled to the centre →
 * the hands sink and the entity is removed at tick 62.
 */
public class GraspingHandsEntity extends class_1297 implements GeoEntity {
    /**
     * CLENCH, RELEASE and LIFETIME drive both the grip window and the animation switch; CLENCH
     * must stay below RELEASE or the grip loop never runs.
     */
    public static final int LIFETIME = 62;

    public static final int CLENCH = 12;

    public static final int RELEASE = 48;

    private static final RawAnimation A_EMERGE = RawAnimation.begin().thenPlay("animation.grasping_hands.emerge").thenLoop("animation.grasping_hands.hold");

    private static final RawAnimation A_SINK = RawAnimation.begin().thenPlayAndHold("animation.grasping_hands.sink");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Nullable
    private UUID ownerId;

    public GraspingHandsEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
    }

    public GraspingHandsEntity(class_1937 level, class_1309 owner) {
        this(ModEntities.GRASPING_HANDS.get(), level);
        this.ownerId = owner.method_5667();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            // One spark every other tick until RELEASE, at a random angle between 0 and 2π radians
            // on a ring of radius 1.2 at the base.
            if (this.field_6012 < RELEASE && this.field_6012 % 2 == 0) {
                double a = this.field_5974.method_43058() * 6.2831854820251465;
                this.method_37908().method_8406(ModParticles.SOUL_SPARK.get(), this.method_23317() + Math.cos(a) * 1.2, this.method_23318() + 0.1, this.method_23321() + Math.sin(a) * 1.2, 0.0, 0.05, 0.0);
            }
            // Scattered within ±1 block on X and Z, for the first 8 ticks only.
            if (this.field_6012 < 8) {
                this.method_37908().method_8406(class_2398.field_23114, this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.0, this.method_23318() + 0.1, this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.0, 0.0, 0.1, 0.0);
            }
        } else {
            // Ages 12 to 47 are the grip window.
            if (this.field_6012 >= CLENCH && this.field_6012 < RELEASE) {
                // A box 3.2 wide and 2.5 tall only gathers candidates; the circle test below
                // narrows it.
                class_238 box = new class_238(this.method_23317() - 1.6, this.method_23318() - 0.5, this.method_23321() - 1.6, this.method_23317() + 1.6, this.method_23318() + 2.0, this.method_23321() + 1.6);
                // When the owner is gone or isn't a class_1309, null is passed to method_48812.
                class_1297 owner = this.ownerId != null && this.method_37908() instanceof class_3218 sl ? sl.method_14190(this.ownerId) : null;
                for (class_1309 e : this.method_37908().method_8390(class_1309.class, box, BossHelper::isValidVictim)) {
                    // Uses the entity's own Y, so only horizontal offset counts;
                    // 2.5600000000000005 is 1.6 squared, a circle that fits inside the box.
                    if (e.method_5649(this.method_23317(), e.method_23318(), this.method_23321()) <= 2.5600000000000005) {
                        // Damage and sound fire only on the tick equal to CLENCH, so entities that
                        // enter later are held without the 2.0 hit.
                        if (this.field_6012 == CLENCH) {
                            BossHelper.hurt(e, this.method_48923().method_48812(owner instanceof class_1309 l ? l : null), 2.0F, BossHelper.Guard.PIERCE);
                            this.method_37908().method_43128(null, e.method_23317(), e.method_23318(), e.method_23321(), class_3417.field_24063, class_3419.field_15251, 1.5F, 0.5F);
                        }
                        e.method_6092(new class_1293(ModEffects.SOUL_BOUND.holder(), 6, 0, false, true, true));
                        // Horizontal pull of a quarter of the offset per tick: an entity 1.2
                        // blocks east gets 0.3 west; upward motion is cut to 0 while falling is
                        // kept.
                        class_243 toward = new class_243(this.method_23317() - e.method_23317(), 0.0, this.method_23321() - e.method_23321()).method_1021(0.25);
                        e.method_18800(toward.field_1352, Math.min(0.0, e.method_18798().field_1351), toward.field_1350);
                        e.field_6037 = true;
                    }
                }
            }
            // Checked every tick after the grip, whatever the owner's state.
            if (this.field_6012 >= LIFETIME) {
                this.method_31472();
            }
        }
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
        // Emerge plays once and then loops hold; from RELEASE on, sink plays and holds its last
        // frame, with a 2-tick transition.
        registrar.add(new AnimationController(this, "main", 2, state -> state.setAndContinue(this.field_6012 >= RELEASE ? A_SINK : A_EMERGE)));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
