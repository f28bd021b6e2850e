package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_4050 (class_4050). */
public enum class_4050 {
    ;
}
