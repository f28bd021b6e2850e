// Stand-in for the game's LevelInfo (class_1940).
package net.minecraft;

/**
 * Stand-in for the game's LevelInfo (class_1940): the settings a new world is created with (its name, game mode,
 * hardcore flag, difficulty, whether commands are allowed, game rules and data configuration).
 */
public class class_1940 {
    private final String name;
    private final class_1934 gameMode;
    private final class_1267 difficulty;
    private final class_1928 gameRules;

    public class_1940(String name, class_1934 gameMode, boolean hardcore, class_1267 difficulty, boolean allowCommands,
                      class_1928 gameRules, class_7712 dataConfiguration) {
        this.name = name;
        this.gameMode = gameMode;
        this.difficulty = difficulty;
        this.gameRules = gameRules;
    }

    public String name() {
        return this.name;
    }

    public class_1934 gameMode() {
        return this.gameMode;
    }

    public class_1267 difficulty() {
        return this.difficulty;
    }

    public class_1928 gameRules() {
        return this.gameRules;
    }
}
