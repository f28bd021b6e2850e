package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DamageSources (class_8109). */
public class class_8109 {
    public class_1282 method_48800(class_1297 a0, class_1309 a1) { throw new UnsupportedOperationException(); }  // mobProjectile
    public class_1282 method_48802(class_1657 a0) { throw new UnsupportedOperationException(); }  // playerAttack
    public class_1282 method_48812(class_1309 a0) { throw new UnsupportedOperationException(); }  // mobAttack
    public class_1282 method_48815(class_1297 a0, class_1297 a1) { throw new UnsupportedOperationException(); }  // indirectMagic
    public class_1282 method_48831() { throw new UnsupportedOperationException(); }  // magic
}
