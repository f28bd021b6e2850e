package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's LightType (class_1944). */
public enum class_1944 {
    field_9284;
}
