package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's HostileEntity (class_1588). */
public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> a0, class_1937 a1) {
        super(a0, a1);
    }
    public static class_5132.class_5133 method_26918() { throw new UnsupportedOperationException(); }  // createHostileAttributes
}
