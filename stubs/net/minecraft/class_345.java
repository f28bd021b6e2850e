// Stand-in for the game's ClientBossBar (class_345).
package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's ClientBossBar (class_345): the client's copy of a server boss bar, kept in step with it. */
public class class_345 extends class_1259 {
    public class_345(UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(uuid, name, color, style);
    }

    /** Takes the server bar's name, progress, colour, style and flags, as the game's update packets carry them. */
    public void copyFrom(class_1259 bar) {
        method_5413(bar.method_5414());
        method_5408(bar.method_5412());
        method_5416(bar.method_5420());
        method_5409(bar.method_5415());
        method_5406(bar.shouldDarkenSky());
        method_5411(bar.shouldThickenFog());
    }
}
