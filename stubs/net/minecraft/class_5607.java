package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's TexturedModelData (class_5607). */
public class class_5607 {
    public static class_5607 method_32110(class_5609 a0, int a1, int a2) { throw new UnsupportedOperationException(); }  // of
}
