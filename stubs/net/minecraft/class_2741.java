// Stand-in for the game's Properties (class_2741).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Properties (class_2741). */
public class class_2741 {
    public static final class_2753 field_12481 = new class_2753("facing", java.util.List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));  // HORIZONTAL_FACING
    public static final class_2746 field_12519 = new class_2746("up");  // UP
    public static final class_2753 field_12525 = new class_2753("facing", java.util.List.of(class_2350.values()));  // FACING
}
