// Stand-in for the game's StructureWorldAccess (class_5281).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's StructureWorldAccess (class_5281). */
public interface class_5281 extends class_5425 {
    long method_8412();  // getSeed
}
