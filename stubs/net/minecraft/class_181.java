// Stand-in for the game's LootContextParameters (class_181).
package net.minecraft;

/** Stand-in for the game's LootContextParameters (class_181). */
public class class_181 {
    /** Where the roll happens. */
    public static final class_169 field_24424 = new class_169("origin");
}
