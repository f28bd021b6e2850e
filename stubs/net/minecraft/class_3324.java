// Stand-in for the game's PlayerManager (class_3324).
package net.minecraft;

import java.util.*;

/** Stand-in for the game's PlayerManager (class_3324): the players on the server. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {  // getPlayerList
        return this.players;
    }

    public void add(class_3222 player) {
        this.players.add(player);
    }

    public void remove(class_3222 player) {
        this.players.remove(player);
    }
}
