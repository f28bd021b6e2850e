// Stand-in for the game's DynamicRegistryManager (class_5455).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DynamicRegistryManager (class_5455). */
public interface class_5455 extends class_7225.class_7874 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);  // get
    /** Stand-in for the game's class_6890 (class_5455$class_6890). */
    public static interface class_6890 extends class_5455 {
    }
}
