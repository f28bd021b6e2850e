// Stand-in for the game's StructurePiecesHolder (class_6130).
package net.minecraft;

/** Stand-in for the game's StructurePiecesHolder (class_6130). */
public interface class_6130 {
    void method_35462(class_3443 piece);  // addPiece
}
