// Stand-in for the game's ItemConvertible (class_1935).
package net.minecraft;

/** Stand-in for the game's ItemConvertible (class_1935). */
public interface class_1935 {
    class_1792 asItem();
}
