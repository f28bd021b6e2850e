package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Spawner (class_8959). */
public interface class_8959 {
    default void method_46408(class_1299 a0, class_5819 a1) {}  // setEntityType
}
