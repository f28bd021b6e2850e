package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Profiler (class_3695). */
public interface class_3695 {
    default void method_15396(String a0) {}  // push
    default void method_15407() {}  // pop
}
