package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ProjectileUtil (class_1675). */
public class class_1675 {
    public static class_3966 method_18075(class_1297 a0, class_243 a1, class_243 a2, class_238 a3, Predicate<class_1297> a4, double a5) { throw new UnsupportedOperationException(); }  // raycast
    public static class_3966 method_18077(class_1937 a0, class_1297 a1, class_243 a2, class_243 a3, class_238 a4, Predicate<class_1297> a5) { throw new UnsupportedOperationException(); }  // getEntityCollision
    public static void method_7484(class_1297 a0, float a1) {}  // setRotationFromVelocity
}
