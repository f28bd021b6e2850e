// Stand-in for the game's HorizontalConnectingBlock (class_2310).
package net.minecraft;

/** Stand-in for the game's HorizontalConnectingBlock (class_2310): connects toward each horizontal side. */
public class class_2310 extends class_2248 {
    public static final class_2746 field_10903 = new class_2746("west");  // WEST
    public static final class_2746 field_10904 = new class_2746("south");  // SOUTH
    public static final class_2746 field_10905 = new class_2746("north");  // NORTH
    public static final class_2746 field_10907 = new class_2746("east");  // EAST

    public class_2310() {
        super(field_10905, field_10907, field_10904, field_10903);
    }
}
