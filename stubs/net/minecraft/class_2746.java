// Stand-in for the game's BooleanProperty (class_2746).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's BooleanProperty (class_2746). */
public class class_2746 extends class_2769<Boolean> {
    public class_2746(String name) {
        super(name, Boolean.class);
    }

    @Override
    public List<Boolean> getValues() {
        return List.of(true, false);
    }
}
