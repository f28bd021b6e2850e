// Stand-in for the game's Property (class_2769).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's Property (class_2769): a named block state property and its values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public Class<T> getType() {
        return this.type;
    }

    public abstract List<T> getValues();

    /** The value's name as block state text shows it. */
    public String name(T value) {
        return value instanceof class_3542 s ? s.method_15434() : String.valueOf(value);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
