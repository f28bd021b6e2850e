// Stand-in for the game's WorldView (class_4538).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's WorldView (class_4538). */
public interface class_4538 extends class_1920, class_1941 {
    class_5455 method_30349();  // getRegistryManager
    int method_8624(class_2902.class_2903 a0, int a1, int a2);  // getTopY
}
