// Stand-in for the game's EntityDimensions (class_4048).
package net.minecraft;

/** Stand-in for the game's EntityDimensions (class_4048): an entity's width, height and eye height. */
public record class_4048(float width, float height, float eyeHeight) {
    /** Dimensions of a width and height, with the eyes at 85% of the height. */
    public static class_4048 method_18384(float width, float height) {  // changing
        return new class_4048(width, height, height * 0.85F);
    }

    /** The box of these dimensions standing at a point (centred on x and z, from y up). */
    public class_238 method_30231(double x, double y, double z) {  // getBoxAt
        double h = this.width / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + this.height, z + h);
    }
}
