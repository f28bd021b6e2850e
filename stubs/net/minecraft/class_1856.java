// Stand-in for the game's Ingredient (class_1856).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's Ingredient (class_1856): the items a recipe slot or a repair accepts. */
public class class_1856 {
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) {
        this.items = items;
    }

    public static class_1856 method_8091(class_1935... items) {  // ofItems
        return new class_1856(java.util.Arrays.stream(items).map(class_1935::asItem).toList());
    }

    /** Whether a stack is of one of the ingredient's items. */
    public boolean test(class_1799 stack) {
        return !stack.method_7960() && this.items.contains(stack.method_7909());
    }
}
