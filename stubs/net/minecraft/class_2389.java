// Stand-in for the game's PaneBlock (class_2389).
package net.minecraft;

/** Stand-in for the game's PaneBlock (class_2389): a thin pane or bars connecting to its sides. */
public class class_2389 extends class_2310 {
}
