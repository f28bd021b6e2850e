package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BarrelBlock (class_3708). */
public class class_3708 extends class_2248 {
    public static final class_2753 field_16320 = new class_2753("facing", java.util.List.of(class_2350.values()));  // FACING
}
