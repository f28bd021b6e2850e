package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelPartBuilder (class_5606). */
public class class_5606 {
    public class_5606 method_32098(float a0, float a1, float a2, float a3, float a4, float a5, class_5605 a6) { throw new UnsupportedOperationException(); }  // cuboid
    public class_5606 method_32101(int a0, int a1) { throw new UnsupportedOperationException(); }  // uv
    public static class_5606 method_32108() { throw new UnsupportedOperationException(); }  // create
}
