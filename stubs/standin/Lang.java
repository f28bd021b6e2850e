// Stand-in host language.
package standin;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in host language: the en_us translations of the mods on the class path; a missing key shows as itself. */
public final class Lang {
    private static final String[] NAMESPACES = {"minecraft", "bossmadness"};
    private static Map<String, String> table;

    private Lang() {
    }

    public static synchronized String get(String key) {
        if (table == null) {
            table = new HashMap<>();
            for (String ns : NAMESPACES) {
                JsonElement json = Resources.json("assets/" + ns + "/lang/en_us.json");
                if (json != null) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                        table.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return table.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        get(key);
        return table.containsKey(key);
    }
}
