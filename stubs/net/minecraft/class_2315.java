package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DispenserBlock (class_2315). */
public class class_2315 extends class_2248 {
    public static final class_2753 field_10918 = new class_2753("facing", java.util.List.of(class_2350.values()));  // FACING
}
