// Stand-in for the game's HeightLimitView (class_5539).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's HeightLimitView (class_5539). */
public interface class_5539 {
    int method_31600();  // getTopY
    int method_31607();  // getBottomY
}
