// Stand-in for the game's ModelPartBuilder (class_5606).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's ModelPartBuilder (class_5606): the cuboids of a part, each with its texture offset. */
public class class_5606 {
    /** Each cuboid as {x, y, z, sizeX, sizeY, sizeZ, dilation, u, v}. */
    private final List<float[]> cuboids = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() {  // create
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {  // uv
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ,  // cuboid
                                   class_5605 dilation) {
        this.cuboids.add(new float[]{x, y, z, sizeX, sizeY, sizeZ, dilation.radius(), this.u, this.v});
        return this;
    }

    public List<float[]> cuboids() {
        return this.cuboids;
    }
}
