package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's MobEntity (class_1308). */
public abstract class class_1308 extends class_1309 implements class_9460, class_9817, class_8152 {
    protected class_1308(class_1299<? extends class_1308> a0, class_1937 a1) {
        super(a0, a1);
    }
    public class_1355 field_6185;  // targetSelector
    public int field_6194;  // experiencePoints
    public class_1355 field_6201;  // goalSelector
    public static boolean method_20636(class_1299<? extends class_1308> a0, class_1936 a1, class_3730 a2, class_2338 a3, class_5819 a4) { throw new UnsupportedOperationException(); }  // canMobSpawn
    public static class_5132.class_5133 method_26828() { throw new UnsupportedOperationException(); }  // createMobAttributes
    public class_1408 method_5942() { throw new UnsupportedOperationException(); }  // getNavigation
    public class_1315 method_5943(class_5425 a0, class_1266 a1, class_3730 a2, class_1315 a3) { throw new UnsupportedOperationException(); }  // initialize
    protected void method_5958() {}  // mobTick
    protected void method_5959() {}  // initGoals
    public int method_5970() { throw new UnsupportedOperationException(); }  // getMinAmbientSoundDelay
    public void method_5971() {}  // setPersistent
    public boolean method_5974(double a0) { throw new UnsupportedOperationException(); }  // canImmediatelyDespawn
    public void method_5980(class_1309 a0) {}  // setTarget
    public class_1333 method_5988() { throw new UnsupportedOperationException(); }  // getLookControl
    protected class_3414 method_5994() { throw new UnsupportedOperationException(); }  // getAmbientSound
}
