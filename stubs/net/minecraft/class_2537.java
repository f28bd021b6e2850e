// Stand-in for the game's TripwireHookBlock (class_2537).
package net.minecraft;

/** Stand-in for the game's TripwireHookBlock (class_2537): a hook facing its wire, attached or not. */
public class class_2537 extends class_2248 {
    public static final class_2753 field_11666 = class_2741.field_12481;  // FACING
    public static final class_2746 field_11669 = new class_2746("attached");  // ATTACHED

    public class_2537() {
        super(field_11666, field_11669);
        noCollision();
    }
}
