// Stand-in for the game's OrderedText (class_5481).
package net.minecraft;

/** Stand-in for the game's OrderedText (class_5481): text laid out for drawing. */
public interface class_5481 extends class_5348 {
}
