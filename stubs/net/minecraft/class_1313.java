package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's MovementType (class_1313). */
public enum class_1313 {
    field_6308;
}
