package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelTransform (class_5603). */
public class class_5603 {
    public static final class_5603 field_27701 = null;  // NONE
    public static class_5603 method_32090(float a0, float a1, float a2) { throw new UnsupportedOperationException(); }  // pivot
    public static class_5603 method_32091(float a0, float a1, float a2, float a3, float a4, float a5) { throw new UnsupportedOperationException(); }  // of
}
