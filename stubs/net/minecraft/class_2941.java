// Stand-in for the game's TrackedDataHandler (class_2941).
package net.minecraft;

/** Stand-in for the game's TrackedDataHandler (class_2941): the value kind a tracked data carries. */
public interface class_2941<T> {
    /** A copy of a value, so a tracked value never shares mutable state with its caller. */
    default T copy(T value) {
        return value;
    }
}
