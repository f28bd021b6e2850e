// Stand-in for the game's SpawnLocation (class_9168).
package net.minecraft;

/** Stand-in for the game's SpawnLocation (class_9168): where a mob may be placed; named. */
public class class_9168 {
    private final String name;

    public class_9168(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
