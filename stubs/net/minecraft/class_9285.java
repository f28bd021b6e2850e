// Stand-in for the game's AttributeModifiersComponent (class_9285).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's AttributeModifiersComponent (class_9285): attribute changes an item gives when held. */
public record class_9285(List<Entry> modifiers) {
    /** One change: the attribute, its modifier id, amount and operation. */
    public record Entry(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
    }
}
