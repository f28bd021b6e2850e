// Stand-in for the game's Entity (class_1297).
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's Entity (class_1297): a thing in a world with a position, a velocity and a box. It moves
 * by its velocity against the world's block collision boxes, saves to NBT, and is ticked by its world.
 */
public abstract class class_1297 implements class_1275, class_5568, class_9221 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id;
    private UUID uuid;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_238 box;
    private class_4048 dimensions;
    private boolean onGround;
    private boolean noGravity;
    private boolean sneaking;
    private boolean glowing;
    private boolean invisible;
    private boolean invulnerable;
    private boolean silent;
    private class_5529 removalReason;
    private float distanceWalked;
    private float nextStepDistance = 1.0F;
    /** The players this entity is tracked by (within its type's tracking range), kept by the world. */
    final Set<class_3222> trackers = new LinkedHashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.id = NEXT_ID.incrementAndGet();
        // The random is seeded from the world's random, or from the id when there is no world, so
        // an entity's random and UUID repeat from run to run; the game gives each entity its own
        // unseeded random.
        this.field_5974 = new standin.JavaRandom(world != null ? world.field_9229.method_43055() : this.id);
        this.uuid = new UUID(this.field_5974.method_43055(), this.field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.build();
        this.dimensions = this.method_18377(this.method_18376());
        this.method_5814(0.0, 0.0, 0.0);
    }

    @Override
    public void method_5674(class_2940<?> data) {  // onTrackedDataSet
    }

    public boolean field_5960;  // noClip
    public double field_5969;  // prevZ
    public class_5819 field_5974;  // random
    public boolean field_5976;  // horizontalCollision
    public float field_5982;  // prevYaw
    public boolean field_5985;  // ignoreCameraFrustum
    public float field_6004;  // prevPitch
    public boolean field_6007;  // velocityDirty
    public class_2945 field_6011;  // dataTracker
    public int field_6012;  // age
    public double field_6014;  // prevX
    public float field_6017;  // fallDistance
    public double field_6036;  // prevY
    public boolean field_6037;  // velocityModified

    // ---- host accessors

    public class_1299<?> getType() {
        return this.type;
    }

    /** Moves the entity into another world (the world's own add/remove keep their lists). */
    void setWorld(class_1937 world) {
        this.world = world;
    }

    /**
     * A client entity takes what the game's entity tracker sends of the server entity it shows: its id and UUID,
     * position, rotation, velocity, on-ground, flags and tracked data.
     */
    void trackFrom(class_1297 server) {
        this.id = server.id;
        this.uuid = server.uuid;
        this.method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        this.yaw = server.yaw;
        this.pitch = server.pitch;
        this.velocity = server.velocity;
        this.onGround = server.onGround;
        this.noGravity = server.noGravity;
        this.sneaking = server.sneaking;
        this.invisible = server.invisible;
        this.glowing = server.glowing;
        this.field_6011.copyFrom(server.field_6011);
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** The type's tracking range, in blocks. */
    public double trackingDistance() {
        return this.type.trackingRange() * 16.0;
    }

    /** Called by the world before each tick: the last position and rotation, and the age. */
    void beforeTick() {
        this.field_6014 = this.pos.field_1352;
        this.field_6036 = this.pos.field_1351;
        this.field_5969 = this.pos.field_1350;
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        this.field_6012++;
    }

    // ---- size and position

    public float method_17681() {  // getWidth
        return this.dimensions.width();
    }

    public float method_17682() {  // getHeight
        return this.dimensions.height();
    }

    public class_4050 method_18376() {  // getPose
        // The pose is always standing here; the game reads it from the entity's tracked data, so
        // sleeping, swimming or crouching poses never change the size in this stub.
        return class_4050.STANDING;
    }

    public class_4048 method_18377(class_4050 pose) {  // getDimensions
        return new class_4048(this.type.width(), this.type.height(), this.type.eyeHeight());
    }

    public void method_18382() {  // calculateDimensions
        this.dimensions = this.method_18377(this.method_18376());
        this.box = this.dimensions.method_30231(this.pos.field_1352, this.pos.field_1351, this.pos.field_1350);
    }

    public class_243 method_18798() {  // getVelocity
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {  // setVelocity
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {  // setVelocity
        this.velocity = new class_243(x, y, z);
    }

    public class_243 method_19538() {  // getPos
        return this.pos;
    }

    public double method_23317() {  // getX
        return this.pos.field_1352;
    }

    public double method_23318() {  // getY
        return this.pos.field_1351;
    }

    public double method_23319() {  // getRandomBodyY
        return this.pos.field_1351 + this.method_17682() * this.field_5974.method_43058();
    }

    public double method_23321() {  // getZ
        return this.pos.field_1350;
    }

    public double method_23322(double widthScale) {  // getParticleX
        return this.pos.field_1352 + this.method_17681() * (2.0 * this.field_5974.method_43058() - 1.0) * widthScale;
    }

    public double method_23325(double widthScale) {  // getParticleZ
        return this.pos.field_1350 + this.method_17681() * (2.0 * this.field_5974.method_43058() - 1.0) * widthScale;
    }

    public boolean method_24828() {  // isOnGround
        return this.onGround;
    }

    public class_243 method_30950(float delta) {  // getLerpedPos
        return new class_243(class_3532.method_16436(delta, this.field_6014, this.pos.field_1352),
                class_3532.method_16436(delta, this.field_6036, this.pos.field_1351),
                class_3532.method_16436(delta, this.field_5969, this.pos.field_1350));
    }

    public class_243 method_33571() {  // getEyePos
        return this.pos.method_1031(0.0, this.method_5751(), 0.0);
    }

    public float method_36454() {  // getYaw
        return this.yaw;
    }

    public float method_36455() {  // getPitch
        return this.pitch;
    }

    public void method_36456(float yaw) {  // setYaw
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {  // setPitch
        this.pitch = pitch;
    }

    public float method_5705(float delta) {  // getYaw
        return delta == 1.0F ? this.yaw : class_3532.method_16439(delta, this.field_5982, this.yaw);
    }

    public float method_5751() {  // getStandingEyeHeight
        return this.dimensions.eyeHeight();
    }

    public class_243 method_5720() {  // getRotationVector
        return class_243.method_1030(this.pitch, this.yaw);
    }

    public void method_5814(double x, double y, double z) {  // setPosition
        this.pos = new class_243(x, y, z);
        this.box = this.dimensions.method_30231(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {  // refreshPositionAndAngles
        this.method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public void method_5859(double x, double y, double z) {  // requestTeleport
        this.method_5808(x, y, z, this.yaw, this.pitch);
    }

    public void method_5750(double x, double y, double z) {  // setVelocityClient
        this.method_18800(x, y, z);
    }

    public void method_5759(double x, double y, double z, float yaw, float pitch, int steps) {  // updateTrackedPositionAndAngles
        this.method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5636(float bodyYaw) {  // setBodyYaw
        this.yaw = bodyYaw;
    }

    public void method_5847(float headYaw) {  // setHeadYaw
    }

    @Override
    public class_2338 method_24515() {  // getBlockPos
        return class_2338.method_49638(this.pos);
    }

    @Override
    public int method_5628() {  // getId
        return this.id;
    }

    @Override
    public UUID method_5667() {  // getUuid
        return this.uuid;
    }

    @Override
    public class_238 method_5829() {  // getBoundingBox
        return this.box;
    }

    @Override
    public boolean method_31746() {  // shouldSave
        // Always true here, even for a removed entity or a passenger; the game skips saving those.
        return true;
    }

    public class_238 method_5830() {  // getVisibilityBoundingBox
        return this.box;
    }

    public boolean method_5640(double squaredDistance) {  // shouldRender
        // Unlike the game, there is no fallback to 1.0 when the box's average side is NaN and no
        // scaling by the entity render distance setting: the limit is just the average side times
        // 64.
        double size = ((this.box.field_1320 - this.box.field_1323) + (this.box.field_1325 - this.box.field_1322)
                + (this.box.field_1324 - this.box.field_1321)) / 3.0 * 64.0;
        return squaredDistance < size * size;
    }

    public double method_5649(double x, double y, double z) {  // squaredDistanceTo
        double dx = this.pos.field_1352 - x, dy = this.pos.field_1351 - y, dz = this.pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 v) {  // squaredDistanceTo
        return this.method_5649(v.field_1352, v.field_1351, v.field_1350);
    }

    public double method_5858(class_1297 other) {  // squaredDistanceTo
        return this.method_5707(other.pos);
    }

    // ---- world and state

    public class_1937 method_37908() {  // getWorld
        return this.world;
    }

    public class_8109 method_48923() {  // getDamageSources
        return this.world.method_48963();
    }

    public class_5819 method_59922() {  // getRandom
        return this.field_5974;
    }

    public boolean method_5740() {  // hasNoGravity
        return this.noGravity;
    }

    public void method_5875(boolean noGravity) {  // setNoGravity
        this.noGravity = noGravity;
    }

    public boolean method_5715() {  // isSneaking
        return this.sneaking;
    }

    public void method_5834(boolean glowing) {  // setGlowing
        this.glowing = glowing;
    }

    public boolean method_5767() {  // isInvisible
        return this.invisible;
    }

    public boolean method_7325() {  // isSpectator
        return false;
    }

    /**
     * No scoreboard teams exist in this stub, so no two entities are teammates; the game compares
     * their teams.
     */
    public boolean method_5722(class_1297 other) {  // isTeammate
        return false;
    }

    public boolean method_5732() {  // isAttackable
        return true;
    }

    public class_2561 method_5476() {  // getDisplayName
        return class_2561.method_43471("entity." + this.type.id().replace(':', '.'));
    }

    public boolean method_5733() {  // shouldRenderName
        return this.method_16914();
    }

    public boolean method_5810() {  // isPushable
        return false;
    }

    public boolean method_5675() {  // isPushedByFluids
        return true;
    }

    public boolean method_5863() {  // canHit
        return false;
    }

    protected boolean method_5860(class_1297 vehicle) {  // canStartRiding
        return true;
    }

    public boolean method_61113(class_1937 from, class_1937 to) {  // canTeleportBetween
        return true;
    }

    public boolean method_5874(class_3218 world, class_1309 other) {  // onKilledOther
        return true;
    }

    /** A status the server world sent for this entity, handled by the client entity. */
    public void method_5711(byte status) {  // handleStatus
    }

    public void method_5837(class_3222 player) {  // onStartedTrackingBy
    }

    public void method_5742(class_3222 player) {  // onStoppedTrackingBy
    }

    /** Whether a block with a fluid reaches into the box. */
    public boolean method_5799() {  // isTouchingWater
        // Unlike the game, which keeps a flag updated each tick and counts only water, this checks
        // on every call, and any fluid, lava included, counts as water.
        if (this.world == null) {
            return false;
        }
        class_238 b = this.box.method_1014(-0.001);
        for (class_2338 p : class_2338.method_10097(class_2338.method_49637(b.field_1323, b.field_1322, b.field_1321),
                class_2338.method_49637(b.field_1320, b.field_1325, b.field_1324))) {
            if (!this.world.method_8320(p).method_26227().method_15769()) {
                return true;
            }
        }
        return false;
    }

    // ---- removal

    public boolean method_31481() {  // isRemoved
        return this.removalReason != null;
    }

    public boolean method_5805() {  // isAlive
        return !this.method_31481();
    }

    public void method_5650(class_1297.class_5529 reason) {  // remove
        if (this.removalReason == null) {
            this.removalReason = reason;
            if (this.world != null) {
                this.world.onEntityRemoved(this);
            }
        }
    }

    public void method_31472() {  // discard
        this.method_5650(class_5529.DISCARDED);
    }

    public void method_5768() {  // kill
        this.method_5650(class_5529.field_26998);
    }

    // ---- ticking and movement

    public void method_5773() {  // tick
        this.method_5670();
    }

    /**
     * Empty here; the game's base tick handles fire, water state, portals and fall reset in
     * fluids, so none of that happens to entities in this stub.
     */
    public void method_5670() {  // baseTick
    }

    /** The height an entity climbs without jumping. */
    protected float stepHeight() {
        return 0.0F;
    }

    /**
     * Moves by a distance, stopping against the world's collision boxes: on ground when stopped going down, against
     * a wall when stopped sideways; the stopped parts of the velocity are zeroed. Steps up onto a ledge no higher
     * than {@link #stepHeight()}.
     */
    public void method_5784(class_1313 type, class_243 movement) {  // move
        // The movement type is ignored, so piston and shulker pushes move like self-motion.
        if (this.field_5960 || this.world == null) {
            this.method_5814(this.pos.field_1352 + movement.field_1352, this.pos.field_1351 + movement.field_1351,
                    this.pos.field_1350 + movement.field_1350);
            this.field_5976 = false;
            this.onGround = false;
            return;
        }
        class_243 done = this.collide(movement);
        this.method_5814(this.pos.field_1352 + done.field_1352, this.pos.field_1351 + done.field_1351,
                this.pos.field_1350 + done.field_1350);
        boolean xStop = !near(movement.field_1352, done.field_1352);
        boolean zStop = !near(movement.field_1350, done.field_1350);
        boolean yStop = movement.field_1351 != done.field_1351;
        this.field_5976 = xStop || zStop;
        this.onGround = yStop && movement.field_1351 < 0.0;
        if (xStop || zStop || yStop) {
            this.velocity = new class_243(xStop ? 0.0 : this.velocity.field_1352, yStop ? 0.0 : this.velocity.field_1351,
                    zStop ? 0.0 : this.velocity.field_1350);
        }
        class_2338 below = class_2338.method_49637(this.pos.field_1352, this.pos.field_1351 - 0.2, this.pos.field_1350);
        class_2680 state = this.world.method_8320(below);
        this.method_5623(done.field_1351, this.onGround, state, below);
        if (this.onGround && !this.method_31481()) {
            this.distanceWalked += (float) Math.sqrt(done.field_1352 * done.field_1352 + done.field_1350 * done.field_1350);
            if (this.distanceWalked > this.nextStepDistance) {
                this.nextStepDistance = this.distanceWalked + 1.0F;
                this.method_5712(below, state);
            }
        }
    }

    private static boolean near(double a, double b) {
        return Math.abs(a - b) < 1.0E-7;
    }

    private class_243 collide(class_243 m) {
        List<class_238> boxes = this.world.blockCollisions(this.box.method_18804(m));
        class_243 plain = collideBoxes(m, this.box, boxes);
        float step = this.stepHeight();
        boolean sideStop = !near(m.field_1352, plain.field_1352) || !near(m.field_1350, plain.field_1350);
        boolean grounded = this.onGround || (m.field_1351 < 0.0 && plain.field_1351 != m.field_1351);
        if (step <= 0.0F || !sideStop || !grounded) {
            return plain;
        }
        class_243 upMove = new class_243(m.field_1352, step, m.field_1350);
        List<class_238> stepBoxes = this.world.blockCollisions(this.box.method_18804(upMove));
        class_243 up = collideBoxes(upMove, this.box, stepBoxes);
        class_238 raised = this.box.method_989(up.field_1352, up.field_1351, up.field_1350);
        class_243 downMove = new class_243(0.0, -up.field_1351 + Math.min(0.0, m.field_1351), 0.0);
        class_243 down = collideBoxes(downMove, raised, this.world.blockCollisions(raised.method_18804(downMove)));
        class_243 stepped = up.method_1019(down);
        return stepped.method_37268() > plain.method_37268() + 1.0E-7 ? stepped : plain;
    }

    /** The part of a move a box can make among fixed boxes: up/down first, then x, then z. */
    private static class_243 collideBoxes(class_243 m, class_238 box, List<class_238> boxes) {
        // The order is fixed as y, x, z; the game moves along z before x when the z part is the
        // larger, so sliding past corners can end at a different spot.
        double dy = m.field_1351;
        for (class_238 b : boxes) {
            if (b.field_1323 < box.field_1320 && b.field_1320 > box.field_1323 && b.field_1321 < box.field_1324
                    && b.field_1324 > box.field_1321) {
                dy = clip(dy, box.field_1322, box.field_1325, b.field_1322, b.field_1325);
            }
        }
        box = box.method_989(0.0, dy, 0.0);
        double dx = m.field_1352;
        for (class_238 b : boxes) {
            if (b.field_1322 < box.field_1325 && b.field_1325 > box.field_1322 && b.field_1321 < box.field_1324
                    && b.field_1324 > box.field_1321) {
                dx = clip(dx, box.field_1323, box.field_1320, b.field_1323, b.field_1320);
            }
        }
        box = box.method_989(dx, 0.0, 0.0);
        double dz = m.field_1350;
        for (class_238 b : boxes) {
            if (b.field_1322 < box.field_1325 && b.field_1325 > box.field_1322 && b.field_1323 < box.field_1320
                    && b.field_1320 > box.field_1323) {
                dz = clip(dz, box.field_1321, box.field_1324, b.field_1321, b.field_1324);
            }
        }
        return new class_243(dx, dy, dz);
    }

    /** A move d along one axis of a box [min,max] cut short by a fixed box [bMin,bMax] ahead of it. */
    private static double clip(double d, double min, double max, double bMin, double bMax) {
        if (d > 0.0 && bMin >= max - 1.0E-7) {
            return Math.min(d, bMin - max);
        }
        if (d < 0.0 && bMax <= min + 1.0E-7) {
            return Math.max(d, bMax - min);
        }
        return d;
    }

    /** Counts the fall; on landing, the fall damage is handled and the count is reset. */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {  // fall
        if (onGround) {
            if (this.field_6017 > 0.0F) {
                // Unlike the game, the block landed on gets no say: slime, hay or beds cannot
                // cancel or scale the damage, and the multiplier is always 1.
                this.method_5747(this.field_6017, 1.0F, this.method_48923().fall());
            }
            this.field_6017 = 0.0F;
        } else if (heightDifference < 0.0) {
            this.field_6017 -= (float) heightDifference;
        }
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {  // handleFallDamage
        return false;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {  // playStepSound
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {  // playSound
        if (!this.silent && sound != null) {
            this.world.method_43128(null, this.pos.field_1352, this.pos.field_1351, this.pos.field_1350, sound,
                    class_3419.NEUTRAL, volume, pitch);
        }
    }

    // ---- damage

    /** Removed entities, and invulnerable ones unless the source's type bypasses invulnerability. */
    public boolean method_5679(class_1282 source) {  // isInvulnerableTo
        // The game also lets a creative player's hit through and spares fire-immune entities from
        // fire and fall-immune types from falls; this stub checks none of those.
        return this.method_31481() || this.invulnerable && !source.method_48789(class_8103.field_42242);
    }

    public boolean method_5643(class_1282 source, float amount) {  // damage
        return false;
    }

    // ---- saving

    /** Saves the entity: its id, position, motion, rotation and flags, then its own data. */
    public class_2487 method_5647(class_2487 nbt) {  // writeNbt
        // The layout differs from the game's save: the game writes Pos, Motion and Rotation as
        // lists and the UUID as one int array named UUID, and adds the id only when saving a whole
        // entity, so this data does not load as game data.
        nbt.method_10582("id", this.type.id());
        nbt.method_10566("Pos", vector(this.pos));
        nbt.method_10566("Motion", vector(this.velocity));
        nbt.method_10548("Yaw", this.yaw);
        nbt.method_10548("Pitch", this.pitch);
        nbt.method_10548("FallDistance", this.field_6017);
        nbt.method_10556("OnGround", this.onGround);
        nbt.method_10544("UUIDMost", this.uuid.getMostSignificantBits());
        nbt.method_10544("UUIDLeast", this.uuid.getLeastSignificantBits());
        nbt.method_10556("NoGravity", this.noGravity);
        nbt.method_10556("Invulnerable", this.invulnerable);
        nbt.method_10556("Glowing", this.glowing);
        nbt.method_10569("Age", this.field_6012);
        this.writeHostData(nbt);
        this.method_5652(nbt);
        return nbt;
    }

    /** Loads what {@link #method_5647} saved. */
    public void method_5651(class_2487 nbt) {  // readNbt
        class_243 p = vector(nbt.method_10562("Pos"));
        this.velocity = vector(nbt.method_10562("Motion"));
        this.method_5808(p.field_1352, p.field_1351, p.field_1350, nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        this.field_6017 = nbt.method_10583("FallDistance");
        this.onGround = nbt.method_10577("OnGround");
        if (nbt.method_10545("UUIDMost")) {
            this.uuid = new UUID(nbt.method_10537("UUIDMost"), nbt.method_10537("UUIDLeast"));
        }
        this.noGravity = nbt.method_10577("NoGravity");
        this.invulnerable = nbt.method_10577("Invulnerable");
        this.glowing = nbt.method_10577("Glowing");
        this.field_6012 = nbt.method_10550("Age");
        this.readHostData(nbt);
        this.method_5749(nbt);
    }

    /** The host's own saved state of a kind of entity (living ones add their health), saved before its own data. */
    void writeHostData(class_2487 nbt) {
    }

    void readHostData(class_2487 nbt) {
    }

    private static class_2487 vector(class_243 v) {
        class_2487 c = new class_2487();
        c.putDouble("X", v.field_1352);
        c.putDouble("Y", v.field_1351);
        c.putDouble("Z", v.field_1350);
        return c;
    }

    private static class_243 vector(class_2487 c) {
        return new class_243(c.getDouble("X"), c.getDouble("Y"), c.getDouble("Z"));
    }

    protected void method_5652(class_2487 nbt) {  // writeCustomDataToNbt
    }

    protected void method_5749(class_2487 nbt) {  // readCustomDataFromNbt
    }

    protected void method_5693(class_2945.class_9222 builder) {  // initDataTracker
    }

    @Override
    public String toString() {
        return this.type.id() + "#" + this.id + String.format(Locale.ROOT, "[%.2f, %.2f, %.2f]", this.pos.field_1352,
                this.pos.field_1351, this.pos.field_1350);
    }

    /** Stand-in for the game's Entity$RemovalReason (class_1297$class_5529). */
    public static enum class_5529 {
        field_26998,  // KILLED
        DISCARDED,
        CHANGED_DIMENSION;
    }
}
