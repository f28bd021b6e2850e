// Stand-in for the game's AnimalModel (class_4592).
package net.minecraft;

/** Stand-in for the game's AnimalModel (class_4592): an entity model made of head and body parts. */
public abstract class class_4592<E extends class_1297> extends class_583<E> {
}
