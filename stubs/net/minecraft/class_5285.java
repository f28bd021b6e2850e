// Stand-in for the game's GeneratorOptions (class_5285).
package net.minecraft;

/** Stand-in for the game's GeneratorOptions (class_5285): a new world's seed (and its structure and bonus chest flags). */
public class class_5285 {
    private final long seed;

    public class_5285(long seed, boolean generateStructures, boolean bonusChest) {
        this.seed = seed;
    }

    public long seed() {
        return this.seed;
    }
}
