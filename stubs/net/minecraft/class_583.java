// Stand-in for the game's EntityModel (class_583).
package net.minecraft;

/** Stand-in for the game's EntityModel (class_583): a model that draws an entity. */
public abstract class class_583<T extends class_1297> extends class_3879 {
}
