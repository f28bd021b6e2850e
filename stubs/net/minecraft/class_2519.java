// Stand-in for the game's NbtString (class_2519).
package net.minecraft;

/** Stand-in for the game's NbtString (class_2519). */
public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {  // of
        return new class_2519(value);
    }

    public String asString() {
        return this.value;
    }

    @Override
    public class_2519 copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        // Unlike the game, this stub quotes the raw text without escaping any quotes.
        return "\"" + this.value + "\"";
    }
}
