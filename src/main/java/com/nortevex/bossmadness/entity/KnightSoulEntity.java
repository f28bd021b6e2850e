/*
 * Drives a follower that belongs to one LockedKnightEntity, which it holds by UUID and looks up
 * again on every server step. The server eases it toward the knight's soulAnchor, or toward the
 * knight's body while retreating, and copies the knight's yaw. It is discarded once the knight
 * can't be found alive, or 15 steps into a retreat. Hits on it go to the knight's hurtFromSoul,
 * while the soul only registers a token hit and refills its health. The client side only spawns
 * sparks, and the tracked retreat flag selects the animation.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModParticles;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * KNIGHT SOUL — a soul bound to one Locked Knight. It holds the knight's soul anchor, passes
 * the blows it takes on to its knight, and fades out when told to retreat or when its knight
 * is gone.
 */
public class KnightSoulEntity extends class_1308 implements GeoEntity {

    /**
     * Set by retreat and read on both sides; nothing in this class clears it once set.
     */
    private static final class_2940<Boolean> DATA_RETREAT =
            class_2945.method_12791(KnightSoulEntity.class, class_2943.field_13323);

    private static final RawAnimation A_EMERGE  = RawAnimation.begin().thenPlay("animation.knight_soul.emerge").thenLoop("animation.knight_soul.idle");
    private static final RawAnimation A_RETREAT = RawAnimation.begin().thenPlayAndHold("animation.knight_soul.retreat");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Null until setOwner is called; with no owner, the first server step discards the soul.
     */
    @Nullable private UUID ownerId;
    /**
     * Counts server steps since the retreat flag was first seen.
     */
    private int retreatTicks;

    public KnightSoulEntity(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.field_5960 = true; // no block collision
        // its position is set directly every tick
        this.method_5875(true);
        this.field_5985 = true;  // rendered even when its box is off-screen
    }

    public static class_5132.class_5133 createAttributes() {
        // Forwarded hits are capped at 1 and followed by a full heal, so against those hits the
        // 1000 health does not drain.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_RETREAT, false);
    }

    /** The knight this soul belongs to. */
    public void setOwner(LockedKnightEntity owner) {
        this.ownerId = owner.method_5667();
    }

    /** It fades out and is discarded shortly after. */
    public void retreat() {
        this.field_6011.method_12778(DATA_RETREAT, true);
    }

    public boolean isRetreating() {
        return field_6011.method_12789(DATA_RETREAT);
    }

    @Nullable
    private LockedKnightEntity owner() {
        // Resolves only on a server level and only to a living LockedKnightEntity, so it returns
        // null on the client and once the knight is dead or not loaded.
        if (ownerId != null && method_37908() instanceof class_3218 sl
                && sl.method_14190(ownerId) instanceof LockedKnightEntity k && k.method_5805()) {
            return k;
        }
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_18799(class_243.field_1353);

        if (method_37908().field_9236) {
            // a faint spark of itself
            if (field_6012 % 2 == 0) {
                method_37908().method_8406(ModParticles.SOUL_SPARK.get(),
                        method_23322(0.5),
                        method_23318() + 0.2 + field_5974.method_43058() * 1.4,
                        method_23325(0.5),
                        0, 0.03, 0);
            }
            // The client stops after the spark, so all movement and discarding are decided on the
            // server.
            return;
        }

        LockedKnightEntity k = owner();
        if (k == null) {
            method_31472(); // its knight is dead or not loaded
            return;
        }
        // Hold the knight's soul anchor, facing the way the knight faces; while retreating,
        // sink back into the knight instead.
        class_243 anchor = isRetreating()
                ? k.method_19538().method_1031(0, 1.2, 0)
                : k.soulAnchor();
        // ease toward the anchor, a little slower while retreating
        class_243 place = method_19538().method_35590(anchor, isRetreating() ? 0.25 : 0.35);
        // Each step covers that fraction of the remaining gap: at 0.35, a 2-block gap shrinks to
        // 1.3 after one step.
        this.method_5814(place.field_1352, place.field_1351, place.field_1350);
        // Yaw, body yaw and head yaw all copy the knight.
        this.method_36456(k.method_36454());
        this.field_6283 = k.method_36454();
        this.field_6241 = k.method_36454();

        // retreatTicks counts only while retreating, so the soul is discarded on the 15th
        // retreating step.
        if (isRetreating() && ++retreatTicks > 14) method_31472();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources tagged class_8103.field_42242 skip the forwarding and take the normal damage
        // path.
        if (source.method_48789(class_8103.field_42242)) return super.method_5643(source, amount);
        // No damage is taken on the client or once retreating.
        if (method_37908().field_9236 || isRetreating()) return false;
        class_1297 attacker = source.method_5529();
        if (attacker != null && BossHelper.isAlly(attacker)) return false;
        // damage with neither an attacker nor a direct source entity is ignored
        if (attacker == null && source.method_5526() == null) return false;
        LockedKnightEntity k = owner();
        if (k == null) return false;
        // The knight decides whether the hit counts. The soul then takes at most 1 damage and
        // heals to max, and the returned boolean tells the caller whether the hit landed.
        boolean knightHurt = k.hurtFromSoul(source, amount);
        if (knightHurt) {
            // register the hit, then restore full health
            super.method_5643(source, Math.min(amount, 1.0F));
            this.method_6033(this.method_6063());
            if (method_37908() instanceof class_3218 sl) {
                sl.method_14199(ModParticles.SOUL_SPARK.get(), method_23317(), method_23318() + 1.0, method_23321(), 18, 0.3, 0.4, 0.3, 0.2);
            }
        }
        return knightHurt;
    }

    @Override protected class_3414 method_6011(class_1282 s) { return ModSounds.SOUL_HURT.get(); }
    @Override protected class_3414 method_6002() { return null; }
    @Override public boolean method_5810() { return false; }
    @Override protected void method_6087(class_1297 e) {}
    @Override public boolean method_5675() { return false; }
    @Override public boolean method_5974(double d) { return false; }
    @Override public boolean method_5931() { return false; }
    @Override public boolean method_5747(float d, float m, class_1282 s) { return false; }
    @Override public boolean method_37222(class_1293 e, @Nullable class_1297 s) { return false; }
    @Override public boolean method_5733() { return false; }
    @Override public boolean method_5679(class_1282 source) { return false; }
    @Override public boolean method_31746() { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 3 ticks; emerge plays once and then loops idle, while retreat holds its last
        // frame until the soul is discarded.
        controllers.add(new AnimationController<>(this, "main", 3, st ->
                st.setAndContinue(isRetreating() ? A_RETREAT : A_EMERGE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
