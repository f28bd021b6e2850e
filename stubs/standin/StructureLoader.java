// Stand-in host loader of worldgen structures.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_7151;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Stand-in host loader of worldgen structures: each data/ns/worldgen/structure/name.json is decoded through the
 * codec of the structure type its "type" names (from the built-in structure type registry), given the JSON's
 * other fields as plain values.
 */
public final class StructureLoader {
    private static final String[] NAMESPACES = {"minecraft", "bossmadness"};

    private StructureLoader() {
    }

    public static class_3195 fromJson(class_2960 id, JsonObject json) {
        if (!json.has("type")) {
            throw new IllegalArgumentException("Structure " + id + " names no type");
        }
        String typeId = json.get("type").getAsString();
        class_7151<?> type = class_7923.get(class_7924.field_41231).method_10223(class_2960.parse(typeId));
        if (type == null) {
            throw new IllegalArgumentException("Structure " + id + " has an unknown type " + typeId);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (!e.getKey().equals("type")) {
                fields.put(e.getKey(), plain(e.getValue()));
            }
        }
        return type.codec().decode(fields);
    }

    /** A new structure registry holding every structure the class path's data declares. */
    public static MappedRegistry<class_3195> load() {
        MappedRegistry<class_3195> registry = new MappedRegistry<>(class_7924.field_41246);
        for (String ns : NAMESPACES) {
            String folder = "data/" + ns + "/worldgen/structure";
            for (String file : Resources.jsonFiles(folder)) {
                class_2960 id = class_2960.method_60655(ns, file.substring(0, file.length() - ".json".length()));
                registry.add(id, fromJson(id, Resources.json(folder + "/" + file).getAsJsonObject()));
            }
        }
        return registry;
    }

    /** A JSON value as plain Java: a string, number, boolean, list, map or null. */
    private static Object plain(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
            }
            return p.getAsString();
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) {
                list.add(plain(e));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }
}
