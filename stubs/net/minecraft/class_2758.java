// Stand-in for the game's IntProperty (class_2758).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's IntProperty (class_2758). */
public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values = new ArrayList<>();

    public class_2758(String name, int min, int max) {
        super(name, Integer.class);
        for (int i = min; i <= max; i++) {
            this.values.add(i);
        }
    }

    @Override
    public List<Integer> getValues() {
        return this.values;
    }
}
