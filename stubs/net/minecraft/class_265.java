// Stand-in for the game's VoxelShape (class_265).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Stand-in for the game's VoxelShape (class_265): the boxes a block collides with, inside its unit cube. */
public class class_265 {
    public static final class_265 EMPTY = new class_265(List.of());
    public static final class_265 FULL = box(0, 0, 0, 1, 1, 1);

    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public List<class_238> boxes() {
        return this.boxes;
    }

    public double method_1105(class_2350.class_2351 axis) {  // getMax
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 b : this.boxes) {
            max = Math.max(max, axis == class_2350.class_2351.field_11048 ? b.field_1320
                    : axis == class_2350.class_2351.field_11052 ? b.field_1325 : b.field_1324);
        }
        return max;
    }

    public boolean method_1110() {  // isEmpty
        return this.boxes.isEmpty();
    }

    /** Where the segment first enters one of the boxes placed at a block position. */
    public Optional<class_243> raycast(class_243 start, class_243 end, class_2338 pos) {
        class_243 best = null;
        for (class_238 b : this.boxes) {
            Optional<class_243> hit = b.method_989(pos.getX(), pos.method_10264(), pos.getZ()).method_992(start, end);
            if (hit.isPresent() && (best == null || hit.get().method_1025(start) < best.method_1025(start))) {
                best = hit.get();
            }
        }
        return Optional.ofNullable(best);
    }
}
