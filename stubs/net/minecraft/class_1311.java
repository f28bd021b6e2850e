// Stand-in for the game's SpawnGroup (class_1311).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpawnGroup (class_1311). */
public enum class_1311 {
    field_17715, field_6302;  // MISC, MONSTER
}
