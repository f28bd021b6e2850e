// Stand-in for the game's Dilation (class_5605).
package net.minecraft;

/** Stand-in for the game's Dilation (class_5605): how far a cuboid grows outward on every side. */
public class class_5605 {
    private final float radius;

    public class_5605(float radius) {
        this.radius = radius;
    }

    public float radius() {
        return this.radius;
    }
}
