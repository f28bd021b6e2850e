// Stand-in for the game's SpawnLocationTypes (class_9169).
package net.minecraft;

/** Stand-in for the game's SpawnLocationTypes (class_9169). */
public class class_9169 {
    public static final class_9168 field_48745 = new class_9168("on_ground");  // ON_GROUND
}
