// Stand-in for the game's SkullBlock (class_2484).
package net.minecraft;

/** Stand-in for the game's SkullBlock (class_2484): a skull on the floor turned to one of 16 rotations. */
public class class_2484 extends class_2248 {
    public static final class_2758 field_11505 = new class_2758("rotation", 0, 15);  // ROTATION

    public class_2484() {
        super(field_11505);
        height(0.5);
    }
}
