// Stand-in for the game's PathAwareEntity (class_1314).
package net.minecraft;

/** Stand-in for the game's PathAwareEntity (class_1314): a mob that walks where its navigation leads. */
public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> a0, class_1937 a1) {
        super(a0, a1);
    }
}
