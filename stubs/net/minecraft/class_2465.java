// Stand-in for the game's PillarBlock (class_2465).
package net.minecraft;

/** Stand-in for the game's PillarBlock (class_2465): lies along an axis, upright by default. */
public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = new class_2754<>("axis", class_2350.class_2351.class);  // AXIS

    public class_2465() {
        super(field_11459);
        defaultValue(field_11459, class_2350.class_2351.field_11052);
    }
}
