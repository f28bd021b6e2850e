// Stand-in for the game's TripwireBlock (class_2538).
package net.minecraft;

/** Stand-in for the game's TripwireBlock (class_2538): a wire between hooks. */
public class class_2538 extends class_2248 {
    public static final class_2746 field_11673 = new class_2746("east");  // EAST
    public static final class_2746 field_11674 = new class_2746("west");  // WEST
    public static final class_2746 field_11683 = new class_2746("attached");  // ATTACHED

    public class_2538() {
        super(field_11673, field_11674, field_11683);
        noCollision();
        hardness(0);
    }
}
