package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModelTransformationMode (class_811). */
public enum class_811 {
    field_4317, field_4319;
}
