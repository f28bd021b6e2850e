// Stand-in for the game's BlockFace (class_2738).
package net.minecraft;

/** Stand-in for the game's BlockFace (class_2738): where a wall-mounted block hangs; the floor here. */
public enum class_2738 implements class_3542 {
    field_12475("floor");

    private final String name;

    class_2738(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
