// Stand-in for the game's LightType (class_1944).
package net.minecraft;

/** Stand-in for the game's LightType (class_1944): field_9284 is sky light (the Guardian Soul spawns where none reaches). */
public enum class_1944 {
    field_9284,  // SKY
    BLOCK;
}
