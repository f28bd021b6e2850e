// Stand-in for the game's LootTable (class_52), in the plainest form of its JSON.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the game's LootTable (class_52), in the plainest form of its JSON: pools, each rolled a number of
 * times (or a uniform range of times), each roll picking one entry by weight; an entry is an item, with a count
 * (set_count: a number or a uniform range), or nothing ("minecraft:empty").
 */
public class class_52 {
    /** The table of an id that has none: it gives nothing. */
    public static final class_52 EMPTY = new class_52(List.of());

    private final List<Pool> pools;

    public class_52(List<Pool> pools) {
        this.pools = pools;
    }

    /** One pool: how many rolls, and the weighted entries a roll picks from. */
    public record Pool(int minRolls, int maxRolls, List<Entry> entries) {
    }

    /** One entry: an item (null for nothing), its weight and its count range. */
    public record Entry(class_1792 item, int weight, int minCount, int maxCount) {
    }

    public List<Pool> pools() {
        return this.pools;
    }

    /** Rolls every pool with the random. */
    public List<class_1799> generate(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (Pool pool : this.pools) {
            int total = 0;
            for (Entry e : pool.entries) {
                total += e.weight;
            }
            int rolls = between(random, pool.minRolls, pool.maxRolls);
            for (int r = 0; r < rolls && total > 0; r++) {
                int pick = random.method_43048(total);
                for (Entry e : pool.entries) {
                    pick -= e.weight;
                    if (pick < 0) {
                        int count = between(random, e.minCount, e.maxCount);
                        if (e.item != null && count > 0) {
                            out.add(new class_1799(e.item, count));
                        }
                        break;
                    }
                }
            }
        }
        return out;
    }

    public List<class_1799> method_51878(class_8567 parameters) {  // generateLoot
        return generate(parameters.random());
    }

    private static int between(class_5819 random, int min, int max) {
        return max <= min ? min : min + random.method_43048(max - min + 1);
    }

    /** Reads a table from its JSON. Item names resolve in the item registry. */
    public static class_52 fromJson(JsonObject json) {
        class_1802.field_8695.getClass();  // the game's own items are registered with their class
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                int[] rolls = range(pool.get("rolls"));
                List<Entry> entries = new ArrayList<>();
                for (JsonElement en : pool.getAsJsonArray("entries")) {
                    entries.add(entry(en.getAsJsonObject()));
                }
                pools.add(new Pool(rolls[0], rolls[1], entries));
            }
        }
        return new class_52(pools);
    }

    private static Entry entry(JsonObject json) {
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        String type = json.has("type") ? json.get("type").getAsString() : "minecraft:item";
        if (type.equals("minecraft:empty")) {
            return new Entry(null, weight, 0, 0);
        }
        if (!type.equals("minecraft:item")) {
            throw new IllegalArgumentException("Unsupported loot entry type " + type);
        }
        String name = json.get("name").getAsString();
        class_1792 item = class_7923.get(class_7924.field_41197).method_10223(class_2960.parse(name));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + name + " in a loot table");
        }
        int[] count = {1, 1};
        if (json.has("functions")) {
            for (JsonElement f : json.getAsJsonArray("functions")) {
                JsonObject fn = f.getAsJsonObject();
                String function = fn.get("function").getAsString();
                if (!function.equals("minecraft:set_count")) {
                    throw new IllegalArgumentException("Unsupported loot function " + function);
                }
                count = range(fn.get("count"));
            }
        }
        return new Entry(item, weight, count[0], count[1]);
    }

    /** A number, or a uniform {min, max} range. */
    private static int[] range(JsonElement json) {
        if (json == null) {
            return new int[]{1, 1};
        }
        if (json.isJsonPrimitive()) {
            int n = json.getAsInt();
            return new int[]{n, n};
        }
        JsonObject o = json.getAsJsonObject();
        return new int[]{o.get("min").getAsInt(), o.get("max").getAsInt()};
    }
}
