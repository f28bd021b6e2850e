// Stand-in for the game's SoundEvents (class_3417).
package net.minecraft;

/** Stand-in for the game's SoundEvents (class_3417): the vanilla sounds the mod plays, named by their field ids. */
public class class_3417 {
    public static final class_3414 field_14677 = of("field_14677");
    public static final class_3414 field_14698 = of("field_14698");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_14733 = of("field_14733");
    public static final class_3414 field_14742 = of("field_14742");
    public static final class_6880<class_3414> field_14761 = ref("field_14761");
    public static final class_3414 field_14785 = of("field_14785");
    public static final class_3414 field_14812 = of("field_14812");
    public static final class_3414 field_14819 = of("field_14819");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14840 = of("field_14840");
    public static final class_6880<class_3414> field_14862 = ref("field_14862");
    public static final class_3414 field_14869 = of("field_14869");
    public static final class_3414 field_14914 = of("field_14914");
    public static final class_3414 field_14929 = of("field_14929");
    public static final class_3414 field_14959 = of("field_14959");
    public static final class_3414 field_14964 = of("field_14964");
    public static final class_3414 field_14970 = of("field_14970");
    public static final class_3414 field_14999 = of("field_14999");
    public static final class_6880<class_3414> field_15001 = ref("field_15001");
    public static final class_3414 field_15055 = of("field_15055");
    public static final class_3414 field_15069 = of("field_15069");
    public static final class_3414 field_15072 = of("field_15072");
    public static final class_3414 field_15074 = of("field_15074");
    public static final class_3414 field_15075 = of("field_15075");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15104 = of("field_15104");
    public static final class_3414 field_15144 = of("field_15144");
    public static final class_3414 field_15150 = of("field_15150");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("field_15152");
    public static final class_6880<class_3414> field_15191 = ref("field_15191");
    public static final class_3414 field_15233 = of("field_15233");
    public static final class_3414 field_15239 = of("field_15239");
    public static final class_3414 field_21077 = of("field_21077");
    public static final class_6880<class_3414> field_21866 = ref("field_21866");
    public static final class_3414 field_21872 = of("field_21872");
    public static final class_3414 field_21922 = of("field_21922");
    public static final class_3414 field_21924 = of("field_21924");
    public static final class_3414 field_22263 = of("field_22263");
    public static final class_6880.class_6883<class_3414> field_23060 = ref("field_23060");
    public static final class_3414 field_24063 = of("field_24063");
    public static final class_3414 field_24064 = of("field_24064");
    public static final class_3414 field_24065 = of("field_24065");
    public static final class_3414 field_24066 = of("field_24066");
    public static final class_3414 field_38068 = of("field_38068");
    public static final class_3414 field_38075 = of("field_38075");
    public static final class_3414 field_38831 = of("field_38831");

    /**
     * Each sound's id is minecraft: plus the field's own name rather than the game's real sound
     * path, and nothing is registered anywhere, unlike the game's SoundEvents.
     */
    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", name));
    }

    /**
     * The holder only hands back the sound; the game's fields of this kind are references taken
     * from its sound registry.
     */
    private static class_6880.class_6883<class_3414> ref(String name) {
        class_3414 sound = of(name);
        return () -> sound;
    }
}
