// Stand-in for the game's BlockView (class_1922).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BlockView (class_1922). */
public interface class_1922 extends class_5539 {
    class_3965 method_17742(class_3959 a0);  // raycast
    class_2680 method_8320(class_2338 a0);  // getBlockState
    class_2586 method_8321(class_2338 a0);  // getBlockEntity
}
