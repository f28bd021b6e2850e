// Stand-in for the game's StructureType (class_7151).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for the game's StructureType (class_7151): names the codec its structures decode with. */
@FunctionalInterface
public interface class_7151<S extends class_3195> {
    MapCodec<S> codec();
}
