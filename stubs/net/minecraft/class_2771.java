// Stand-in for the game's SlabType (class_2771).
package net.minecraft;

/** Stand-in for the game's SlabType (class_2771). */
public enum class_2771 implements class_3542 {
    field_12679("top"), field_12681("bottom");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
