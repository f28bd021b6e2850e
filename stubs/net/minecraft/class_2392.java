// Stand-in for the game's ItemStackParticleEffect (class_2392).
package net.minecraft;

/** Stand-in for the game's ItemStackParticleEffect (class_2392): a particle showing an item. */
public record class_2392(class_2396<class_2392> type, class_1799 stack) implements class_2394 {
}
