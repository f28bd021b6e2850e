// Stand-in for the game's ParticleFactory (class_707).
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's ParticleFactory (class_707). */
public interface class_707<T extends class_2394> {
    class_703 method_3090(T a0, class_638 a1, double a2, double a3, double a4, double a5, double a6, double a7);  // createParticle
}
