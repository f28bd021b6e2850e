// Stand-in for the game's DataConfiguration (class_7712).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's DataConfiguration (class_7712). */
public class class_7712 {
    public static final class_7712 field_40260 = null;  // SAFE_MODE
}
