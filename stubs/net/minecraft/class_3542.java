// Stand-in for the game's StringIdentifiable (class_3542).
package net.minecraft;

/** Stand-in for the game's StringIdentifiable (class_3542). */
public interface class_3542 {
    String method_15434();  // asString
}
