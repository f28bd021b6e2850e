// Stand-in for the game's EntityLike (class_5568).
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's EntityLike (class_5568): what a world's entity lists know of an entity. */
public interface class_5568 {
    class_2338 method_24515();  // getBlockPos

    boolean method_31746();  // shouldSave

    int method_5628();  // getId

    UUID method_5667();  // getUuid

    class_238 method_5829();  // getBoundingBox
}
