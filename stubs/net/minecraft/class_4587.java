// Stand-in for the game's MatrixStack (class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the game's MatrixStack (class_4587): a stack of position and normal matrices. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22903() {  // push
        class_4665 top = this.stack.getLast();
        this.stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22904(double x, double y, double z) {  // translate
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {  // translate
        this.stack.getLast().position.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {  // scale
        this.stack.getLast().position.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {  // multiply
        class_4665 top = this.stack.getLast();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public void method_22909() {  // pop
        if (this.stack.size() == 1) {
            throw new IllegalStateException("Pose stack popped more often than pushed");
        }
        this.stack.removeLast();
    }

    public class_4587.class_4665 method_23760() {  // peek
        return this.stack.getLast();
    }

    /** How many entries the stack holds (1 when every push was popped). */
    public int depth() {
        return this.stack.size();
    }

    /** Stand-in for the game's MatrixStack$Entry (class_4587$class_4665): one position and normal matrix. */
    public static class class_4665 {
        private final Matrix4f position;
        private final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() {  // getPositionMatrix
            return this.position;
        }

        public Matrix3f normal() {
            return this.normal;
        }
    }
}
