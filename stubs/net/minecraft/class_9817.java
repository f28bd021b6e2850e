// Stand-in for the game's Leashable (class_9817).
package net.minecraft;

/** Stand-in for the game's Leashable (class_9817). */
public interface class_9817 {
    default boolean method_5931() {  // canBeLeashed
        return false;
    }
}
