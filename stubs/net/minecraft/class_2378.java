// Stand-in for the game's Registry (class_2378).
package net.minecraft;

/** Stand-in for the game's Registry (class_2378). */
public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T a0);  // getId

    T method_10223(class_2960 a0);  // get

    T method_29107(class_5321<T> a0);  // get

    class_6880.class_6883<T> method_40290(class_5321<T> a0);  // entryOf

    @SuppressWarnings("unchecked")
    static <V, T extends V> class_6880.class_6883<T> method_47985(class_2378<V> registry, class_2960 id, T value) {  // registerReference
        return (class_6880.class_6883<T>) ((standin.MappedRegistry<V>) registry).add(id, value);
    }
}
