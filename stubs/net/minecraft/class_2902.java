// Stand-in for the game's Heightmap (class_2902).
package net.minecraft;

/** Stand-in for the game's Heightmap (class_2902): which blocks count when finding a column's top. */
public class class_2902 {
    /** Stand-in for the game's Heightmap$Type (class_2902$class_2903). */
    public static enum class_2903 {
        /** Every block but air: the surface, water included. */
        field_13194,
        /** Blocks with a collision box: the solid floor, under any water. */
        field_13195,
        /** Blocks with a collision box, and fluids. */
        field_13197,
        /** Blocks with a collision box, and fluids, but not leaves. */
        field_13203;

        /** Whether a state counts toward this heightmap. */
        public boolean counts(class_2680 state) {
            boolean collides = state.method_26204().hasCollision();
            boolean fluid = !state.method_26227().method_15769();
            return switch (this) {
                case field_13194 -> !state.method_26215();
                case field_13195 -> collides;
                case field_13197 -> collides || fluid;
                case field_13203 -> (collides || fluid) && !(state.method_26204() instanceof class_2397);
            };
        }
    }
}
