// Stand-in for the game's ServerBossBar (class_3213).
package net.minecraft;

import java.util.*;

/** Stand-in for the game's ServerBossBar (class_3213): a boss bar with the players it is shown to, and whether it shows. */
public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();
    private boolean visible = true;

    public class_3213(class_5250 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(UUID.randomUUID(), name, color, style);
    }

    public void method_14088(class_3222 player) {  // addPlayer
        if (this.players.add(player)) {
            player.bossBars.add(this);
        }
    }

    public void method_14089(class_3222 player) {  // removePlayer
        if (this.players.remove(player)) {
            player.bossBars.remove(this);
        }
    }

    public void method_14091(boolean visible) {  // setVisible
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
