package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Nameable (class_1275). */
public interface class_1275 {
    default boolean method_16914() { throw new UnsupportedOperationException(); }  // hasCustomName
}
