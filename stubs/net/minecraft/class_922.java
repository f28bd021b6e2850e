// Stand-in for the game's LivingEntityRenderer (class_922).
package net.minecraft;

/**
 * Stand-in for the game's LivingEntityRenderer (class_922): an entity renderer with a model and feature layers.
 * It turns the model to the body's yaw, flips it upright, draws it, then its features.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M model;
    protected final java.util.List<class_3887<T, M>> features = new java.util.ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model) {
        super(context);
        this.model = model;
    }

    @Override
    public M method_4038() {  // getModel
        return this.model;
    }

    public boolean addFeature(class_3887<T, M> feature) {
        return this.features.add(feature);
    }

    @Override
    public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        pose.method_22903();
        float bodyYaw = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        pose.method_46416(0.0F, -1.501F, 0.0F);
        int overlay = class_4608.method_23625(0, class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
        if (!entity.method_5767()) {
            this.model.method_60879(pose, buffers.getBuffer(class_1921.method_23578(method_3931(entity))), light, overlay);
        }
        float age = entity.field_6012 + partialTick;
        for (class_3887<T, M> feature : this.features) {
            feature.method_4199(pose, buffers, light, entity, 0.0F, 0.0F, partialTick, age, 0.0F, entity.method_36455());
        }
        pose.method_22909();
        super.method_3936(entity, yaw, partialTick, pose, buffers, light);
    }
}
