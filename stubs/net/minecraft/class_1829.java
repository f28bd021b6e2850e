// Stand-in for the game's SwordItem (class_1829).
package net.minecraft;

import java.util.List;

/** Stand-in for the game's SwordItem (class_1829): a tool item that wears by one for each hit it lands. */
public class class_1829 extends class_1831 {
    /** The attack speed attribute, which only the sword modifiers name. */
    private static final class_1320 ATTACK_SPEED = new class_1320("generic.attack_speed", 4.0);

    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    /** A sword's held modifiers: the material's damage plus the base damage, and the attack speed as given. */
    public static class_9285 method_57394(class_1832 material, int baseDamage, float attackSpeed) {  // createAttributeModifiers
        return new class_9285(List.of(
                new class_9285.Entry(class_5134.field_23721, class_2960.method_60655("minecraft", "base_attack_damage"),
                        baseDamage + material.method_8028(), class_1322.class_1323.field_6328),
                new class_9285.Entry(() -> ATTACK_SPEED, class_2960.method_60655("minecraft", "base_attack_speed"),
                        attackSpeed, class_1322.class_1323.field_6328)));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {  // postHit
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }
}
