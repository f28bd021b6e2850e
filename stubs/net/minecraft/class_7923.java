// Stand-in for the game's Registries (class_7923).
package net.minecraft;

import standin.MappedRegistry;

/**
 * Stand-in for the game's Registries (class_7923): the root registry, holding one registry per key that the
 * mod registers into or reads.
 */
public class class_7923 {
    public static final MappedRegistry<class_2378<?>> field_41167 =  // REGISTRIES
            new MappedRegistry<>(class_5321.ofRegistry(class_2960.method_60655("minecraft", "root")));
    public static final class_7922<class_2248> field_41175 = create(class_7924.BLOCK);  // BLOCK

    static {
        create(class_7924.field_41197);
        create(class_7924.field_41208);
        create(class_7924.field_41210);
        create(class_7924.field_41225);
        create(class_7924.field_41227);
        create(class_7924.field_41231);
        create(class_7924.field_41266);
        create(class_7924.field_44688);
        create(class_7924.field_48977);
    }

    private static <T> MappedRegistry<T> create(class_5321<class_2378<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        field_41167.add(key.method_29177(), registry);
        return registry;
    }

    /** The built-in registry under a key. */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> get(class_5321<class_2378<T>> key) {
        return (MappedRegistry<T>) field_41167.method_10223(key.method_29177());
    }
}
