// Stand-in for the game's FeatureRenderer (class_3887).
package net.minecraft;

/** Stand-in for the game's FeatureRenderer (class_3887): an extra layer a living renderer draws. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }

    public M method_17165() {  // getContextModel
        return this.context.method_4038();
    }

    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,  // render
                                     float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                                     float headYaw, float headPitch);
}
