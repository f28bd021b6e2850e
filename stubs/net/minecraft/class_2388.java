// Stand-in for the game's BlockStateParticleEffect (class_2388).
package net.minecraft;

/** Stand-in for the game's BlockStateParticleEffect (class_2388): a particle showing a block state. */
public record class_2388(class_2396<class_2388> type, class_2680 state) implements class_2394 {
}
