// Stand-in for the game's DustParticleEffect (class_2390).
package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for the game's DustParticleEffect (class_2390): a coloured dust particle of a size. */
public class class_2390 extends class_9679 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f color() {
        return this.color;
    }

    public float scale() {
        return this.scale;
    }

    @Override
    public class_2396<?> type() {
        return class_2398.DUST;
    }
}
