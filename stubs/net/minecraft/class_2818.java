// Stand-in for the game's WorldChunk (class_2818).
package net.minecraft;

/**
 * Stand-in for the game's WorldChunk (class_2818): a 16 by 16 column of a world. The stand-in world's blocks are
 * all there from the start, so a chunk is only its world and position.
 */
public class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;

    public class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1937 world() {
        return this.world;
    }

    public class_1923 pos() {
        return this.pos;
    }
}
