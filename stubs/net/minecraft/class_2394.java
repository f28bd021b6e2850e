// Stand-in for the game's ParticleEffect (class_2394).
package net.minecraft;

/** Stand-in for the game's ParticleEffect (class_2394): a particle to show, of a type. */
public interface class_2394 {
    class_2396<?> type();
}
