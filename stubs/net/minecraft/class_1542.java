package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ItemEntity (class_1542). */
public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return this.stack;
    }
}
