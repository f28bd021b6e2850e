// Stand-in for the game's WorldPresets (class_5317).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WorldPresets (class_5317). */
public class class_5317 {
    public static final class_5321<class_7145> field_25050 = class_5321.method_29179(class_7924.field_41250, class_2960.method_60655("minecraft", "normal"));  // DEFAULT
    public static final class_5321<class_7145> field_25054 = class_5321.method_29179(class_7924.field_41250, class_2960.method_60655("minecraft", "flat"));  // FLAT
}
