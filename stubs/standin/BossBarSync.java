package standin;

import net.minecraft.class_310;

/**
 * Stand-in host helper: keeps the client's boss bar overlay in step with the server boss bars that show the
 * client's player, as the game's boss bar packets do.
 */
final class BossBarSync {
    private BossBarSync() {
    }

    static void sync(class_310 client) {
    }
}
