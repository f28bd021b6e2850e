package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Difficulty (class_1267). */
public enum class_1267 {
    field_5801, field_5802;
}
