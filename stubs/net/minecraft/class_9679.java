// Stand-in for the game's AbstractDustParticleEffect (class_9679).
package net.minecraft;

/** Stand-in for the game's AbstractDustParticleEffect (class_9679). */
public abstract class class_9679 implements class_2394 {
}
