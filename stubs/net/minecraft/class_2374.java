// Stand-in for the game's Position (class_2374).
package net.minecraft;

/** Stand-in for the game's Position (class_2374): a point in the world. */
public interface class_2374 {
    double x();

    double y();

    double z();
}
