/*
 * A copy that hunts for its owner and exists only while that owner keeps it going. Each server
 * tick, method_5958 looks up the owner again by UUID. If the owner is missing, dead, no longer in
 * the COPIES state, or field_6012 has passed 260, the copy calls burst. Otherwise it either moves
 * a swing forward one step or turns toward the owner's target, sometimes starting a swing when
 * close and hopping closer on a random countdown when far. The synced DATA_STRIKE flag sends the
 * swing to clients, where it narrows the eyes and picks the strike animation; method_5773 only
 * adds client-side particles.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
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
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A short-lived copy of the Thousand-Eyed. While its owner stays in the copy state it
 * steps toward the owner's target and strikes in a frontal arc; it bursts once the
 * owner leaves that state, after 260 ticks, or as soon as it is hit.
 */
public class PuppetEntity extends class_1588 implements GeoEntity, ThousandEyedLook {

    /**
     * Synced swing flag: set true when a swing starts and false when strike reaches 20, so clients
     * see it for the whole swing, not just the hit tick.
     */
    private static final class_2940<Boolean> DATA_STRIKE =
            class_2945.method_12791(PuppetEntity.class, class_2943.field_13323);
    private static final RawAnimation A_MOVE = RawAnimation.begin().thenLoop("animation.thousand_eyed.move3");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Only the owner constructor sets this. A puppet built with the type-and-level constructor
     * keeps it null, so owner() returns null and the first method_5958 call bursts it.
     */
    private @Nullable UUID ownerId;
    private float damage = 10f;
    /**
     * Entity ids already checked during the current swing. Each id is added before the arc test,
     * so one entity is judged at most once per swing even if strike runs again.
     */
    private final Set<Integer> hit = new HashSet<>();
    /**
     * -1 means idle. Otherwise it counts method_5958 calls since the swing began: it turns until
     * 7, hits at 9, and ends at 20.
     */
    private int strike = -1;
    /**
     * Countdown of method_5958 calls between repositioning hops. It is decremented only on ticks
     * that are not spent swinging.
     */
    private int step = 10;
    private int clientTicks;

    public PuppetEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 0;
        this.field_5985 = true;
        this.method_5996(class_5134.field_47761).method_6192(1.5);
    }

    public PuppetEntity(class_1937 level, ThousandEyedEntity owner, float damage) {
        this(ModEntities.PUPPET.get(), level);
        this.ownerId = owner.method_5667();
        this.damage = damage;
        // method_43048(10) yields 0 to 9, so the first hop comes after 6 to 15 ticks. Puppets made
        // together therefore get independent delays.
        this.step = 6 + this.field_5974.method_43048(10);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 b) {
        super.method_5693(b);
        b.method_56912(DATA_STRIKE, false);
    }

    @Override
    public int lookPhase() {
        // Fixed values, so the shared look code always draws the puppet as phase 3, state COPIES,
        // matching the owner state the puppet depends on.
        return 3;
    }

    @Override
    public int lookState() {
        return ThousandEyedEntity.COPIES;
    }

    @Override
    public int lookStateTicks() {
        return 200;
    }

    /**
     * Narrowed eyes follow the synced swing flag, so clients show them for all 20 swing ticks.
     */
    @Override
    public boolean eyesNarrow() {
        return this.field_6011.method_12789(DATA_STRIKE);
    }

    @Override
    public boolean eyesWide() {
        return false;
    }

    @Override
    public int orbsOut() {
        return 0;
    }

    @Override
    public boolean armOut() {
        return false;
    }

    /**
     * Resolves only on a server level and only for a living ThousandEyedEntity. On the client, or
     * after the owner dies or unloads, it returns null, which the caller treats as a reason to
     * burst.
     */
    private @Nullable ThousandEyedEntity owner() {
        if (ownerId != null && this.method_37908() instanceof class_3218 sl
                && sl.method_14190(ownerId) instanceof ThousandEyedEntity te && te.method_5805()) {
            return te;
        }
        return null;
    }

    @Override
    protected void method_5959() {
        // no goals; all behaviour runs in method_5958
    }

    @Override
    protected void method_5958() {
        // Checked before anything else each tick, so losing the owner, leaving COPIES or ageing
        // past 260 ends the puppet even in the middle of a swing.
        ThousandEyedEntity te = owner();
        if (te == null || te.getState() != ThousandEyedEntity.COPIES || this.field_6012 > 260) {
            this.burst();
            return;
        }
        class_1309 target = te.method_5968();
        // Without a target the puppet stands still: no turning, no swing progress and no step
        // countdown happen that tick.
        if (target == null) {
            return;
        }
        double d = Math.sqrt(this.method_5858(target));
        // Swing timeline after strike is set to 0: ticks 1 to 7 turn up to 20 degrees toward the
        // target, tick 9 plays the swoosh and deals the hit, and tick 20 resets to idle. The early
        // return means no walking or new swing happens in between.
        if (strike >= 0) {
            strike++;
            if (strike < 8) {
                face(target, 20f);
            }
            if (strike == 9) {
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSounds.TE_SWOOSH.get(), class_3419.field_15251, 1.2f, 1f);
                strike(target);
            }
            if (strike >= 20) {
                strike = -1;
                this.field_6011.method_12778(DATA_STRIKE, false);
            }
            return;
        }
        face(target, 15f);
        // A 1-in-6 chance per tick to start a swing within 3.6 blocks. When the roll fails, the
        // else branch still runs --step, but with d below 3.6 no hop happens. The step counter can
        // then sit at zero or below, so a hop fires on the first far tick.
        if (d < 3.6 && this.field_5974.method_43048(6) == 0) {
            strike = 0;
            hit.clear();
            this.field_6011.method_12778(DATA_STRIKE, true);
        } else if (--step <= 0 && d > 3.6) {
            // After a hop the next one waits 12 to 19 ticks.
            step = 12 + this.field_5974.method_43048(8);
            class_243 dir = new class_243(target.method_23317() - this.method_23317(), 0, target.method_23321() - this.method_23321()).method_1029();
            // The horizontal hop length is min(2.2, d - 3.0). At d = 4.0 it moves 1.0 and ends
            // about 3 blocks from the target; at d = 10 it moves the full 2.2.
            class_243 to = this.method_19538().method_1019(dir.method_1021(Math.min(2.2, d - 3.0)));
            // The landing height comes from BossHelper.groundBelow, searched from 2 above the hop
            // point, with 6 and the current Y passed through.
            double y = BossHelper.groundBelow(this.method_37908(), to.field_1352, to.field_1351 + 2, to.field_1350, 6, this.method_23318());
            // The box is shifted by the same offset as the hop and tested first. If method_8587
            // rejects it the puppet stays where it is, and because step was already reset it waits
            // a full countdown before trying again.
            if (this.method_37908().method_8587(this, this.method_5829().method_989(to.field_1352 - this.method_23317(), y - this.method_23318(), to.field_1350 - this.method_23321()))) {
                this.method_5859(to.field_1352, y, to.field_1350);
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-only effects. The server never spawns these particles.
        if (this.method_37908().field_9236) {
            clientTicks++;
            int dense = 1;
            // dense is the spawn interval in ticks. At 1 the check passes on every tick.
            if (this.field_6012 % dense == 0) {
                // The offset is taken against the body-yaw vector f, pulling the mist 0.5 behind
                // the facing direction at about head height (3.5 up).
                class_243 f = class_243.method_1030(0, this.field_6283);
                this.method_37908().method_8406(class_2398.field_11251,
                        this.method_23317() - f.field_1352 * 0.5 + (this.field_5974.method_43058() - 0.5) * 2.8,
                        this.method_23318() + 3.5 + (this.field_5974.method_43058() - 0.5) * 2.2,
                        this.method_23321() - f.field_1350 * 0.5 + (this.field_5974.method_43058() - 0.5) * 2.8,
                        0, 0.03, 0);
            }
            if (this.field_6012 % 3 == 0) {
                this.method_37908().method_8406(ThousandEyedEntity.RED_DUST, this.method_23322(0.8), this.method_23318() + this.field_5974.method_43058() * 5.0,
                        this.method_23325(0.8), 0, 0, 0);
            }
        }
    }

    /**
     * Hits every valid living entity whose horizontal distance is within 3.8 plus half its width.
     * Beyond 1.5 blocks it also needs the entity to lie within 60 degrees of the puppet's yaw,
     * giving a 120-degree frontal fan; closer entities are hit from any side.
     */
    private void strike(class_1309 t) {
        class_243 look = class_243.method_1030(0, this.method_36454());
        ThousandEyedEntity te = owner();
        for (class_1309 l : this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(3.8, 2, 3.8), BossHelper::isValidVictim)) {
            class_243 dd = l.method_19538().method_1020(this.method_19538());
            double hd = Math.sqrt(dd.field_1352 * dd.field_1352 + dd.field_1350 * dd.field_1350);
            // The range test comes first, so hit.add records only entities in reach. An id already
            // in hit makes add return false and skips the entity.
            if (hd > 3.8 + l.method_17681() / 2f || !hit.add(l.method_5628())) {
                continue;
            }
            // The angle between the facing vector and the offset comes from their dot product over
            // hd. The divisor is floored at 1e-4 so an entity at the exact centre does not divide
            // by zero, and the clamp keeps acos defined.
            double ang = Math.toDegrees(Math.acos(class_3532.method_15350(
                    (dd.field_1352 * look.field_1352 + dd.field_1350 * look.field_1350) / Math.max(1e-4, hd), -1, 1)));
            // Example: an entity 3 blocks away at 90 degrees is skipped; one 1 block directly
            // behind is still hit.
            if (hd > 1.5 && ang > 60) {
                continue;
            }
            // The damage source names the owner when it resolves, otherwise the puppet itself.
            // Only a hit that BossHelper.hurt reports as landed pushes the victim 0.8 away
            // horizontally and 0.3 up.
            if (BossHelper.hurt(l, this.method_48923().method_48812(te != null ? te : this), damage, BossHelper.Guard.BLOCK)) {
                class_243 kb = new class_243(dd.field_1352, 0, dd.field_1350).method_1029();
                l.method_18799(l.method_18798().method_1031(kb.field_1352 * 0.8, 0.3, kb.field_1350 * 0.8));
                l.field_6037 = true;
            }
        }
    }

    private void face(class_1309 t, float amt) {
        // atan2 of the z and x offsets, converted to degrees and shifted by 90, gives the yaw that
        // faces the target. method_15388 then moves the current yaw toward it by at most amt
        // degrees per call.
        float yaw = (float) (class_3532.method_15349(t.method_23321() - this.method_23321(), t.method_23317() - this.method_23317()) * 57.2957763671875) - 90.0F;
        this.method_36456(class_3532.method_15388(this.method_36454(), yaw, amt));
        // Body and head yaw are copied from the new yaw so the model and the strike arc all use
        // the same facing.
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    public void burst() {
        // Guards against bursting twice, for example a hit and a timeout in the same tick, which
        // would repeat the particles and sound.
        if (this.method_31481()) {
            return;
        }
        // Particles are spawned through the server level so they reach clients. The sound and
        // discard run on whichever side calls this.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11233, this.method_23317(), this.method_23318() + 2.5, this.method_23321(),
                    60, 0.6, 2.0, 0.6, 0.12);
            sl.method_14199(ThousandEyedEntity.RED_DUST, this.method_23317(), this.method_23318() + 2.5, this.method_23321(),
                    20, 0.5, 1.6, 0.5, 0);
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                ModSounds.TE_GLITCH.get(), class_3419.field_15251, 1.5f, 1f);
        this.method_31472();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources whose attacker BossHelper.isAlly accepts are refused, so the owner's side cannot
        // pop its own puppets.
        if (source.method_5529() != null && BossHelper.isAlly(source.method_5529())) {
            return false;
        }
        // The client refuses outright. Only the server plays the sound and calls burst, whatever
        // the amount, even zero.
        if (this.method_37908().field_9236) {
            return false;
        }
        // any hit just makes it pop
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                ModSounds.TE_HURT.get(), class_3419.field_15251, 1.6f, 1f);
        this.burst();
        return true;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The synced flag picks the owner's shared strike animation during a swing and the looping
        // move animation otherwise, with a 4-tick transition.
        controllers.add(new AnimationController<>(this, "main", 4,
                state -> state.setAndContinue(this.field_6011.method_12789(DATA_STRIKE) ? ThousandEyedEntity.A_COPY_STRIKE : A_MOVE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return null;
    }

    @Override
    public boolean method_5974(double dist) {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    public boolean method_5931() {
        return false;
    }

    @Override
    protected class_3414 method_6002() {
        return null;
    }
}
