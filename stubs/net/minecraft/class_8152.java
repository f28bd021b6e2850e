// Stand-in for the game's Targeter (class_8152).
package net.minecraft;

/** Stand-in for the game's Targeter (class_8152): something with a target. */
public interface class_8152 {
    class_1309 method_5968();  // getTarget
}
