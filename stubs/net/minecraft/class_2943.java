// Stand-in for the game's TrackedDataHandlerRegistry (class_2943).
package net.minecraft;

/** Stand-in for the game's TrackedDataHandlerRegistry (class_2943). */
public class class_2943 {
    public static final class_2941<Float> field_13320 = new class_2941<>() { };  // FLOAT
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };  // BOOLEAN
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };  // INTEGER
    public static final class_2941<org.joml.Vector3f> field_42237 = new class_2941<>() {  // VECTOR3F
        @Override
        public org.joml.Vector3f copy(org.joml.Vector3f value) {
            return new org.joml.Vector3f(value);
        }
    };
}
