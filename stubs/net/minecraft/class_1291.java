// Stand-in for the game's StatusEffect (class_1291).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's StatusEffect (class_1291): a kind of effect and the attribute changes it brings. */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> attributeModifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount,  // addAttributeModifier
                                  class_1322.class_1323 operation) {
        this.attributeModifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    /** The modifiers the effect puts on an entity's attributes while it lasts. */
    public Map<class_6880<class_1320>, class_1322> getAttributeModifiers() {
        return this.attributeModifiers;
    }
}
