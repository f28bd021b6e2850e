// Stand-in for the game's DamageSource (class_1282).
package net.minecraft;

/**
 * Stand-in for the game's DamageSource (class_1282): a damage type, the entity that dealt the hit directly (the
 * source) and the one behind it (the attacker), or a position.
 */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = null;
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this.type = type;
        this.source = null;
        this.attacker = null;
        this.position = position;
    }

    public class_8110 getType() {
        return this.type.comp_349();
    }

    /** The registry id of the type, or null when the type is not a registry entry. */
    public class_2960 getTypeId() {
        return this.type instanceof standin.MappedRegistry.Ref<?> ref ? ref.key().method_29177() : null;
    }

    public boolean method_48789(class_6862 tag) {  // isIn
        return standin.DynamicRegistries.instance().isIn(tag, this.getTypeId());
    }

    /** Where the hit came from: the given position, else the source's. */
    public class_243 method_5510() {  // getPosition
        return this.position != null ? this.position : this.source != null ? this.source.method_19538() : null;
    }

    public class_1297 method_5526() {  // getSource
        return this.source;
    }

    public class_1297 method_5529() {  // getAttacker
        return this.attacker;
    }

    @Override
    public String toString() {
        return "DamageSource(" + this.getTypeId() + ", " + this.source + ", " + this.attacker + ")";
    }
}
