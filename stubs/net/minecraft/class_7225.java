// Stand-in for the game's RegistryWrapper (class_7225).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's class_7225 (class_7225). */
public class class_7225 {
    /** Stand-in for the game's class_7874 (class_7225$class_7874). */
    public static interface class_7874 {
    }
}
