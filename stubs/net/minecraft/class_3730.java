package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpawnReason (class_3730). */
public enum class_3730 {
    field_16474;
}
