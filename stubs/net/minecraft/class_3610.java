// Stand-in for the game's FluidState (class_3610).
package net.minecraft;

/** Stand-in for the game's FluidState (class_3610): the fluid a block holds, or none. */
public class class_3610 {
    /** The state of a block that holds no fluid. */
    public static final class_3610 EMPTY = new class_3610(null);

    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {  // isEmpty
        return this.fluid == null;
    }

    public class_3611 method_15772() {  // getFluid
        return this.fluid;
    }
}
