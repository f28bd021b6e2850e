// Stand-in for the game's Random (class_5819).
package net.minecraft;

/** Stand-in for the game's Random (class_5819). */
public interface class_5819 {
    int method_43048(int bound);  // nextInt

    long method_43055();  // nextLong

    boolean method_43056();  // nextBoolean

    float method_43057();  // nextFloat

    double method_43058();  // nextDouble

    /** A random generator from a seed. */
    static class_5819 create(long seed) {
        return new standin.JavaRandom(seed);
    }
}
