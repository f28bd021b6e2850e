// Stand-in for the game's ClientPlayerEntity (class_746).
package net.minecraft;

/**
 * Stand-in for the game's ClientPlayerEntity (class_746): the client's own player. As the client world shows the
 * server's entities, it stands for the server player it follows.
 */
public class class_746 {
    private final class_1657 player;

    public class_746(class_1657 player) {
        this.player = player;
    }

    /** The player entity this client plays as. */
    public class_1657 entity() {
        return this.player;
    }
}
