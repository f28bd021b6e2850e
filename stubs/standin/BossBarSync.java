// Stand-in host helper: keeps the client's boss bar overlay in step with the server boss bars.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_345;

/**
 * Stand-in host helper: keeps the client's boss bar overlay in step with the visible server boss bars that show
 * the client's player, as the game's boss bar packets do: a bar is added when it starts showing, updated while it
 * shows and removed when it stops.
 */
final class BossBarSync {
    private BossBarSync() {
    }

    static void sync(class_310 client) {
        Map<UUID, class_345> shown = client.bossOverlay().bars();
        class_1657 player = client.field_1724 == null ? null : client.field_1724.entity();
        Map<UUID, class_3213> server = new LinkedHashMap<>();
        if (player instanceof class_3222 serverPlayer) {
            for (class_3213 bar : serverPlayer.getBossBars()) {
                if (bar.isVisible()) {
                    server.put(bar.method_5407(), bar);
                }
            }
        }
        shown.keySet().retainAll(server.keySet());
        for (class_3213 bar : server.values()) {
            shown.computeIfAbsent(bar.method_5407(),
                    id -> new class_345(id, bar.method_5414(), bar.method_5420(), bar.method_5415())).copyFrom(bar);
        }
    }
}
