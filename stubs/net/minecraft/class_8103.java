// Stand-in for the game's DamageTypeTags (class_8103).
package net.minecraft;

/**
 * Stand-in for the game's DamageTypeTags (class_8103). Tags with no name in the mod are identified by their field id;
 * which types a tag holds comes from the data files data/&lt;ns&gt;/tags/damage_type/&lt;name&gt;.json (see
 * standin.DynamicRegistries). field_42242 lets a hit through an entity's invulnerability (the mod's bosses let it
 * through all their checks); BYPASSES_SHIELD is the host's own: its types pass shields.
 */
public class class_8103 {
    public static final class_6862<class_8110> field_42242 = tag("field_42242");
    public static final class_6862<class_8110> field_42246 = tag("field_42246");  // fire (in_fire)
    public static final class_6862<class_8110> field_42250 = tag("field_42250");  // falls
    public static final class_6862<class_8110> field_42251 = tag("field_42251");  // drowning
    public static final class_6862<class_8110> field_43116 = tag("field_43116");
    public static final class_6862<class_8110> BYPASSES_SHIELD = tag("bypasses_shield");

    private static class_6862<class_8110> tag(String name) {
        return class_6862.of(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }
}
