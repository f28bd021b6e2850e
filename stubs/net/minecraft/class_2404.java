// Stand-in for the game's FluidBlock (class_2404).
package net.minecraft;

/** Stand-in for the game's FluidBlock (class_2404): a block that is a still fluid. */
public class class_2404 extends class_2248 {
    public class_2404(class_3611 fluid) {
        fluid(fluid);
    }
}
