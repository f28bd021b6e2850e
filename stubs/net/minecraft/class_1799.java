package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ItemStack (class_1799). */
public class class_1799 {
    public class_1799(class_1792 a0) {
    }
    public class_1799(class_1792 a0, double a1) {
    }
    public static final class_1799 field_8037 = null;  // EMPTY
    public boolean method_31574(class_1792 a0) { throw new UnsupportedOperationException(); }  // isOf
    public class_1792 method_7909() { throw new UnsupportedOperationException(); }  // getItem
    public void method_7934(int a0) {}  // decrement
    public int method_7947() { throw new UnsupportedOperationException(); }  // getCount
    public boolean method_7958() { throw new UnsupportedOperationException(); }  // hasGlint
    public boolean method_7960() { throw new UnsupportedOperationException(); }  // isEmpty
    public void method_7970(int a0, class_1309 a1, class_1304 a2) {}  // damage
}
