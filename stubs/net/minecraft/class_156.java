package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Util (class_156). */
public class class_156 {
    public static <T> T method_654(T a0, Consumer<? super T> a1) { throw new UnsupportedOperationException(); }  // make
    public static long method_658() { throw new UnsupportedOperationException(); }  // getMeasuringTimeMs
}
