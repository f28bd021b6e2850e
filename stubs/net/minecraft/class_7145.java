// Stand-in for the game's WorldPreset (class_7145).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

/**
 * Stand-in for the game's WorldPreset (class_7145): the terrain each dimension of a new world gets, here the height
 * of its flat ground. Presets are data files, data/&lt;namespace&gt;/worldgen/world_preset/*.json, of the form
 * {@code {"dimensions": {"minecraft:overworld": {"ground_y": 63}, ...}}}; the host's own two (normal and flat)
 * sit in stubs/data/minecraft.
 */
public class class_7145 {
    private final Map<class_2960, Integer> groundY;

    public class_7145(Map<class_2960, Integer> groundY) {
        this.groundY = groundY;
    }

    public static class_7145 fromJson(class_2960 id, JsonObject json) {
        Map<class_2960, Integer> groundY = new LinkedHashMap<>();
        json.getAsJsonObject("dimensions").entrySet().forEach(e ->
                groundY.put(class_2960.parse(e.getKey()), e.getValue().getAsJsonObject().get("ground_y").getAsInt()));
        return new class_7145(groundY);
    }

    public class_7723 method_45546() {  // createDimensionsRegistryHolder
        return new class_7723(this.groundY);
    }
}
