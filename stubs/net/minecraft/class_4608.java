package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's OverlayTexture (class_4608). */
public class class_4608 {
    public static final int field_21444 = 0;  // DEFAULT_UV
    public static int method_23212(boolean a0) { throw new UnsupportedOperationException(); }  // getV
    public static int method_23625(int a0, int a1) { throw new UnsupportedOperationException(); }  // packUv
}
