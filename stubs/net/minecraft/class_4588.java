// Stand-in for the game's VertexConsumer (class_4588).
package net.minecraft;

/**
 * Stand-in for the game's VertexConsumer (class_4588): a vertex is started by {@code method_22918} and its
 * attributes set by the calls chained after it. The stand-in's consumer is {@link standin.VertexRecorder}.
 */
public interface class_4588 {
    class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z);  // vertex

    class_4588 method_1336(int red, int green, int blue, int alpha);  // color

    default class_4588 method_22915(float red, float green, float blue, float alpha) {  // color
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    class_4588 method_22913(float u, float v);  // texture

    class_4588 method_22922(int overlay);  // overlay

    class_4588 method_60803(int light);  // light

    class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z);  // normal
}
