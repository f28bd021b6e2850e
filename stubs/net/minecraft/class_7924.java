// Stand-in for the game's RegistryKeys (class_7924).
package net.minecraft;

/** Stand-in for the game's RegistryKeys (class_7924): the keys of the registries the mod names. */
public class class_7924 {
    /**
     * Only these keys exist here, unlike the game's RegistryKeys, which holds a key for each of
     * its registries.
     */
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");  // ITEM
    public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");  // STATUS_EFFECT
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = key("particle_type");  // PARTICLE_TYPE
    public static final class_5321<class_2378<class_3414>> field_41225 = key("sound_event");  // SOUND_EVENT
    public static final class_5321<class_2378<class_3773>> field_41227 = key("worldgen/structure_piece");  // STRUCTURE_PIECE
    public static final class_5321<class_2378<class_7151<?>>> field_41231 = key("worldgen/structure_type");  // STRUCTURE_TYPE
    public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");  // STRUCTURE
    public static final class_5321<class_2378<class_7145>> field_41250 = key("worldgen/world_preset");  // WORLD_PRESET
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");  // ENTITY_TYPE
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");  // DAMAGE_TYPE
    public static final class_5321<class_2378<class_1761>> field_44688 = key("item_group");  // ITEM_GROUP
    public static final class_5321<class_2378<class_1741>> field_48977 = key("armor_material");  // ARMOR_MATERIAL
    public static final class_5321<class_2378<class_52>> field_50079 = key("loot_table");  // LOOT_TABLE
    public static final class_5321<class_2378<class_9793>> field_52176 = key("jukebox_song");  // JUKEBOX_SONG
    public static final class_5321<class_2378<class_2248>> BLOCK = key("block");

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.ofRegistry(class_2960.method_60655("minecraft", path));
    }
}
