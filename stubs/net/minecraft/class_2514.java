// Stand-in for the game's AbstractNbtNumber (class_2514).
package net.minecraft;

/** Stand-in for the game's AbstractNbtNumber (class_2514). */
public abstract class class_2514 implements class_2520 {
    public abstract Number numberValue();
}
