// Stand-in for the game's ModifiableWorld (class_1945).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ModifiableWorld (class_1945). */
public interface class_1945 {
    boolean method_8649(class_1297 a0);  // spawnEntity
    boolean method_8651(class_2338 a0, boolean a1, class_1297 a2);  // breakBlock
    boolean method_8652(class_2338 a0, class_2680 a1, int a2);  // setBlockState
}
