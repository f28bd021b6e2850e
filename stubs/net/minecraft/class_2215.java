package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BannerBlock (class_2215). */
public class class_2215 extends class_2248 {
    public static final class_2758 field_9924 = new class_2758("rotation", 0, 15);  // ROTATION
}
