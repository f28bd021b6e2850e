package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's PillarBlock (class_2465). */
public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = new class_2754<>("axis", class_2350.class_2351.class);  // AXIS
}
