// Stand-in for the game's ModelTransformationMode (class_811).
package net.minecraft;

/**
 * Stand-in for the game's ModelTransformationMode (class_811): where an item is being drawn. The two ids are
 * the GUI (field_4317) and an item frame (field_4319); the others carry readable names.
 */
public enum class_811 {
    field_4317,  // GUI
    field_4319,  // FIXED (item frame)
    HAND,
    GROUND;
}
