package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_1268 (class_1268). */
public enum class_1268 {
    ;
}
