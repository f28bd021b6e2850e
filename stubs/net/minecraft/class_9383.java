package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_9383 (class_9383). */
public class class_9383 {
    /** Stand-in for the game's ReloadableRegistries$Lookup (class_9383$class_9385). */
    public static interface class_9385 {
        default class_52 method_58295(class_5321 a0) { throw new UnsupportedOperationException(); }  // getLootTable
    }
}
