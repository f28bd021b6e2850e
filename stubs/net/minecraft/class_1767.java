// Stand-in for the game's DyeColor (class_1767), in the game's id order.
package net.minecraft;

/** Stand-in for the game's DyeColor (class_1767), in the game's id order. */
public enum class_1767 implements class_3542 {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public static class_1767 method_7791(int id) {  // byId
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
