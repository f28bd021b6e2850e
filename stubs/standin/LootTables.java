// Stand-in host loot tables.
package standin;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.class_2960;
import net.minecraft.class_52;

/**
 * Stand-in host loot tables: the table with id ns:path is read from data/ns/loot_table/path.json on the class
 * path when first asked for; an id with no file has the empty table.
 */
public final class LootTables {
    private static final Map<class_2960, class_52> TABLES = new HashMap<>();

    private LootTables() {
    }

    public static synchronized class_52 get(class_2960 id) {
        class_52 table = TABLES.get(id);
        if (table == null) {
            JsonElement json = Resources.json("data/" + id.method_12836() + "/loot_table/" + id.method_12832() + ".json");
            table = json == null ? class_52.EMPTY : class_52.fromJson(json.getAsJsonObject());
            TABLES.put(id, table);
        }
        return table;
    }
}
