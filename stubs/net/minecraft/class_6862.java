// Stand-in for the game's TagKey (class_6862).
package net.minecraft;

/** Stand-in for the game's TagKey (class_6862): a tag id within a registry. */
public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> of(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }
}
