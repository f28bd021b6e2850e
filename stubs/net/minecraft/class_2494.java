// Stand-in for the game's NbtFloat (class_2494).
package net.minecraft;

/** Stand-in for the game's NbtFloat (class_2494). */
public class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    public static class_2494 method_23244(float value) {  // of
        return new class_2494(value);
    }

    @Override
    public Number numberValue() {
        return this.value;
    }

    @Override
    public class_2494 copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Unlike the game's ==, Float.compare equates NaN and separates 0.0f from -0.0f.
        return o instanceof class_2494 f && Float.compare(f.value, this.value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.value + "f";
    }
}
