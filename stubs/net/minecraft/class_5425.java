// Stand-in for the game's ServerWorldAccess (class_5425).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ServerWorldAccess (class_5425). */
public interface class_5425 extends class_1936 {
    default void method_30771(class_1297 a0) {}  // spawnEntityAndPassengers
    class_3218 method_8410();  // toServerWorld
}
