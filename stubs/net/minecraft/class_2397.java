// Stand-in for the game's LeavesBlock (class_2397).
package net.minecraft;

/** Stand-in for the game's LeavesBlock (class_2397): leaves, persistent when placed rather than grown. */
public class class_2397 extends class_2248 {
    public static final class_2746 field_11200 = new class_2746("persistent");  // PERSISTENT

    public class_2397() {
        super(field_11200);
        hardness(0.2F);
    }
}
