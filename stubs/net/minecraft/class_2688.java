// Stand-in for the game's State (class_2688).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's State (class_2688): an owner (a block) with one value for each of its properties.
 * Changing a value gives the owner's state for the new values.
 */
public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The owner's state holding exactly these values. */
    protected abstract S lookup(Map<class_2769<?>, Comparable<?>> values);

    public Map<class_2769<?>, Comparable<?>> getValues() {
        return this.values;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {  // get
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
        }
        return property.getType().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {  // with
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
        }
        if (!property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner);
        }
        // Unlike the game, which picks the result from a table built ahead for each state, this
        // stub copies the values and asks lookup on every call.
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(this.values);
        next.put(property, value);
        return lookup(next);
    }

    public boolean method_28498(class_2769<?> property) {  // contains
        return this.values.containsKey(property);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(this.owner));
        if (!this.values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : this.values.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(e.getKey().getName()).append('=').append(((class_2769) e.getKey()).name(e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
