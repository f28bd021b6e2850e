// Stand-in for the game's EntityAttributes (class_5134).
package net.minecraft;

/** Stand-in for the game's EntityAttributes (class_5134): the attributes the mod reads or sets. */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("generic.max_health", 20.0);  // MAX_HEALTH
    public static final class_6880<class_1320> field_23717 = of("generic.follow_range", 32.0);  // FOLLOW_RANGE
    public static final class_6880<class_1320> field_23718 = of("generic.knockback_resistance", 0.0);  // KNOCKBACK_RESISTANCE
    public static final class_6880<class_1320> field_23719 = of("generic.movement_speed", 0.7);  // MOVEMENT_SPEED
    public static final class_6880<class_1320> field_23720 = of("generic.flying_speed", 0.4);  // FLYING_SPEED
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 2.0);  // ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23724 = of("generic.armor", 0.0);  // ARMOR
    public static final class_6880<class_1320> field_23725 = of("generic.armor_toughness", 0.0);  // ARMOR_TOUGHNESS
    public static final class_6880<class_1320> field_47761 = of("generic.step_height", 0.6);  // STEP_HEIGHT

    private static class_6880<class_1320> of(String name, double fallback) {
        class_1320 attribute = new class_1320(name, fallback);
        return () -> attribute;
    }
}
