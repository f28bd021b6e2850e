// Stand-in for the game's DispenserBlock (class_2315).
package net.minecraft;

/** Stand-in for the game's DispenserBlock (class_2315): faces any direction and keeps nine slots. */
public class class_2315 extends class_2248 {
    public static final class_2753 field_10918 = class_2741.field_12525;  // FACING

    public class_2315() {
        super(field_10918);
        entity(class_2601::new);
    }
}
