// Stand-in for the game's NoiseConfig (class_7138).
package net.minecraft;

/** Stand-in for the game's NoiseConfig (class_7138): the stand-in terrain needs no noise. */
public interface class_7138 {
}
