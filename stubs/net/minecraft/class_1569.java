// Stand-in for the game's Monster (class_1569).
package net.minecraft;

/** Stand-in for the game's Monster (class_1569): marks hostile creatures. */
public interface class_1569 {
}
