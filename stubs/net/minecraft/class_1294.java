// Stand-in for the game's StatusEffects (class_1294).
package net.minecraft;

/** Stand-in for the game's StatusEffects (class_1294): the vanilla effects the mod gives or checks. */
public class class_1294 {
    public static final class_6880<class_1291> field_38092 = of();  // DARKNESS
    public static final class_6880<class_1291> field_5898 = of();  // ABSORPTION
    public static final class_6880<class_1291> field_5907 = of();  // RESISTANCE
    public static final class_6880<class_1291> field_5909 = of();  // SLOWNESS
    public static final class_6880<class_1291> field_5916 = of();  // NAUSEA
    public static final class_6880<class_1291> field_5918 = of();  // FIRE_RESISTANCE
    public static final class_6880<class_1291> field_5919 = of();  // BLINDNESS
    public static final class_6880<class_1291> field_5920 = of();  // WITHER
    public static final class_6880<class_1291> field_5922 = of();  // SATURATION
    public static final class_6880<class_1291> field_5924 = of();  // REGENERATION
    public static final class_6880<class_1291> field_5925 = of();  // NIGHT_VISION

    private static class_6880<class_1291> of() {
        class_1291 effect = new class_1291(class_4081.field_18273, 0) { };
        return () -> effect;
    }
}
