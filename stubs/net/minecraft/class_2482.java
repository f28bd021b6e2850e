package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SlabBlock (class_2482). */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = new class_2754<>("type", class_2771.class);  // TYPE
}
