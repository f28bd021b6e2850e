// Stand-in for the game's LocalDifficulty (class_1266).
package net.minecraft;

/** Stand-in for the game's LocalDifficulty (class_1266): the world's difficulty where something happens. */
public class class_1266 {
    private final class_1267 difficulty;

    public class_1266(class_1267 difficulty) {
        this.difficulty = difficulty;
    }
}
