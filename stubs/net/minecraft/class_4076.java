// Stand-in for the game's ChunkSectionPos (class_4076).
package net.minecraft;

/** Stand-in for the game's ChunkSectionPos (class_4076): 16-block sections. */
public class class_4076 {
    /** The section (chunk) coordinate holding a block coordinate. */
    public static int method_18675(int coord) {  // getSectionCoord
        return coord >> 4;
    }
}
