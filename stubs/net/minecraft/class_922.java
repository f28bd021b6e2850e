package net.minecraft;

/** Stand-in for the game's LivingEntityRenderer (class_922): an entity renderer with a model and feature layers. */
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
}
