// Stand-in for the game's MovementType (class_1313).
package net.minecraft;

/** Stand-in for the game's MovementType (class_1313): what moves an entity (the stand-in only moves by itself). */
public enum class_1313 {
    field_6308;  // SELF
}
