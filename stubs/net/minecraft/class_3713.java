// Stand-in for the game's GrindstoneBlock (class_3713).
package net.minecraft;

/** Stand-in for the game's GrindstoneBlock (class_3713). */
public class class_3713 extends class_2341 {
}
