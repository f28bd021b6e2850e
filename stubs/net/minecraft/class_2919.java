// Stand-in for the game's ChunkRandom (class_2919).
package net.minecraft;

/** Stand-in for the game's ChunkRandom (class_2919): a random seeded from the world seed and a chunk. */
public class class_2919 extends standin.JavaRandom {
    public class_2919(long worldSeed, class_1923 chunk) {
        super(worldSeed ^ (chunk.field_9181 * 341873128712L + chunk.field_9180 * 132897987541L));
    }
}
