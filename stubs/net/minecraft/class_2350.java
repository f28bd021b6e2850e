// Stand-in for the game's Direction (class_2350), in the game's order.
package net.minecraft;

/** Stand-in for the game's Direction (class_2350), in the game's order: down, up, north, south, west, east. */
public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0, -1),   // DOWN
    field_11036("up", 0, 1, 0, -1),      // UP
    field_11043("north", 0, 0, -1, 2),   // NORTH
    field_11035("south", 0, 0, 1, 0),    // SOUTH
    field_11039("west", -1, 0, 0, 1),    // WEST
    field_11034("east", 1, 0, 0, 3);     // EAST

    private final String name;
    private final int x, y, z;
    /** Index in south, west, north, east order; -1 for up and down. */
    private final int horizontal;

    class_2350(String name, int x, int y, int z, int horizontal) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.horizontal = horizontal;
    }

    public static class_2350 method_10139(int index) {  // fromHorizontal
        int i = Math.floorMod(index, 4);
        for (class_2350 d : values()) {
            if (d.horizontal == i) {
                return d;
            }
        }
        throw new IllegalStateException();
    }

    public float method_10144() {  // asRotation
        return (this.horizontal & 3) * 90.0F;
    }

    public int method_10148() {  // getOffsetX
        return this.x;
    }

    public int method_10164() {  // getOffsetY
        return this.y;
    }

    public int method_10165() {  // getOffsetZ
        return this.z;
    }

    public class_2350 method_10153() {  // getOpposite
        return method_50026(-this.x, -this.y, -this.z);
    }

    public class_2350.class_2351 method_10166() {  // getAxis
        return this.x != 0 ? class_2351.field_11048 : this.y != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10170() {  // rotateYClockwise
        if (this.horizontal < 0) {
            throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
        return method_10139(this.horizontal + 1);
    }

    public static class_2350 method_50026(int x, int y, int z) {  // fromVector
        for (class_2350 d : values()) {
            if (d.x == x && d.y == y && d.z == z) {
                return d;
            }
        }
        return null;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    /** Stand-in for the game's Direction$Axis (class_2350$class_2351): x, y, z. */
    public enum class_2351 implements class_3542 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }
    }

    /** Stand-in for the game's Direction$Type (class_2350$class_2353): the horizontal directions. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062;  // HORIZONTAL

        @Override
        public java.util.Iterator<class_2350> iterator() {
            return java.util.List.of(field_11043, field_11034, field_11035, field_11039).iterator();
        }
    }
}
