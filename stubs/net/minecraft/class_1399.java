package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's RevengeGoal (class_1399). */
public class class_1399 extends class_1405 {
    public class_1399(class_1314 a0, Class<?>... a1) {
    }
    public class_1399 method_6318(Class<?>... a0) { throw new UnsupportedOperationException(); }  // setGroupRevenge
}
