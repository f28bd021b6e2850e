// Stand-in for the game's StairsBlock (class_2510).
package net.minecraft;

import java.util.List;

/**
 * Stand-in for the game's StairsBlock (class_2510): a half slab (bottom or top) with a full-height quarter on
 * the side it faces, which is the side the step climbs toward.
 */
public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = class_2741.field_12481;  // FACING
    public static final class_2754<class_2760> field_11572 = new class_2754<>("half", class_2760.class);  // HALF

    public class_2510() {
        super(field_11571, field_11572);
        defaultValue(field_11572, class_2760.field_12617);
    }

    @Override
    public class_265 collisionShape(class_2680 state) {
        boolean top = state.method_11654(field_11572) == class_2760.field_12619;
        class_2350 f = state.method_11654(field_11571);
        double y0 = top ? 0 : 0.5, y1 = top ? 0.5 : 1;
        double x0 = f == class_2350.field_11034 ? 0.5 : 0, x1 = f == class_2350.field_11039 ? 0.5 : 1;
        double z0 = f == class_2350.field_11035 ? 0.5 : 0, z1 = f == class_2350.field_11043 ? 0.5 : 1;
        return new class_265(List.of(new class_238(0, top ? 0.5 : 0, 0, 1, top ? 1 : 0.5, 1),
                new class_238(x0, y0, z0, x1, y1, z1)));
    }
}
