// Stand-in for the game's ReloadableRegistries (class_9383).
package net.minecraft;

/** Stand-in for the game's ReloadableRegistries (class_9383): the lookup of the server's loot tables. */
public class class_9383 {
    /** The stand-in server's lookup. */
    public static final class_9385 LOOKUP = new class_9385() { };

    /** Stand-in for the game's ReloadableRegistries$Lookup (class_9383$class_9385). */
    public static interface class_9385 {
        /** The loot table of a key (data/&lt;ns&gt;/loot_table/&lt;path&gt;.json; an empty table when there is none). */
        default class_52 method_58295(class_5321 key) {  // getLootTable
            return standin.LootTables.get(key.method_29177());
        }
    }
}
