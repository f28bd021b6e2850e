// Stand-in for the game's BannerBlock (class_2215).
package net.minecraft;

/** Stand-in for the game's BannerBlock (class_2215): a standing banner turned to one of 16 rotations. */
public class class_2215 extends class_2248 {
    public static final class_2758 field_9924 = new class_2758("rotation", 0, 15);  // ROTATION

    public class_2215() {
        super(field_9924);
        noCollision();
        entity(class_2573::new);
    }
}
