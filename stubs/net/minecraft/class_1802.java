package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Items (class_1802). */
public class class_1802 {
    public static final class_1792 field_22021 = null;
    public static final class_1792 field_23983 = null;  // CHAIN
    public static final class_1792 field_38746 = null;
    public static final class_1792 field_8107 = null;
    public static final class_1792 field_8397 = null;
    public static final class_1792 field_8494 = null;  // GOLD_BLOCK
    public static final class_1792 field_8695 = null;
}
