// Stand-in for the game's Hand (class_1268).
package net.minecraft;

/** Stand-in for the game's Hand (class_1268). */
public enum class_1268 {
    field_5808,  // MAIN_HAND
    field_5810;  // OFF_HAND
}
