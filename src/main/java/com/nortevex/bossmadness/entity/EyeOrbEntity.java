/*
 * An orb minion of a ThousandEyedEntity that circles the owner's target and fires a straight beam
 * at it on a cycle. Each AI tick it looks up its owner by UUID. Without a live owner it removes
 * itself once older than 20 ticks. After 600 ticks, or when the owner leaves phase 2, it flies
 * back to the owner, reports its return and removes itself. Otherwise it orbits, counts down a
 * cooldown, then runs a 32-tick beam cycle whose mode and endpoint are synced data for client
 * rendering.
 */
package com.nortevex.bossmadness.entity;

import com.nortevex.bossmadness.registry.ModEntities;
import com.nortevex.bossmadness.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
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
import org.joml.Vector3f;

/** A floating eye orb that circles the target and fires a charged beam at it. */
public class EyeOrbEntity extends class_1588 {

    /**
     * Beam-cycle tick on which fire() runs. Below it the synced mode is 1 (charging), and from it
     * on the mode is 2.
     */
    public static final int AIM = 24;
    /**
     * Ticks the beam stays in mode 2 after firing; the cycle ends when beamTick reaches AIM + FIRE
     * = 32.
     */
    public static final int FIRE = 8;
    public static final int LOCK = 8;
    /**
     * Beam length in blocks; setAim projects the aim direction out to this distance, so the beam
     * overshoots a close target.
     */
    public static final double RANGE = 26.0D;

    /** 0 = idle, 1 = charging, 2 = firing. */
    private static final class_2940<Integer> DATA_BEAM =
            class_2945.method_12791(EyeOrbEntity.class, class_2943.field_13327);
    /** Current beam endpoint. */
    private static final class_2940<Vector3f> DATA_AIM =
            class_2945.method_12791(EyeOrbEntity.class, class_2943.field_42237);

    /**
     * UUID of the summoning boss; stays null for orbs built with the type-only constructor, which
     * makes owner() return null.
     */
    @Nullable private UUID ownerId;
    /**
     * Replaced by 80% of the owner's body damage in the owner constructor, e.g. 7.0 becomes 5.6.
     */
    private float beamDamage = 5.6F;
    /**
     * Ticks left before a beam may start; decremented on every idle tick, so it can go negative
     * while the target is hidden.
     */
    private int beamCd;
    /**
     * -1 while idle, otherwise ticks elapsed in the current beam cycle (1 to 32).
     */
    private int beamTick = -1;
    /**
     * Angle in radians around the orbit centre; orbitDir is +1 or -1 and sets the direction of
     * travel.
     */
    private double orbit;
    private double orbitDir;
    /**
     * Once set it is never cleared, so a returning orb never beams again.
     */
    private boolean returning;

    /**
     * Randomises the first cooldown (30 to 69 ticks), the start angle and the orbit direction, so
     * orbs spawned together fall out of step.
     */
    public EyeOrbEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        field_6194 = 0;
        method_5875(true);
        field_5985 = true;
        beamCd = 30 + field_5974.method_43048(40);
        orbit = field_5974.method_43058() * Math.PI * 2D;
        orbitDir = field_5974.method_43056() ? 1D : -1D;
    }

    public EyeOrbEntity(class_1937 level, ThousandEyedEntity owner, float bodyDamage) {
        this(ModEntities.EYE_ORB.get(), level);
        this.ownerId = owner.method_5667();
        this.beamDamage = bodyDamage * 0.8F;
    }

    /**
     * Overrides three attribute base values on top of the hostile-mob defaults.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 16.0D)
                .method_26868(class_5134.field_23717, 48.0D)
                .method_26868(class_5134.field_23719, 0.3D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults: beam idle, aim at the zero vector.
        builder.method_56912(DATA_BEAM, 0);
        builder.method_56912(DATA_AIM, new Vector3f());
    }

    /**
     * Reads the synced mode, so it gives the same answer on client and server.
     */
    public int beamMode() { return field_6011.method_12789(DATA_BEAM); }

    /**
     * Converts the synced float vector back to a double vector, losing float precision.
     */
    public class_243 aimPoint() {
        Vector3f v = field_6011.method_12789(DATA_AIM);
        return new class_243(v.x(), v.y(), v.z());
    }

    @Nullable
    private ThousandEyedEntity owner() {
        // Returns null on the client, since only a server level can look entities up by UUID.
        if (ownerId == null || !(method_37908() instanceof class_3218 sl)) return null;
        // A dead owner counts as no owner, which starts the 20-tick self-removal.
        return sl.method_14190(ownerId) instanceof ThousandEyedEntity te && te.method_5805() ? te : null;
    }

    @Override
    protected void method_5958() {
        ThousandEyedEntity owner = owner();
        if (owner == null) {
            if (field_6012 > 20) method_31472();
            return;
        }
        class_1309 target = owner.method_5968();

        // Either trigger is enough to start the return trip for good.
        if (field_6012 > 600 || owner.getPhase() != 2) returning = true;
        if (returning) {
            // Clears the synced mode so clients stop drawing a charge or beam that was cut off.
            field_6011.method_12778(DATA_BEAM, 0);
            // Home is half a block above the owner's head.
            class_243 home = owner.method_19538().method_1031(0, owner.method_17682() + 0.5D, 0);
            flyTowards(home, 0.6D);
            // Inside 1.2 blocks of home the owner is told which orb came back before this one is
            // removed.
            if (method_19538().method_1022(home) < 1.2D) {
                owner.orbReturned(method_5667());
                method_31472();
            }
            return;
        }

        // Orbit the target, or the owner when there is none
        class_243 center = target != null ? target.method_19538() : owner.method_19538();
        // 0.025 rad per tick, about 251 ticks for a full circle.
        orbit += 0.025D * orbitDir;
        // Radius swings between 5.0 and 8.0 blocks.
        double radius = 6.5D + 1.5D * Math.sin(field_6012 * 0.03D + orbit);
        // Height above the centre swings between 2.4 and 4.0 blocks.
        class_243 want = center.method_1031(Math.cos(orbit) * radius, 3.2D + Math.sin(field_6012 * 0.07D) * 0.8D, Math.sin(orbit) * radius);
        // Almost stops (speed 0.05) while a beam cycle runs, otherwise moves at up to 0.35 per
        // tick.
        flyTowards(want, beamTick >= 0 ? 0.05D : 0.35D);
        // The switch to aimPoint at beamTick 16 matches the tick where setAim stops updating, so
        // the orb faces the frozen beam.
        if (target != null) {
            // Follow the target until the aim is locked
            lookAtPoint(beamTick >= 16 ? aimPoint() : target.method_33571());
        }

        if (beamTick < 0) {
            // The decrement runs first on every idle tick; with a negative cooldown the beam
            // starts on the first tick the target is in line of sight.
            if (--beamCd <= 0 && target != null && method_6057(target)) {
                beamTick = 0;
                sound(ModSounds.TE_BEAM_CHARGE.get(), 0.8F, 1.8F);
            }
            return;
        }

        beamTick++;
        // Aim follows the target's eyes, 0.4 lower, on cycle ticks 1 to 15 and is then frozen,
        // giving 9 ticks to dodge before firing.
        if (beamTick < 16 && target != null) setAim(target.method_33571().method_1023(0, 0.4D, 0));
        // Mode 1 on ticks 1 to 23, mode 2 on ticks 24 to 31.
        field_6011.method_12778(DATA_BEAM, beamTick < AIM ? 1 : 2);
        // beamTick passes AIM once per cycle, so fire() runs once.
        if (beamTick == AIM) {
            sound(ModSounds.TE_BEAM_HUM.get(), 1.5F, 1.4F);
            fire(owner);
        }
        // At tick 32 the orb goes idle with a new cooldown of 50 to 79 ticks.
        if (beamTick >= AIM + FIRE) {
            beamTick = -1;
            field_6011.method_12778(DATA_BEAM, 0);
            beamCd = 50 + field_5974.method_43048(30);
        }
    }

    /**
     * Stores the point RANGE blocks from the eye in the direction of the given point, e.g. eye
     * (0,0,0) and point (3,0,4) give (15.6,0,20.8). A point within 0.01 blocks of the eye is
     * stored as is, since that direction cannot be normalised.
     */
    private void setAim(class_243 point) {
        class_243 dir = point.method_1020(method_33571());
        if (dir.method_1027() < 1.0E-4D) {
            dir = point;
        } else {
            dir = method_33571().method_1019(dir.method_1029().method_1021(RANGE));
        }
        field_6011.method_12778(DATA_AIM, new Vector3f((float) dir.field_1352, (float) dir.field_1351, (float) dir.field_1350));
    }

    /**
     * Hits every valid victim whose centre lies close to the beam segment. The centre is projected
     * onto the segment (t clamped to 0..1) and the nearest point is tested vertically against half
     * the victim's height plus 0.3 and horizontally against half its width plus 0.35. E.g. beam
     * (0,0,0) to (26,0,0), victim centre (10,0.5,0.4), height 1.8, width 0.6: t = 10/26, nearest
     * (10,0,0), 0.5 ≤ 1.2 and 0.4 ≤ 0.65, so it is hit.
     */
    private void fire(ThousandEyedEntity owner) {
        class_243 a = method_33571();
        class_243 b = aimPoint();
        class_243 ab = b.method_1020(a);
        double len2 = ab.method_1027();
        // A zero-length beam is skipped, which also keeps len2 from being a divisor of zero.
        if (len2 < 1.0E-4D) return;

        // Box around the segment, grown by 1 block, to pick candidates before the exact test.
        class_238 lane = new class_238(a, b).method_1014(1.0D);
        for (class_1309 victim : method_37908().method_8390(class_1309.class, lane, BossHelper::isValidVictim)) {
            class_243 point = victim.method_19538().method_1031(0, victim.method_17682() * 0.5D, 0);
            double t = class_3532.method_15350(point.method_1020(a).method_1026(ab) / len2, 0D, 1D);
            class_243 near = a.method_1019(ab.method_1021(t));
            if (Math.abs(point.field_1351 - near.field_1351) > victim.method_17682() / 2F + 0.3D) continue;
            if (Math.hypot(point.field_1352 - near.field_1352, point.field_1350 - near.field_1350) > victim.method_17681() / 2F + 0.35D) continue;
            // The effect is applied only when the damage actually lands.
            if (victim.method_5643(method_48923().method_48815(this, owner), beamDamage)) {
                victim.method_37222(new class_1293(class_1294.field_38092, 100, 0), this);
            }
        }
        // Visible beam line
        if (method_37908() instanceof class_3218 sl) {
            // Dust points every 5% of the beam, from the eye outward.
            for (double t = 0D; t < 1D; t += 0.05D) {
                class_243 p = a.method_1019(ab.method_1021(t));
                sl.method_14199(ThousandEyedEntity.RED_DUST, p.field_1352, p.field_1351, p.field_1350, 1, 0.05D, 0.05D, 0.05D, 0D);
            }
        }
    }

    /**
     * The step is capped at speed, then the velocity moves a quarter of the way towards it. E.g. a
     * target 10 blocks away at speed 0.35 gives a 0.35-long step, and a still orb gains about
     * 0.0875 per call.
     */
    private void flyTowards(class_243 target, double speed) {
        class_243 d = target.method_1020(method_19538());
        class_243 step = d.method_1027() > speed * speed ? d.method_1029().method_1021(speed) : d;
        method_18799(method_18798().method_35590(step, 0.25D));
    }

    private void lookAtPoint(class_243 target) {
        class_243 d = target.method_1020(method_33571());
        // atan2 in radians times 180/π gives degrees; the -90 shift puts the result in the game's
        // yaw convention.
        float yaw = (float) (class_3532.method_15349(d.field_1350, d.field_1352) * 57.2957763671875D) - 90F;
        float pitch = (float) -(class_3532.method_15349(d.field_1351, Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350)) * 57.2957763671875D);
        method_36456(yaw);
        // Head and body yaw are set along with the entity yaw so all three face the same way.
        field_6241 = yaw;
        field_6283 = yaw;
        method_36457(pitch);
    }

    /**
     * Ignores movement input and moves purely by velocity, then keeps 91% of it, so speed bleeds
     * off when flyTowards stops pushing.
     */
    @Override public void method_6091(class_243 input) {
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.91D));
    }
    @Override public boolean method_5643(class_1282 source, float amount) {
        class_1297 attacker = source.method_5529();
        // Damage from an ally attacker is refused outright.
        if (attacker != null && BossHelper.isAlly(attacker)) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Death effects and owner notification are server-only.
        if (method_37908().field_9236) return;
        ThousandEyedEntity owner = owner();
        // The owner is told of the kill only when a player is the killer.
        if (owner != null && source.method_5529() instanceof class_1657) owner.orbKilled();
        if (method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11233, method_23317(), method_23318() + 0.3D, method_23321(), 20, 0.3D, 0.3D, 0.3D, 0.1D);
            sl.method_14199(ThousandEyedEntity.RED_DUST, method_23317(), method_23318() + 0.3D, method_23321(), 16, 0.3D, 0.3D, 0.3D, 0D);
        }
        sound(ModSounds.TE_ORB_DIE.get(), 1.5F, 0.5F);
        method_31472();
    }

    private void sound(class_3414 event, float volume, float pitch) {
        // Own sounds get a slightly randomised pitch instead of the given one
        if ("bossmadness".equals(event.method_14833().method_12836())) pitch = 0.92F + field_5974.method_43057() * 0.16F;
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), event, class_3419.field_15251, volume, pitch);
    }

    /**
     * No goals are registered; all movement and attacks come from the AI tick above.
     */
    @Override protected void method_5959() {}
    @Override public boolean method_5931() { return false; }
    @Override public boolean method_5747(float fall, float mult, class_1282 source) { return false; }
    @Override public boolean method_5974(double distance) { return false; }
    @Override public boolean method_31746() { return false; }
    @Override public boolean method_5810() { return false; }

    @Override @Nullable protected class_3414 method_5994() { return null; }
    @Override protected class_3414 method_6011(class_1282 source) { return ModSounds.TE_EYE_OPEN.get(); }
    @Override @Nullable protected class_3414 method_6002() { return null; }
    @Override public float method_6017() { return 0.5F; }

    @Override public void method_5652(class_2487 tag) { super.method_5652(tag); }
}
