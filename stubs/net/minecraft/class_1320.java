// Stand-in for the game's EntityAttribute (class_1320).
package net.minecraft;

/** Stand-in for the game's EntityAttribute (class_1320): a named attribute with its default value. */
public class class_1320 {
    private final String name;
    private final double fallback;

    public class_1320(String name, double fallback) {
        this.name = name;
        this.fallback = fallback;
    }

    public double getDefaultValue() {
        return this.fallback;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
