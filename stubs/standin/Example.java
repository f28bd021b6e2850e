// Stand-in host: the host's part of the README's example run.
package standin;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The host's part of the README's example run: a world with one player, an entity of the type named on the
 * command line spawned beside it, the world ticked the number of times given, and what it holds printed each
 * second. Usage: {@code standin.Example <entity type id> <ticks>}.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        class_2960 id = class_2960.parse(args.length > 0 ? args[0] : "bossmadness:guardian_soul");
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        class_1299<?> type = class_7923.get(class_7924.field_41266).method_10223(id);
        if (type == null) {
            throw new IllegalArgumentException("Unknown entity type " + id);
        }
        class_1132 server = new class_1132(1L);
        class_3218 world = server.method_30002();
        class_3222 player = server.addPlayer(world, 0.5, 64, 0.5);
        class_1297 entity = type.method_5883(world);
        entity.method_5808(6.5, 64, 0.5, 90.0F, 0.0F);
        world.method_8649(entity);
        System.out.println("Spawned " + id + " beside the player");
        for (int t = 1; t <= ticks; t++) {
            server.tick();
            if (t % 20 == 0 || t == ticks) {
                System.out.println(describe(t, world, player));
            }
        }
    }

    private static String describe(int tick, class_3218 world, class_3222 player) {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (class_1297 e : world.getEntities()) {
            if (e == player) {
                continue;
            }
            StringBuilder sb = byType.computeIfAbsent(e.getType().id(), k -> new StringBuilder());
            sb.append(sb.length() == 0 ? "" : ",").append(e instanceof class_1309 l ? String.format("%.1f", l.method_6032()) : "-");
        }
        StringBuilder line = new StringBuilder(String.format("t=%d player=%.1f", tick, player.method_6032()));
        byType.forEach((k, v) -> line.append(' ').append(k).append('[').append(v).append(']'));
        for (class_3213 bar : player.getBossBars()) {
            line.append(String.format(" bar \"%s\" %.0f%%", bar.method_5414().getString(), bar.method_5412() * 100));
        }
        return line.toString();
    }
}
