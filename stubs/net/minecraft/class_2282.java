// Stand-in for the game's CocoaBlock (class_2282).
package net.minecraft;

/** Stand-in for the game's CocoaBlock (class_2282): a pod facing its log, growing through three ages. */
public class class_2282 extends class_2383 {
    public static final class_2758 field_10779 = new class_2758("age", 0, 2);  // AGE

    public class_2282() {
        super(field_10779);
        noCollision();
    }
}
