package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's RenderLayer (class_1921). */
public class class_1921 {
    public static class_1921 method_23026(class_2960 a0) { throw new UnsupportedOperationException(); }  // getEyes
    public static class_1921 method_23578(class_2960 a0) { throw new UnsupportedOperationException(); }  // getEntityCutoutNoCull
    public static class_1921 method_23580(class_2960 a0) { throw new UnsupportedOperationException(); }  // getEntityTranslucent
    public static class_1921 method_23593() { throw new UnsupportedOperationException(); }  // getLightning
    public static class_1921 method_25448(class_2960 a0) { throw new UnsupportedOperationException(); }  // getArmorCutoutNoCull
    public static class_1921 method_42600(class_2960 a0) { throw new UnsupportedOperationException(); }  // getEntityTranslucentEmissive
}
