// Stand-in for the game's HitResult (class_239).
package net.minecraft;

/** Stand-in for the game's HitResult (class_239): where a ray stopped, and on what kind of thing. */
public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public abstract class_239.class_240 method_17783();  // getType

    public class_243 method_17784() {  // getPos
        return this.pos;
    }

    /** Stand-in for the game's HitResult$Type (class_239$class_240). */
    public static enum class_240 {
        /** Nothing was hit. */
        field_1333,
        /** A block was hit. */
        field_1332,
        /** An entity was hit. */
        ENTITY;
    }
}
