// Stand-in for the game's DefaultedRegistry (class_7922).
package net.minecraft;

/** Stand-in for the game's DefaultedRegistry (class_7922). */
public interface class_7922<T> extends class_2378<T> {
}
