package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DamageSource (class_1282). */
public class class_1282 {
    public class_1282(class_6880<class_8110> a0, class_1297 a1, class_1297 a2) {
    }
    public boolean method_48789(class_6862 a0) { throw new UnsupportedOperationException(); }  // isIn
    public class_243 method_5510() { throw new UnsupportedOperationException(); }  // getPosition
    public class_1297 method_5526() { throw new UnsupportedOperationException(); }  // getSource
    public class_1297 method_5529() { throw new UnsupportedOperationException(); }  // getAttacker
}
