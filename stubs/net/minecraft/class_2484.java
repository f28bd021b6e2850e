package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SkullBlock (class_2484). */
public class class_2484 extends class_2248 {
    public static final class_2758 field_11505 = new class_2758("rotation", 0, 15);  // ROTATION
}
