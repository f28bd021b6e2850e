// Stand-in for the game's PiglinBrain (class_4838).
package net.minecraft;

/** Stand-in for the game's PiglinBrain (class_4838): piglins' check of whether an entity wears gold. */
public class class_4838 {
    /**
     * Whether any worn armor piece is gold. The stand-in has no gold armor items, so only what the mod's mixin adds
     * (the Crown of Greed on the head) makes this true.
     */
    public static boolean method_24719(class_1309 entity) {  // wearsGoldArmor
        return false;
    }
}
