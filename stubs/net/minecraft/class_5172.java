// Stand-in for the game's ChainBlock (class_5172).
package net.minecraft;

/** Stand-in for the game's ChainBlock (class_5172): a thin pillar with no collision here. */
public class class_5172 extends class_2465 {
    public class_5172() {
        noCollision();
    }
}
