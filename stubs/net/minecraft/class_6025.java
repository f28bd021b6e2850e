// Stand-in for the game's Tameable (class_6025).
package net.minecraft;

/** Stand-in for the game's Tameable (class_6025): marks entities that can have an owner. */
public interface class_6025 {
}
