package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityDimensions (class_4048). */
public class class_4048 {
    public static class_4048 method_18384(float a0, float a1) { throw new UnsupportedOperationException(); }  // changing
    public class_238 method_30231(double a0, double a1, double a2) { throw new UnsupportedOperationException(); }  // getBoxAt
}
