// Stand-in for the game's Difficulty (class_1267).
package net.minecraft;

/**
 * Stand-in for the game's Difficulty (class_1267). field_5801 is the one where hostile mobs do not spawn (the
 * Guardian Soul's spawn check refuses it); field_5802 is the showcase's; NORMAL is the stand-in server's default.
 */
public enum class_1267 {
    field_5801,
    NORMAL,
    field_5802;
}
