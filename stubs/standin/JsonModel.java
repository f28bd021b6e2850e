// Stand-in host helper: a baked model (class_1087).
package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

/**
 * Stand-in host helper: a baked model (class_1087) read from a model JSON in {@code assets/<ns>/models/}: its
 * elements' boxes, or one flat box for a model made from a texture layer, and its first texture. Parents in
 * the same namespace are followed; the game's own parents give a flat generated item.
 */
public record JsonModel(class_2960 id, class_2960 texture, List<float[]> boxes) implements class_1087 {
    private static final float[] FLAT = {0, 0, 7.5F, 16, 16, 8.5F};

    public static JsonModel missing() {
        return new JsonModel(class_2960.method_60655("minecraft", "builtin/missing"), null, List.of(FLAT.clone()));
    }

    /** The model of the id, or null when its file is missing. */
    public static JsonModel load(class_2960 id) {
        JsonElement json = Resources.json("assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json");
        if (json == null) {
            return null;
        }
        JsonObject o = json.getAsJsonObject();
        class_2960 texture = null;
        List<float[]> boxes = new ArrayList<>();
        if (o.has("textures")) {
            for (var e : o.getAsJsonObject("textures").entrySet()) {
                class_2960 t = class_2960.parse(e.getValue().getAsString());
                texture = class_2960.method_60655(t.method_12836(), "textures/" + t.method_12832() + ".png");
                break;
            }
        }
        if (o.has("elements")) {
            for (JsonElement e : o.getAsJsonArray("elements")) {
                JsonArray from = e.getAsJsonObject().getAsJsonArray("from");
                JsonArray to = e.getAsJsonObject().getAsJsonArray("to");
                boxes.add(new float[]{from.get(0).getAsFloat(), from.get(1).getAsFloat(), from.get(2).getAsFloat(),
                        to.get(0).getAsFloat(), to.get(1).getAsFloat(), to.get(2).getAsFloat()});
            }
        }
        if (o.has("parent")) {
            class_2960 parentId = class_2960.parse(o.get("parent").getAsString());
            JsonModel parent = parentId.method_12836().equals(id.method_12836()) ? load(parentId) : null;
            if (parent != null) {
                texture = texture != null ? texture : parent.texture();
                boxes = boxes.isEmpty() ? parent.boxes() : boxes;
            }
        }
        if (boxes.isEmpty()) {
            boxes.add(FLAT.clone());
        }
        return new JsonModel(id, texture, boxes);
    }
}
