// Stand-in for the game's BlockHalf (class_2760).
package net.minecraft;

/** Stand-in for the game's BlockHalf (class_2760). */
public enum class_2760 implements class_3542 {
    field_12619("top"), field_12617("bottom");

    private final String name;

    class_2760(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
