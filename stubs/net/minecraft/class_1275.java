// Stand-in for the game's Nameable (class_1275).
package net.minecraft;

/** Stand-in for the game's Nameable (class_1275). */
public interface class_1275 {
    default boolean method_16914() {  // hasCustomName
        return false;
    }
}
