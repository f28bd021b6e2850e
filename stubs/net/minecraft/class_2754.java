// Stand-in for the game's EnumProperty (class_2754).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's EnumProperty (class_2754). */
public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    public class_2754(String name, Class<T> type, List<T> values) {
        super(name, type);
        this.values = values;
    }

    public class_2754(String name, Class<T> type) {
        this(name, type, List.of(type.getEnumConstants()));
    }

    @Override
    public List<T> getValues() {
        return this.values;
    }
}
