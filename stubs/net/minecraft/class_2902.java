package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_2902 (class_2902). */
public class class_2902 {
    /** Stand-in for the game's Heightmap$Type (class_2902$class_2903). */
    public static enum class_2903 {
        field_13194, field_13195, field_13197, field_13203;
    }
}
