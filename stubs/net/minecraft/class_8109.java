// Stand-in for the game's DamageSources (class_8109).
package net.minecraft;

/** Stand-in for the game's DamageSources (class_8109): makes damage sources of the world's damage types. */
public class class_8109 {
    private final class_2378<class_8110> types;

    public class_8109(class_5455 registries) {
        this.types = registries.method_30530(class_7924.field_42534);
    }

    private class_1282 create(String type, class_1297 source, class_1297 attacker) {
        return new class_1282(this.types.method_40290(class_5321.method_29179(class_7924.field_42534,
                class_2960.method_60655("minecraft", type))), source, attacker);
    }

    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) {  // mobProjectile
        return this.create("mob_projectile", projectile, attacker);
    }

    public class_1282 method_48802(class_1657 player) {  // playerAttack
        return this.create("player_attack", player, player);
    }

    public class_1282 method_48812(class_1309 attacker) {  // mobAttack
        return this.create("mob_attack", attacker, attacker);
    }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) {  // indirectMagic
        return this.create("indirect_magic", source, attacker);
    }

    public class_1282 method_48831() {  // magic
        return this.create("magic", null, null);
    }

    public class_1282 fall() {
        return this.create("fall", null, null);
    }

    public class_1282 inFire() {
        return this.create("in_fire", null, null);
    }

    public class_1282 drown() {
        return this.create("drown", null, null);
    }

    public class_1282 generic() {
        return this.create("generic", null, null);
    }

    /** The kill command's source: its type is in field_42242, so it passes invulnerability. */
    public class_1282 genericKill() {
        return this.create("generic_kill", null, null);
    }
}
