// Stand-in for the game's ModelPart (class_630).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;

/** Stand-in for the game's ModelPart (class_630): cuboids and children posed by a pivot and rotation. */
public class class_630 {
    /** The six faces of a box: the corner indexes (bit 0 = x max, bit 1 = y max, bit 2 = z max) and the normal. */
    private static final int[][] FACES = {
            {0, 1, 3, 2, -1, 0, 0}, {5, 7, 6, 4, 1, 0, 0},
            {0, 4, 6, 2, 0, -1, 0}, {1, 3, 7, 5, 0, 1, 0},
            {0, 2, 6, 4, 0, 0, -1}, {1, 5, 7, 3, 0, 0, 1}};
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    private final int textureWidth;
    private final int textureHeight;
    public boolean field_3665 = true;  // visible
    public float pivotX, pivotY, pivotZ, pitch, yaw, roll;

    public class_630(List<float[]> cuboids, Map<String, class_630> children, int textureWidth, int textureHeight) {
        this.cuboids = cuboids;
        this.children = children;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public class_630 getChild(String name) {
        class_630 child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void setTransform(class_5603 t) {
        this.pivotX = t.pivotX;
        this.pivotY = t.pivotY;
        this.pivotZ = t.pivotZ;
        this.pitch = t.pitch;
        this.yaw = t.yaw;
        this.roll = t.roll;
    }

    public void copyTransform(class_630 other) {
        this.pivotX = other.pivotX;
        this.pivotY = other.pivotY;
        this.pivotZ = other.pivotZ;
        this.pitch = other.pitch;
        this.yaw = other.yaw;
        this.roll = other.roll;
    }

    /** Draws this part's cuboids (six quads each) and its children, unless it is not visible. */
    public void render(class_4587 pose, class_4588 buffer, int light, int overlay) {
        if (!this.field_3665) {
            return;
        }
        pose.method_22903();
        pose.method_46416(this.pivotX / 16.0F, this.pivotY / 16.0F, this.pivotZ / 16.0F);
        pose.method_22907(new org.joml.Quaternionf().rotationZYX(this.roll, this.yaw, this.pitch));
        Matrix4f m = pose.method_23760().method_23761();
        for (float[] c : this.cuboids) {
            float d = c[6];
            float[] lo = {(c[0] - d) / 16.0F, (c[1] - d) / 16.0F, (c[2] - d) / 16.0F};
            float[] hi = {(c[0] + c[3] + d) / 16.0F, (c[1] + c[4] + d) / 16.0F, (c[2] + c[5] + d) / 16.0F};
            // Every face takes the same texture rectangle, from (u, v) across sizeX by sizeY
            // pixels, in this stub; the game's cuboids unwrap the box across the texture instead,
            // giving each face its own region sized by the box's width, height and depth.
            float u0 = c[7] / this.textureWidth, v0 = c[8] / this.textureHeight;
            float u1 = (c[7] + c[3]) / this.textureWidth, v1 = (c[8] + c[4]) / this.textureHeight;
            float[][] uv = {{u0, v0}, {u1, v0}, {u1, v1}, {u0, v1}};
            for (int[] f : FACES) {
                for (int k = 0; k < 4; k++) {
                    int corner = f[k];
                    buffer.method_22918(m, (corner & 1) == 0 ? lo[0] : hi[0], (corner & 2) == 0 ? lo[1] : hi[1],
                                    (corner & 4) == 0 ? lo[2] : hi[2])
                            .method_1336(255, 255, 255, 255).method_22913(uv[k][0], uv[k][1]).method_22922(overlay)
                            .method_60803(light).method_60831(pose.method_23760(), f[4], f[5], f[6]);
                }
            }
        }
        for (class_630 child : this.children.values()) {
            child.render(pose, buffer, light, overlay);
        }
        pose.method_22909();
    }
}
