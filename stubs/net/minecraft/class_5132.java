// Stand-in for the game's DefaultAttributeContainer (class_5132).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's DefaultAttributeContainer (class_5132): the attributes a living type starts with. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = values;
    }

    public Map<class_6880<class_1320>, Double> values() {
        return this.values;
    }

    /** Stand-in for the game's DefaultAttributeContainer$Builder (class_5132$class_5133). */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double value) {  // add
            this.values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(new LinkedHashMap<>(this.values));
        }
    }
}
