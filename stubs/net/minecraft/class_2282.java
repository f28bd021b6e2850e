package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's CocoaBlock (class_2282). */
public class class_2282 extends class_2383 {
    public static final class_2758 field_10779 = new class_2758("age", 0, 2);  // AGE
}
