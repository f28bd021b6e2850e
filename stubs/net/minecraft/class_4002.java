// Stand-in for the game's SpriteProvider (class_4002).
package net.minecraft;

/** Stand-in for the game's SpriteProvider (class_4002): the sprites of one particle type. */
public interface class_4002 {
    /** The sprite shown at an age out of a maximum age. */
    class_2960 getSprite(int age, int maxAge);
}
