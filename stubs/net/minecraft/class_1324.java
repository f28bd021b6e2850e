// Stand-in for the game's EntityAttributeInstance (class_1324).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's EntityAttributeInstance (class_1324): an attribute's base value and its modifiers. */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void method_6192(double value) {  // setBaseValue
        this.baseValue = value;
    }

    public void addModifier(class_1322 modifier) {
        this.modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(class_2960 id) {
        this.modifiers.remove(id);
    }

    /** The base value with the added values, then the base multipliers, then the total multipliers. */
    public double getValue() {
        double value = this.baseValue;
        for (class_1322 m : this.modifiers.values()) {
            if (m.operation() == class_1322.class_1323.field_6328) {
                value += m.value();
            }
        }
        double result = value;
        for (class_1322 m : this.modifiers.values()) {
            if (m.operation() == class_1322.class_1323.field_6330) {
                result += value * m.value();
            }
        }
        for (class_1322 m : this.modifiers.values()) {
            if (m.operation() == class_1322.class_1323.field_6331) {
                result *= 1.0 + m.value();
            }
        }
        return result;
    }
}
