// Stand-in for the game's Formatting (class_124).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Formatting (class_124). */
public enum class_124 {
    field_1056, field_1065, field_1075, field_1079, field_1080;
}
