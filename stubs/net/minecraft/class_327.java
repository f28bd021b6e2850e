package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's TextRenderer (class_327). */
public class class_327 {
    public int method_1727(String a0) { throw new UnsupportedOperationException(); }  // getWidth
    public List method_1728(class_5348 a0, int a1) { throw new UnsupportedOperationException(); }  // wrapLines
    public String method_27523(String a0, int a1) { throw new UnsupportedOperationException(); }  // trimToWidth
    public int method_27525(class_5348 a0) { throw new UnsupportedOperationException(); }  // getWidth
    public int method_30880(class_5481 a0) { throw new UnsupportedOperationException(); }  // getWidth
}
