// Stand-in for the game's WallMountedBlock (class_2341).
package net.minecraft;

/** Stand-in for the game's WallMountedBlock (class_2341): faces a direction and hangs on a face. */
public class class_2341 extends class_2383 {
    public static final class_2754<class_2738> field_11007 = new class_2754<>("face", class_2738.class);  // FACE

    public class_2341() {
        super(field_11007);
    }
}
