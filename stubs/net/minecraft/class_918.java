// Stand-in for the game's ItemRenderer (class_918).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Stand-in for the game's ItemRenderer (class_918): draws an item stack's model and records what it drew. */
public class class_918 {
    /** One item drawn: the stack, where it was drawn and the model it was drawn with. */
    public record Draw(class_1799 stack, class_811 mode, class_1087 model) {
    }

    private static final class_1921 GLINT = new class_1921("armor_entity_glint", null);
    private final class_1092 models;
    private final List<Draw> draws = new ArrayList<>();

    public class_918(class_1092 models) {
        this.models = models;
    }

    public List<Draw> draws() {
        return this.draws;
    }

    /** Draws a stack with its item's model, as the game does for held, dropped and GUI items. */
    public void renderItem(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 pose, class_4597 buffers,
                           int light, int overlay) {
        if (!stack.method_7960()) {
            method_23179(stack, mode, leftHanded, pose, buffers, light, overlay, this.models.itemModel(stack));
        }
    }

    /** Draws the stack with the given model: one quad for each of the model's boxes, in the model's texture. */
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 pose,  // renderItem
                             class_4597 buffers, int light, int overlay, class_1087 model) {
        if (stack.method_7960()) {
            return;
        }
        this.draws.add(new Draw(stack, mode, model));
        pose.method_22903();
        pose.method_46416(-0.5F, -0.5F, -0.5F);
        class_4588 buffer = method_27952(buffers, class_1921.method_23578(model.texture()), stack.method_7958());
        Matrix4f m = pose.method_23760().method_23761();
        for (float[] b : model.boxes()) {
            float x0 = b[0] / 16, y0 = b[1] / 16, x1 = b[3] / 16, y1 = b[4] / 16, z = b[5] / 16;
            float[][] corners = {{x0, y0, 0, 1}, {x1, y0, 1, 1}, {x1, y1, 1, 0}, {x0, y1, 0, 0}};
            for (float[] c : corners) {
                buffer.method_22918(m, c[0], c[1], z).method_1336(255, 255, 255, 255).method_22913(c[2], c[3])
                        .method_22922(overlay).method_60803(light).method_60831(pose.method_23760(), 0, 0, 1);
            }
        }
        pose.method_22909();
    }

    /** The consumer armor is drawn into: the layer's, and with a glint also the glint layer's. */
    public static class_4588 method_27952(class_4597 buffers, class_1921 layer, boolean glint) {  // getArmorGlintConsumer
        class_4588 base = buffers.getBuffer(layer);
        return glint ? new Both(buffers.getBuffer(GLINT), base) : base;
    }

    /** Writes every vertex to two consumers. */
    private record Both(class_4588 first, class_4588 second) implements class_4588 {
        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            this.first.method_22918(matrix, x, y, z);
            this.second.method_22918(matrix, x, y, z);
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            this.first.method_1336(r, g, b, a);
            this.second.method_1336(r, g, b, a);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.first.method_22913(u, v);
            this.second.method_22913(u, v);
            return this;
        }

        @Override
        public class_4588 method_22922(int overlay) {
            this.first.method_22922(overlay);
            this.second.method_22922(overlay);
            return this;
        }

        @Override
        public class_4588 method_60803(int light) {
            this.first.method_60803(light);
            this.second.method_60803(light);
            return this;
        }

        @Override
        public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
            this.first.method_60831(entry, x, y, z);
            this.second.method_60831(entry, x, y, z);
            return this;
        }
    }
}
