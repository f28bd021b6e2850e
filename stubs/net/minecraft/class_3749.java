// Stand-in for the game's LanternBlock (class_3749).
package net.minecraft;

/** Stand-in for the game's LanternBlock (class_3749): stands on a block, or hangs from the one above. */
public class class_3749 extends class_2248 {
    public static final class_2746 field_16545 = new class_2746("hanging");  // HANGING

    public class_3749() {
        super(field_16545);
        noCollision();
    }

    @Override
    public boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 support = state.method_11654(field_16545) ? pos.method_10084() : pos.method_10074();
        return !world.method_8320(support).method_26215();
    }
}
