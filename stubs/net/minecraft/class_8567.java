// Stand-in for the game's LootContextParameterSet (class_8567).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's LootContextParameterSet (class_8567): the world and the values a roll is given. */
public class class_8567 {
    private final class_3218 world;
    private final Map<class_169, Object> values;
    private final class_176 type;

    class_8567(class_3218 world, Map<class_169, Object> values, class_176 type) {
        this.world = world;
        this.values = values;
        this.type = type;
    }

    public class_3218 world() {
        return this.world;
    }

    public Object get(class_169 parameter) {
        return this.values.get(parameter);
    }

    public class_176 type() {
        return this.type;
    }

    /** The random loot is rolled with: the world's. */
    public class_5819 random() {
        return this.world.method_8409();
    }

    /** Stand-in for the game's LootContextParameterSet$Builder (class_8567$class_8568). */
    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169, Object> values = new HashMap<>();

        public class_8568(class_3218 world) {
            this.world = world;
        }

        public class_8567.class_8568 method_51874(class_169 parameter, Object value) {  // add
            this.values.put(parameter, value);
            return this;
        }

        public class_8567 method_51875(class_176 type) {  // build
            return new class_8567(this.world, new HashMap<>(this.values), type);
        }
    }
}
