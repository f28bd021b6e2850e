// Stand-in for the game's SlabBlock (class_2482).
package net.minecraft;

/** Stand-in for the game's SlabBlock (class_2482): the bottom or the top half of a block. */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = new class_2754<>("type", class_2771.class);  // TYPE

    public class_2482() {
        super(field_11501);
        defaultValue(field_11501, class_2771.field_12681);
    }

    @Override
    public class_265 collisionShape(class_2680 state) {
        return state.method_11654(field_11501) == class_2771.field_12679
                ? class_265.box(0, 0.5, 0, 1, 1, 1) : class_265.box(0, 0, 0, 1, 0.5, 1);
    }
}
