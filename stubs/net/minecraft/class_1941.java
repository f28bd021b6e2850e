// Stand-in for the game's CollisionView (class_1941).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's CollisionView (class_1941). */
public interface class_1941 extends class_1922 {
    boolean method_8587(class_1297 a0, class_238 a1);  // isSpaceEmpty
}
