package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Leashable (class_9817). */
public interface class_9817 {
    default boolean method_5931() { throw new UnsupportedOperationException(); }  // canBeLeashed
}
