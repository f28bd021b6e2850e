// Stand-in for the game's LootContextTypes (class_173).
package net.minecraft;

/** Stand-in for the game's LootContextTypes (class_173). */
public class class_173 {
    /** A container's (or a pot's) loot. */
    public static final class_176 field_1179 = new class_176("chest");
}
