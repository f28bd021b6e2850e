// Stand-in for the game's SpawnRestriction (class_1317).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's SpawnRestriction (class_1317). */
public class class_1317 {
    private static final java.util.Map<class_1299<?>, Entry<?>> RULES = new java.util.HashMap<>();

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location,  // register
                                                           class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
        if (RULES.putIfAbsent(type, new Entry<>(location, heightmap, predicate)) != null) {
            throw new IllegalStateException("Duplicate spawn restriction for " + type);
        }
    }

    /** The rule registered for a type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> Entry<T> get(class_1299<T> type) {
        return (Entry<T>) RULES.get(type);
    }

    /** Whether a mob of a type may spawn at a position: its registered check answers, or yes when it has none. */
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason,
                                                         class_2338 pos, class_5819 random) {
        Entry<T> rule = get(type);
        return rule == null || rule.predicate().test(type, world, reason, pos, random);
    }

    /** A registered spawn rule: where the mob may stand, by which heightmap, and its check. */
    public record Entry<T extends class_1297>(class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
    }
    /** Stand-in for the game's class_4306 (class_1317$class_4306). */
    @FunctionalInterface
    public static interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
