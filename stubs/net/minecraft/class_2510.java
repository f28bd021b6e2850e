package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's StairsBlock (class_2510). */
public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = new class_2753("facing", java.util.List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));  // FACING
    public static final class_2754<class_2760> field_11572 = new class_2754<>("half", class_2760.class);  // HALF
}
