// Stand-in for the game's GameMode (class_1934).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's GameMode (class_1934). */
public enum class_1934 {
    field_9215, field_9219;
}
