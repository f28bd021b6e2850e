// Stand-in for the game's VertexConsumerProvider (class_4597).
package net.minecraft;

/** Stand-in for the game's VertexConsumerProvider (class_4597): hands out a vertex consumer per render layer. */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
