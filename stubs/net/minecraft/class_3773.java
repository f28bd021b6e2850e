// Stand-in for the game's StructurePieceType (class_3773).
package net.minecraft;

/** Stand-in for the game's StructurePieceType (class_3773): loads a saved piece of its type. */
@FunctionalInterface
public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 nbt);
}
