// Stand-in for the game's SoundCategory (class_3419); NEUTRAL is what the stand-in entities play their sounds in.
package net.minecraft;

/** Stand-in for the game's SoundCategory (class_3419); NEUTRAL is what the stand-in entities play their sounds in. */
public enum class_3419 {
    field_15248, field_15251, NEUTRAL;
}
