// Stand-in for the game's DataTracker (class_2945).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's DataTracker (class_2945): the tracked values of one entity. */
public class class_2945 {
    /** How many ids each entity class has handed out, its superclasses' included. */
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final class_9221 owner;
    private final Object[] values;
    private final class_2940<?>[] entries;

    private class_2945(class_9221 owner, Object[] values, class_2940<?>[] entries) {
        this.owner = owner;
        this.values = values;
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {  // registerData
        synchronized (ID_COUNTS) {
            int id = countFor(entityClass);
            ID_COUNTS.put(entityClass, id + 1);
            return new class_2940<>(id, handler);
        }
    }

    private static int countFor(Class<?> type) {
        Integer own = ID_COUNTS.get(type);
        if (own != null) {
            return own;
        }
        Class<?> parent = type.getSuperclass();
        return parent == null || !class_9221.class.isAssignableFrom(parent) ? 0 : countFor(parent);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {  // get
        return (T) this.values[data.id()];
    }

    public <T> void method_12778(class_2940<T> data, T value) {  // set
        Object old = this.values[data.id()];
        if (!java.util.Objects.equals(old, value)) {
            this.values[data.id()] = data.handler().copy(value);
            this.owner.method_5674(data);
        }
    }

    /** Takes the values of another tracker of the same entity class, as the game's tracker packets bring them. */
    @SuppressWarnings("unchecked")
    void copyFrom(class_2945 other) {
        for (class_2940<?> data : other.entries) {
            if (data != null) {
                this.method_12778((class_2940<Object>) data, other.values[data.id()]);
            }
        }
    }

    /** Stand-in for the game's DataTracker$Builder (class_2945$class_9222). */
    public static class class_9222 {
        private final class_9221 owner;
        private final Object[] values;
        private final class_2940<?>[] entries;

        public class_9222(class_9221 owner) {
            this.owner = owner;
            this.values = new Object[countFor(owner.getClass())];
            this.entries = new class_2940<?>[this.values.length];
        }

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {  // add
            this.values[data.id()] = data.handler().copy(value);
            this.entries[data.id()] = data;
            return this;
        }

        public class_2945 build() {
            return new class_2945(this.owner, this.values, this.entries);
        }
    }
}
