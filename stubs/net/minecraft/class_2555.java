package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WallTorchBlock (class_2555). */
public class class_2555 extends class_2248 {
    public static final class_2753 field_11731 = new class_2753("facing", java.util.List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));  // FACING
}
