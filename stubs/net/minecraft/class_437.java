// Stand-in for the game's Screen (class_437).
package net.minecraft;

/** Stand-in for the game's Screen (class_437): what the client shows over the world, if anything. */
public class class_437 {
}
