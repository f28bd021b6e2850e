// Stand-in for the game's TextContent (class_7417).
package net.minecraft;

/** Stand-in for the game's TextContent (class_7417): what a text says before its styling. */
public interface class_7417 {
    String resolve();
}
