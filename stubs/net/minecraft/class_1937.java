package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's World (class_1937). */
public abstract class class_1937 implements class_1936 {
    public static final class_5321 field_25179 = null;  // OVERWORLD
    public static final class_5321 field_25180 = null;  // NETHER
    public class_5819 field_9229;  // random
    public boolean field_9236;  // isClient
    public void method_43128(class_1657 a0, double a1, double a2, double a3, class_3414 a4, class_3419 a5, float a6, float a7) {}  // playSound
    public class_8109 method_48963() { throw new UnsupportedOperationException(); }  // getDamageSources
    public void method_8421(class_1297 a0, byte a1) {}  // sendEntityStatus
    public class_1928 method_8450() { throw new UnsupportedOperationException(); }  // getGameRules
    public class_1297 method_8469(int a0) { throw new UnsupportedOperationException(); }  // getEntityById
    public class_2818 method_8497(int a0, int a1) { throw new UnsupportedOperationException(); }  // getChunk*
    public long method_8510() { throw new UnsupportedOperationException(); }  // getTime
}
