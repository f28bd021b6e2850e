package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_8567 (class_8567). */
public class class_8567 {
    /** Stand-in for the game's LootContextParameterSet$Builder (class_8567$class_8568). */
    public static class class_8568 {
        public class_8568(class_3218 a0) {
        }
        public class_8567.class_8568 method_51874(class_169 a0, Object a1) { throw new UnsupportedOperationException(); }  // add
        public class_8567 method_51875(class_176 a0) { throw new UnsupportedOperationException(); }  // build
    }
}
