package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4970 (class_4970). */
public abstract class class_4970 {
    /** Stand-in for the game's AbstractBlock$AbstractBlockState (class_4970$class_4971). */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        public boolean method_26164(class_6862<class_2248> a0) { throw new UnsupportedOperationException(); }  // isIn
        public boolean method_26184(class_4538 a0, class_2338 a1) { throw new UnsupportedOperationException(); }  // canPlaceAt
        public class_2248 method_26204() { throw new UnsupportedOperationException(); }  // getBlock
        public float method_26214(class_1922 a0, class_2338 a1) { throw new UnsupportedOperationException(); }  // getHardness
        public boolean method_26215() { throw new UnsupportedOperationException(); }  // isAir
        public class_265 method_26220(class_1922 a0, class_2338 a1) { throw new UnsupportedOperationException(); }  // getCollisionShape
        public class_3610 method_26227() { throw new UnsupportedOperationException(); }  // getFluidState
        public boolean method_27852(class_2248 a0) { throw new UnsupportedOperationException(); }  // isOf
        public boolean method_45474() { throw new UnsupportedOperationException(); }  // isReplaceable
    }
}
