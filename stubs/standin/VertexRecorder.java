// Stand-in host helper: a vertex consumer (class_4588).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/** Stand-in host helper: a vertex consumer (class_4588) that records every vertex written to one render layer. */
public class VertexRecorder implements class_4588 {
    /** One vertex: position after the pose matrix, colour (0..255), texture uv, overlay, packed light and normal. */
    public static final class Vertex {
        public float x, y, z;
        public int red = 255, green = 255, blue = 255, alpha = 255;
        public float u, v;
        public int overlay, light;
        public float nx, ny, nz;

        @Override
        public String toString() {
            return String.format("(%.3f, %.3f, %.3f) rgba(%d,%d,%d,%d) uv(%.3f,%.3f) light %x", x, y, z, red, green, blue,
                    alpha, u, v, light);
        }
    }

    private final class_1921 layer;
    private final List<Vertex> vertices = new ArrayList<>();

    public VertexRecorder(class_1921 layer) {
        this.layer = layer;
    }

    public class_1921 layer() {
        return this.layer;
    }

    public List<Vertex> vertices() {
        return this.vertices;
    }

    private Vertex last() {
        if (this.vertices.isEmpty()) {
            throw new IllegalStateException("Vertex attribute set before any vertex was started");
        }
        return this.vertices.get(this.vertices.size() - 1);
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        // A vertex starts white and opaque with zero uv, overlay, light and normal, and keeps
        // every attribute set whatever the layer's format, whereas Minecraft's BufferBuilder skips
        // elements its format lacks and rejects a vertex missing ones it needs.
        Vertex v = new Vertex();
        v.x = p.x;
        v.y = p.y;
        v.z = p.z;
        this.vertices.add(v);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        Vertex v = last();
        v.red = red;
        v.green = green;
        v.blue = blue;
        v.alpha = alpha;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    @Override
    public class_4588 method_22922(int overlay) {
        last().overlay = overlay;
        return this;
    }

    @Override
    public class_4588 method_60803(int light) {
        last().light = light;
        return this;
    }

    @Override
    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        Vector3f n = entry.normal().transform(new Vector3f(x, y, z));
        Vertex v = last();
        v.nx = n.x;
        v.ny = n.y;
        v.nz = n.z;
        return this;
    }
}
