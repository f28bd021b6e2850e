// Stand-in for the game's RegistryEntry (class_6880).
package net.minecraft;

/** Stand-in for the game's RegistryEntry (class_6880). */
public interface class_6880<T> {
    T comp_349();  // value

    /** Stand-in for the game's RegistryEntry$Reference (class_6880$class_6883). */
    public static interface class_6883<T> extends class_6880<T> {
    }
}
