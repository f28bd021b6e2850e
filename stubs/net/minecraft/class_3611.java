// Stand-in for the game's Fluid (class_3611).
package net.minecraft;

/** Stand-in for the game's Fluid (class_3611): water or lava, each with its still state. */
public class class_3611 {
    public static final class_3611 WATER = new class_3611("water");
    public static final class_3611 LAVA = new class_3611("lava");

    private final String name;
    private final class_3610 state;

    private class_3611(String name) {
        this.name = name;
        this.state = new class_3610(this);
    }

    public class_3610 state() {
        return this.state;
    }

    @Override
    public String toString() {
        return "Fluid{" + this.name + "}";
    }
}
