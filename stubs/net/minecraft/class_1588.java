// Stand-in for the game's HostileEntity (class_1588).
package net.minecraft;

/** Stand-in for the game's HostileEntity (class_1588): a mob that fights. */
public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> a0, class_1937 a1) {
        super(a0, a1);
    }

    /** The attributes of a hostile mob: a mob's and the attack damage. */
    public static class_5132.class_5133 method_26918() {  // createHostileAttributes
        return class_1308.method_26828().method_26868(class_5134.field_23721,
                class_5134.field_23721.comp_349().getDefaultValue());
    }
}
