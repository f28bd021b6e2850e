package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LivingEntity (class_1309). */
public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<? extends class_1309> a0, class_1937 a1) {
        super(a0, a1);
    }
    public int field_6213;  // deathTime
    public float field_6220;  // prevBodyYaw
    public int field_6235;  // hurtTime
    public float field_6241;  // headYaw
    public float field_6283;  // bodyYaw
    protected void method_16080(class_3218 a0, class_1282 a1) {}  // drop
    public void method_23667(class_1268 a0, boolean a1) {}  // swingHand
    protected boolean method_27071() { throw new UnsupportedOperationException(); }  // shouldDropLoot
    public boolean method_29504() { throw new UnsupportedOperationException(); }  // isDead
    public void method_29505(class_1657 a0) {}  // setAttacking
    public boolean method_37222(class_1293 a0, class_1297 a1) { throw new UnsupportedOperationException(); }  // addStatusEffect
    public double method_45325(class_6880 a0) { throw new UnsupportedOperationException(); }  // getAttributeValue
    protected class_4048 method_55694(class_4050 a0) { throw new UnsupportedOperationException(); }  // getBaseDimensions
    public static class_1304 method_56079(class_1268 a0) { throw new UnsupportedOperationException(); }  // getSlotForHand
    public class_1324 method_5996(class_6880 a0) { throw new UnsupportedOperationException(); }  // getAttributeInstance
    public class_1799 method_5998(class_1268 a0) { throw new UnsupportedOperationException(); }  // getStackInHand
    protected class_3414 method_6002() { throw new UnsupportedOperationException(); }  // getDeathSound
    public void method_6005(double a0, double a1, double a2) {}  // takeKnockback
    protected class_3414 method_6011(class_1282 a0) { throw new UnsupportedOperationException(); }  // getHurtSound
    public float method_6017() { throw new UnsupportedOperationException(); }  // getSoundPitch
    public void method_6025(float a0) {}  // heal
    public float method_6032() { throw new UnsupportedOperationException(); }  // getHealth
    public void method_6033(float a0) {}  // setHealth
    public boolean method_6039() { throw new UnsupportedOperationException(); }  // isBlocking
    public void method_6043() {}  // jump
    public class_1799 method_6047() { throw new UnsupportedOperationException(); }  // getMainHandStack
    public boolean method_6057(class_1297 a0) { throw new UnsupportedOperationException(); }  // canSee
    public boolean method_6059(class_6880 a0) { throw new UnsupportedOperationException(); }  // hasStatusEffect
    public boolean method_6061(class_1282 a0) { throw new UnsupportedOperationException(); }  // blockedByShield
    public float method_6063() { throw new UnsupportedOperationException(); }  // getMaxHealth
    protected void method_6074(class_1282 a0, float a1) {}  // applyDamage
    public void method_6078(class_1282 a0) {}  // onDeath
    public class_1799 method_6079() { throw new UnsupportedOperationException(); }  // getOffHandStack
    protected void method_6087(class_1297 a0) {}  // pushAway
    public void method_6091(class_243 a0) {}  // travel
    public boolean method_6092(class_1293 a0) { throw new UnsupportedOperationException(); }  // addStatusEffect
    protected void method_6099(class_3218 a0, class_1282 a1, boolean a2) {}  // dropEquipment
    public boolean method_6101() { throw new UnsupportedOperationException(); }  // isClimbing
    public void method_6104(class_1268 a0) {}  // swingHand
    protected float method_6107() { throw new UnsupportedOperationException(); }  // getSoundVolume
    protected void method_6108() {}  // updatePostDeath
    public class_1799 method_6118(class_1304 a0) { throw new UnsupportedOperationException(); }  // getEquippedStack
    public boolean method_6121(class_1297 a0) { throw new UnsupportedOperationException(); }  // tryAttack
}
