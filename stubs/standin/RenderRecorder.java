// Stand-in host helper: the vertex consumer provider (class_4597).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Stand-in host helper: the vertex consumer provider (class_4597) a frame draws into. It hands out one
 * {@link VertexRecorder} per render layer, so what was drawn can be read back by layer.
 */
public class RenderRecorder implements class_4597 {
    private final Map<class_1921, VertexRecorder> buffers = new LinkedHashMap<>();
    private final Map<Object, Integer> drawnBy = new LinkedHashMap<>();

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return this.buffers.computeIfAbsent(layer, VertexRecorder::new);
    }

    /** Every layer drawn into, in the order first used. */
    public Map<class_1921, VertexRecorder> buffers() {
        return this.buffers;
    }

    /** Vertices recorded in every layer whose texture path contains the given text (or whose name is it). */
    public int vertexCount(String texture) {
        int n = 0;
        for (VertexRecorder r : this.buffers.values()) {
            class_1921 l = r.layer();
            if (l.name().equals(texture) || (l.texture() != null && l.texture().toString().contains(texture))) {
                n += r.vertices().size();
            }
        }
        return n;
    }

    /** Notes that the vertices recorded since {@code before} (a {@link #vertexCount()}) were drawn for the key. */
    public void credit(Object key, int before) {
        this.drawnBy.merge(key, vertexCount() - before, Integer::sum);
    }

    /** Vertices drawn for a key (an entity, for a world frame); 0 when nothing was drawn for it. */
    public int drawnBy(Object key) {
        return this.drawnBy.getOrDefault(key, 0);
    }

    public int vertexCount() {
        int n = 0;
        for (VertexRecorder r : this.buffers.values()) {
            n += r.vertices().size();
        }
        return n;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (VertexRecorder r : this.buffers.values()) {
            sb.append(r.layer()).append(": ").append(r.vertices().size()).append(" vertices\n");
        }
        return sb.toString();
    }
}
