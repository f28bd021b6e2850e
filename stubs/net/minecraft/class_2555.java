// Stand-in for the game's WallTorchBlock (class_2555).
package net.minecraft;

/** Stand-in for the game's WallTorchBlock (class_2555): a torch on the wall behind the side it faces. */
public class class_2555 extends class_2248 {
    public static final class_2753 field_11731 = class_2741.field_12481;  // FACING

    public class_2555() {
        super(field_11731);
        noCollision();
        hardness(0);
    }

    @Override
    public boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 wall = pos.offset(state.method_11654(field_11731).method_10153());
        return !world.method_8320(wall).method_26220(world, wall).method_1110();
    }
}
