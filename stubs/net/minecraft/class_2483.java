// Stand-in for the game's AbstractNbtList (class_2483).
package net.minecraft;

import java.util.ArrayList;

/** Stand-in for the game's AbstractNbtList (class_2483): a list of saved values. */
public abstract class class_2483<T extends class_2520> extends ArrayList<T> implements class_2520 {
}
