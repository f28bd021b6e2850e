// Stand-in for the game's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.util.*;

/** Stand-in for the game's ServerPlayerEntity (class_3222): a player on the server, with its game mode and the boss bars it sees. */
public class class_3222 extends class_1657 {
    private class_1934 gameMode = class_1934.field_9215;
    final Set<class_3213> bossBars = new LinkedHashSet<>();

    public class_3222(class_3218 world) {
        super(world);
    }

    /** Moves the player to a point, in another world if asked. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {  // teleport
        if (world != this.method_37908()) {
            this.method_37908().moveOut(this);
            this.method_5808(x, y, z, yaw, pitch);
            world.method_8649(this);
        } else {
            this.method_5808(x, y, z, yaw, pitch);
        }
    }

    /** Sets the game mode; false when it already was. field_9219 is the inspector's spectator mode. */
    public boolean method_7336(class_1934 mode) {  // changeGameMode
        if (mode == this.gameMode) {
            return false;
        }
        this.gameMode = mode;
        return true;
    }

    @Override
    public boolean method_7325() {  // isSpectator
        return this.gameMode == class_1934.field_9219;
    }

    /** The boss bars this player was added to. */
    public Set<class_3213> getBossBars() {
        return Collections.unmodifiableSet(this.bossBars);
    }
}
