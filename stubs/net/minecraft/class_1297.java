package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Entity (class_1297). */
public abstract class class_1297 implements class_1275, class_5568, class_9221 {
    @Override
    public void method_5674(class_2940<?> data) {  // onTrackedDataSet
    }

    public class_1297(class_1299<?> a0, class_1937 a1) {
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
    public float method_17681() { throw new UnsupportedOperationException(); }  // getWidth
    public float method_17682() { throw new UnsupportedOperationException(); }  // getHeight
    public class_4050 method_18376() { throw new UnsupportedOperationException(); }  // getPose
    public class_4048 method_18377(class_4050 a0) { throw new UnsupportedOperationException(); }  // getDimensions
    public void method_18382() {}  // calculateDimensions
    public class_243 method_18798() { throw new UnsupportedOperationException(); }  // getVelocity
    public void method_18799(class_243 a0) {}  // setVelocity
    public void method_18800(double a0, double a1, double a2) {}  // setVelocity
    public class_243 method_19538() { throw new UnsupportedOperationException(); }  // getPos
    public double method_23317() { throw new UnsupportedOperationException(); }  // getX
    public double method_23318() { throw new UnsupportedOperationException(); }  // getY
    public double method_23319() { throw new UnsupportedOperationException(); }  // getRandomBodyY
    public double method_23321() { throw new UnsupportedOperationException(); }  // getZ
    public double method_23322(double a0) { throw new UnsupportedOperationException(); }  // getParticleX
    public double method_23325(double a0) { throw new UnsupportedOperationException(); }  // getParticleZ
    public boolean method_24828() { throw new UnsupportedOperationException(); }  // isOnGround
    public class_243 method_30950(float a0) { throw new UnsupportedOperationException(); }  // getLerpedPos
    public void method_31472() {}  // discard
    public boolean method_31481() { throw new UnsupportedOperationException(); }  // isRemoved
    public class_243 method_33571() { throw new UnsupportedOperationException(); }  // getEyePos
    public float method_36454() { throw new UnsupportedOperationException(); }  // getYaw
    public float method_36455() { throw new UnsupportedOperationException(); }  // getPitch
    public void method_36456(float a0) {}  // setYaw
    public void method_36457(float a0) {}  // setPitch
    public class_1937 method_37908() { throw new UnsupportedOperationException(); }  // getWorld
    public class_8109 method_48923() { throw new UnsupportedOperationException(); }  // getDamageSources
    protected void method_5623(double a0, boolean a1, class_2680 a2, class_2338 a3) {}  // fall
    public void method_5636(float a0) {}  // setBodyYaw
    public boolean method_5640(double a0) { throw new UnsupportedOperationException(); }  // shouldRender
    public boolean method_5643(class_1282 a0, float a1) { throw new UnsupportedOperationException(); }  // damage
    public class_2487 method_5647(class_2487 a0) { throw new UnsupportedOperationException(); }  // writeNbt
    public double method_5649(double a0, double a1, double a2) { throw new UnsupportedOperationException(); }  // squaredDistanceTo
    public void method_5650(class_1297.class_5529 a0) {}  // remove
    public void method_5651(class_2487 a0) {}  // readNbt
    protected void method_5652(class_2487 a0) {}  // writeCustomDataToNbt
    public void method_5670() {}  // baseTick
    public boolean method_5675() { throw new UnsupportedOperationException(); }  // isPushedByFluids
    public boolean method_5679(class_1282 a0) { throw new UnsupportedOperationException(); }  // isInvulnerableTo
    protected void method_5693(class_2945.class_9222 a0) {}  // initDataTracker
    public float method_5705(float a0) { throw new UnsupportedOperationException(); }  // getYaw
    public double method_5707(class_243 a0) { throw new UnsupportedOperationException(); }  // squaredDistanceTo
    protected void method_5712(class_2338 a0, class_2680 a1) {}  // playStepSound
    public boolean method_5715() { throw new UnsupportedOperationException(); }  // isSneaking
    public class_243 method_5720() { throw new UnsupportedOperationException(); }  // getRotationVector
    public boolean method_5722(class_1297 a0) { throw new UnsupportedOperationException(); }  // isTeammate
    public boolean method_5732() { throw new UnsupportedOperationException(); }  // isAttackable
    public boolean method_5733() { throw new UnsupportedOperationException(); }  // shouldRenderName
    public boolean method_5740() { throw new UnsupportedOperationException(); }  // hasNoGravity
    public void method_5742(class_3222 a0) {}  // onStoppedTrackingBy
    public boolean method_5747(float a0, float a1, class_1282 a2) { throw new UnsupportedOperationException(); }  // handleFallDamage
    protected void method_5749(class_2487 a0) {}  // readCustomDataFromNbt
    public void method_5750(double a0, double a1, double a2) {}  // setVelocityClient
    public float method_5751() { throw new UnsupportedOperationException(); }  // getStandingEyeHeight
    public void method_5759(double a0, double a1, double a2, float a3, float a4, int a5) {}  // updateTrackedPositionAndAngles
    public boolean method_5767() { throw new UnsupportedOperationException(); }  // isInvisible
    public void method_5768() {}  // kill
    public void method_5773() {}  // tick
    public void method_5783(class_3414 a0, float a1, float a2) {}  // playSound
    public void method_5784(class_1313 a0, class_243 a1) {}  // move
    public boolean method_5799() { throw new UnsupportedOperationException(); }  // isTouchingWater
    public boolean method_5805() { throw new UnsupportedOperationException(); }  // isAlive
    public void method_5808(double a0, double a1, double a2, float a3, float a4) {}  // refreshPositionAndAngles
    public boolean method_5810() { throw new UnsupportedOperationException(); }  // isPushable
    public void method_5814(double a0, double a1, double a2) {}  // setPosition
    public class_238 method_5830() { throw new UnsupportedOperationException(); }  // getVisibilityBoundingBox
    public void method_5834(boolean a0) {}  // setGlowing
    public void method_5837(class_3222 a0) {}  // onStartedTrackingBy
    public void method_5847(float a0) {}  // setHeadYaw
    public double method_5858(class_1297 a0) { throw new UnsupportedOperationException(); }  // squaredDistanceTo
    public void method_5859(double a0, double a1, double a2) {}  // requestTeleport
    protected boolean method_5860(class_1297 a0) { throw new UnsupportedOperationException(); }  // canStartRiding
    public boolean method_5863() { throw new UnsupportedOperationException(); }  // canHit
    public boolean method_5874(class_3218 a0, class_1309 a1) { throw new UnsupportedOperationException(); }  // onKilledOther
    public void method_5875(boolean a0) {}  // setNoGravity
    public class_5819 method_59922() { throw new UnsupportedOperationException(); }  // getRandom
    public boolean method_61113(class_1937 a0, class_1937 a1) { throw new UnsupportedOperationException(); }  // canTeleportBetween
    public boolean method_7325() { throw new UnsupportedOperationException(); }  // isSpectator
    /** Stand-in for the game's Entity$RemovalReason (class_1297$class_5529). */
    public static enum class_5529 {
        field_26998;
    }
}
