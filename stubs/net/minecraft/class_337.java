// Stand-in for the game's BossBarHud (class_337).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's BossBarHud (class_337): the boss bars the client shows, by id, drawn one under the
 * other down to a third of the screen's height.
 */
public class class_337 {
    private static final class_2960 BARS = class_2960.method_60655("minecraft", "textures/gui/bars.png");
    private final class_310 field_2058;  // client
    final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();  // bossBars

    public class_337(class_310 client) {
        this.field_2058 = client;
    }

    /** The bars shown, by id. */
    public Map<UUID, class_345> bars() {
        return this.field_2060;
    }

    /** Draws each bar with its name centred above it. */
    public void method_1796(class_332 context) {  // render
        if (this.field_2060.isEmpty()) {
            return;
        }
        int width = context.method_51421();
        int y = 12;
        for (class_345 bar : this.field_2060.values()) {
            int x = width / 2 - 91;
            method_1799(context, x, y, bar);
            class_2561 name = bar.method_5414();
            int nameWidth = this.field_2058.field_1772.method_27525(name);
            context.method_27535(this.field_2058.field_1772, name, width / 2 - nameWidth / 2, y - 9, 0xFFFFFF);
            y += 19;
            if (y >= context.method_51443() / 3) {
                break;
            }
        }
    }

    /** Draws one bar: its background row, then the filled part for its progress, in its colour's rows. */
    private void method_1799(class_332 context, int x, int y, class_1259 bar) {  // renderBossBar
        int row = bar.method_5420().ordinal() * 10;
        context.method_25290(BARS, x, y, 0, row, 182, 5, 256, 256);
        int filled = (int) (bar.method_5412() * 183.0F);
        if (filled > 0) {
            context.method_25290(BARS, x, y, 0, row + 5, filled, 5, 256, 256);
        }
    }
}
