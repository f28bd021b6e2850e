// Stand-in for the game's BlockRenderView (class_1920).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's BlockRenderView (class_1920). */
public interface class_1920 extends class_1922 {
    int method_8314(class_1944 a0, class_2338 a1);  // getLightLevel
}
