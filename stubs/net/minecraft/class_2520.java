// Stand-in for the game's NbtElement (class_2520).
package net.minecraft;

/** Stand-in for the game's NbtElement (class_2520): one value of saved data. */
public interface class_2520 {
    /** A deep copy. */
    class_2520 copy();
}
