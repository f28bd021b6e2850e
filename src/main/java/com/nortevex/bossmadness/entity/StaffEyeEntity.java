/*
 * A per-update state machine drives an eye that circles its owner player: idle countdown, aim at a
 * locked target, fire once, then reset with a randomized cooldown. Only the side where field_9236
 * is false moves the eye, picks targets and deals damage. It publishes DATA_BEAM (0 idle, 1
 * aiming, 2 firing), DATA_AIM, DATA_OWNER and DATA_SLOT for readers through beamMode, aimPoint,
 * ownerClient and slot. The other side only spawns idle particles. method_5749 and method_5652 are
 * empty, so a reloaded eye has no ownerId and vanishes on its next update.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1531;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * An eye that orbits the player who summoned it. On a cooldown it picks a target, either the one
 * the player is aiming at or the nearest monster in range, charges up, then fires a red beam
 * that deals modest damage.
 */
public class StaffEyeEntity extends class_1297
{
    /**
     * Compared with field_6012; the eye vanishes once the counter exceeds 300, or sooner if its
     * owner is lost.
     */
    public static final int LIFE = 300;
    /**
     * Counts beamTick steps. Steps 1 to 7 publish mode 1, and step 8 publishes mode 2 and fires.
     * The aim point follows the target up to step 8 and then freezes. The constructor also reuses
     * AIM as the base of the first countdown.
     */
    public static final int AIM = 8;
    /**
     * Mode 2 lasts from step 8 to step 12, and reset runs at step 13 (AIM + FIRE). FIRE is also
     * the short retry delay when no target is found.
     */
    public static final int FIRE = 5;
    /**
     * reset adds method_43048(8) to this, so cycles of several eyes drift apart.
     */
    public static final int COOLDOWN = 32;
    /**
     * Length of the owner's look ray in pickTarget; its square is the distance limit passed to
     * method_18075.
     */
    public static final double RANGE = 24.0;
    /**
     * Fallback search: a box grown by 12 around the owner, then a squared-distance cap of 144.
     */
    public static final double AUTO_RANGE = 12.0;
    public static final float DAMAGE = 4.0F;
    public static final class_2390 RED = new class_2390(new Vector3f(0.62F, 0.05F, 0.12F), 1.0F);

    private static final class_2940<Integer> DATA_BEAM = class_2945.method_12791(StaffEyeEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> DATA_AIM = class_2945.method_12791(StaffEyeEntity.class, class_2943.field_42237);
    /**
     * Holds the owner's numeric id from method_5628, so ownerClient can look it up without the
     * UUID, which is kept only in ownerId. The default is -1.
     */
    private static final class_2940<Integer> DATA_OWNER = class_2945.method_12791(StaffEyeEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_SLOT = class_2945.method_12791(StaffEyeEntity.class, class_2943.field_13327);

    @Nullable
    private UUID ownerId;
    /**
     * -1 means idle. It is set to 0 on lock, and the first increment on the next update makes it
     * 1.
     */
    private int beamTick = -1;
    private int cd;
    @Nullable
    private class_1309 locked;

    public StaffEyeEntity(class_1299<?> type, class_1937 level)
    {
        super(type, level);
        this.field_5960 = true;
        this.field_5985 = true;
    }

    public StaffEyeEntity(class_1937 level, class_1657 owner, int slot)
    {
        this(ModEntities.STAFF_EYE.get(), level);
        this.ownerId = owner.method_5667();
        this.field_6011.method_12778(DATA_OWNER, owner.method_5628());
        this.field_6011.method_12778(DATA_SLOT, slot);
        // First countdown: slot 0 waits 8, slot 1 waits 19 and slot 2 waits 30, so eyes summoned
        // together do not fire together.
        this.cd = AIM + slot * 11;
        // DATA_SLOT is set above first, because orbitPos reads the slot from it.
        class_243 p = orbitPos(owner, 0);
        this.method_5814(p.field_1352, p.field_1351, p.field_1350);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder)
    {
        builder.method_56912(DATA_BEAM, 0);
        builder.method_56912(DATA_AIM, new Vector3f());
        builder.method_56912(DATA_OWNER, -1);
        builder.method_56912(DATA_SLOT, 0);
    }

    public int beamMode()
    {
        return this.field_6011.method_12789(DATA_BEAM);
    }

    public class_243 aimPoint()
    {
        Vector3f v = this.field_6011.method_12789(DATA_AIM);
        return new class_243(v.x, v.y, v.z);
    }

    public int slot()
    {
        return this.field_6011.method_12789(DATA_SLOT);
    }

    @Nullable
    public class_1297 ownerClient()
    {
        return this.method_37908().method_8469(this.field_6011.method_12789(DATA_OWNER));
    }

    @Nullable
    private class_1657 owner()
    {
        if (this.ownerId != null && this.method_37908() instanceof class_3218 sl)
        {
            class_1657 owner = sl.method_18470(this.ownerId);
            // A dead owner, or one in another level, counts as absent, and method_5773 then
            // vanishes the eye.
            return owner != null && owner.method_5805() && owner.method_37908() == this.method_37908() ? owner : null;
        }
        return null;
    }

    /** Orbit position around the owner at the given time. */
    public class_243 orbitPos(class_1297 owner, float time)
    {
        return orbit(owner.method_19538(), owner.method_17682(), this.slot(), time);
    }

    public static class_243 orbit(class_243 ownerPos, float ownerHeight, int slot, float time)
    {
        // The angle advances 0.05 rad per time unit, so a full circle takes about 126 units, and
        // consecutive slots are offset by 2π/3. Slot 1 at time 0 sits at x -0.75, z +1.30 from the
        // owner. Height bobs by ±0.15 around 0.35 above the owner's height.
        double angle = time * 0.05 + slot * Math.PI * 2 / 3;
        double radius = 1.5;
        double y = ownerPos.field_1351 + ownerHeight + 0.35 + Math.sin(time * 0.12 + slot * 2.1) * 0.15;
        return new class_243(ownerPos.field_1352 + Math.cos(angle) * radius, y, ownerPos.field_1350 + Math.sin(angle) * radius);
    }

    // --- Tick --------------------------------------------------------------

    @Override
    public void method_5773()
    {
        super.method_5773();
        // When field_9236 is set, an idle eye emits a particle whenever method_43048(4) returns 0,
        // then returns before any logic runs.
        if (this.method_37908().field_9236)
        {
            if (this.beamMode() == 0 && this.field_5974.method_43048(4) == 0)
            {
                this.method_37908().method_8406(class_2398.field_11233,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.3, this.method_23318() + 0.1,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.3, 0, -0.01, 0);
            }
            return;
        }
        class_1657 owner = this.owner();
        if (owner == null || this.field_6012 > LIFE)
        {
            this.vanish();
            return;
        }
        // field_6012 serves as the orbit time, so the position depends only on the counter, the
        // slot and the owner.
        class_243 p = this.orbitPos(owner, this.field_6012);
        this.method_5814(p.field_1352, p.field_1351, p.field_1350);

        if (this.beamTick < 0)
        {
            // Decrement first, so a countdown of 1 picks a target on this update.
            if (--this.cd <= 0)
            {
                class_1309 target = this.pickTarget(owner);
                if (target != null)
                {
                    this.locked = target;
                    this.beamTick = 0;
                    this.sound(ModSounds.TE_BEAM_CHARGE.get(), 0.35F);
                }
                else
                {
                    // With no target, the eye retries after 5 updates instead of a full cooldown.
                    this.cd = FIRE;
                }
            }
            // Written as 0 on every idle update, including the one that just locked; mode 1 first
            // appears on the next update.
            this.field_6011.method_12778(DATA_BEAM, 0);
            return;
        }
        this.beamTick++;
        class_1309 target = this.locked;
        // A locked target that is no longer alive aborts the cycle into a full cooldown without
        // firing.
        if (target == null || !target.method_5805())
        {
            this.reset();
            return;
        }
        if (this.beamTick <= AIM)
        {
            // Aims at 55% of the target's height above its position.
            this.setAim(target.method_19538().method_1031(0, target.method_17682() * 0.55, 0));
        }
        this.field_6011.method_12778(DATA_BEAM, this.beamTick < AIM ? 1 : 2);
        // Runs once per cycle, at step 8, using the aim point set on this same update.
        if (this.beamTick == AIM)
        {
            this.fire(owner, target);
        }
        if (this.beamTick >= AIM + FIRE)
        {
            this.reset();
        }
    }

    private void reset()
    {
        this.beamTick = -1;
        this.locked = null;
        // COOLDOWN 32 plus the random term, applied after both a finished shot and an aborted one.
        this.cd = COOLDOWN + this.field_5974.method_43048(8);
        this.field_6011.method_12778(DATA_BEAM, 0);
    }

    private void setAim(class_243 point)
    {
        this.field_6011.method_12778(DATA_AIM, new Vector3f((float) point.field_1352, (float) point.field_1351, (float) point.field_1350));
    }

    private boolean canTarget(class_1657 owner, class_1297 e)
    {
        // Excludes the owner, class_1531 instances, other eyes, dead or spectating entities, and
        // players in creative or spectator mode. The method_5722 and method_6171 checks against
        // the owner also exclude entities.
        return e instanceof class_1309 le && le.method_5805()
                && e != owner
                && !(e instanceof class_1531)
                && !(e instanceof StaffEyeEntity)
                && !e.method_5722(owner)
                && !(e instanceof class_1321 tamed && tamed.method_6171(owner))
                && !le.method_7325()
                && !(e instanceof class_1657 player && (player.method_7337() || player.method_7325()));
    }

    @Nullable
    private class_1309 pickTarget(class_1657 owner)
    {
        // Tries the entity on the owner's look ray first. Failing that, it takes the nearest
        // class_1569 within AUTO_RANGE that passes canTarget and method_6057.
        class_243 eye = owner.method_33571();
        class_243 look = owner.method_5720();
        class_243 end = eye.method_1019(look.method_1021(RANGE));
        // Stop the aim ray at the first block in the way
        class_239 blockCheck = this.method_37908().method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
        if (blockCheck.method_17783() != class_239.class_240.field_1333)
            end = blockCheck.method_17784();
        // The search box spans eye to end, grown by 1 on each side.
        class_3966 hit = class_1675.method_18075(owner, eye, end,
                new class_238(eye, end).method_1014(1.0), e -> canTarget(owner, e), RANGE * RANGE);
        if (hit != null && hit.method_17782() instanceof class_1309 le)
        {
            return le;
        }
        class_1309 best = null;
        // Starting at 144 drops anything farther than 12, including entities in the corners of the
        // search box.
        double bestD = AUTO_RANGE * AUTO_RANGE;
        for (class_1309 e : this.method_37908().method_8390(class_1309.class,
                owner.method_5829().method_1014(AUTO_RANGE),
                e -> e instanceof class_1569 && this.canTarget(owner, e)))
        {
            double d = e.method_5858(owner);
            // Strict <, so on equal distances the first one found wins.
            if (d < bestD && owner.method_6057(e))
            {
                bestD = d;
                best = e;
            }
        }
        return best;
    }

    private void fire(class_1657 owner, class_1309 target)
    {
        class_243 start = this.method_19538();
        class_243 aim = this.aimPoint();
        // DAMAGE is 4. method_29505 runs only when method_5643 returns true.
        if (target.method_5643(this.method_48923().method_48815(this, owner), DAMAGE))
        {
            target.method_29505(owner);
        }
        this.sound(ModSounds.TE_BEAM_HUM.get(), 0.4F);
        if (this.method_37908() instanceof class_3218 sl)
        {
            // s steps from 0 to 0.96 by 0.08, which places 13 dots from start toward the aim. The
            // aim point itself gets the separate burst of 3.
            class_243 d = aim.method_1020(start);
            for (double s = 0; s < 1; s += 0.08)
            {
                class_243 p = start.method_1019(d.method_1021(s));
                sl.method_14199(RED, p.field_1352, p.field_1351, p.field_1350, 1, 0.03, 0.03, 0.03, 0);
            }
            sl.method_14199(class_2398.field_11233, aim.field_1352, aim.field_1351, aim.field_1350, 3, 0.15, 0.15, 0.15, 0.02);
        }
    }

    private void vanish()
    {
        if (this.method_37908() instanceof class_3218 sl)
        {
            sl.method_14199(class_2398.field_11233, this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.2, 0.2, 0.2, 0.05);
            sl.method_14199(RED, this.method_23317(), this.method_23318(), this.method_23321(), 6, 0.2, 0.2, 0.2, 0);
        }
        this.method_31472();
    }

    private void sound(class_3414 sound, float vol)
    {
        // The pitch is 1.3 plus a random offset scaled by 0.2.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), sound, class_3419.field_15248,
                vol, 1.3F + this.field_5974.method_43057() * 0.2F);
    }

    @Override
    public boolean method_5863()
    {
        return false;
    }

    @Override
    public boolean method_5810()
    {
        return false;
    }

    @Override
    public boolean method_5732()
    {
        return false;
    }

    @Override
    public boolean method_31746()
    {
        return false;
    }

    @Override
    public boolean method_5640(double distanceSqr)
    {
        // 64 * 64 = 4096, compared as a squared distance.
        return distanceSqr < 64 * 64;
    }

    @Override
    protected void method_5749(class_2487 tag) { }

    @Override
    protected void method_5652(class_2487 tag) { }
}
