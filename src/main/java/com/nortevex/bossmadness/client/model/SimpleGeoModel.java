package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * A GeckoLib model for an entity whose resource paths are derived from one name — a
 * {@code .geo.json}, a texture, and a {@code .animation.json} keyed by that name.
 */
public class SimpleGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 model;
    private final class_2960 texture;
    private final class_2960 animation;
    /**
     * Fixed at construction; chooses the render type for every entity drawn with this model
     * instance.
     */
    private final boolean emissive;

    /** {@code name} is the base name for the geo and texture files; the animation file may have
     *  a different name. */
    public SimpleGeoModel(String name, String animName, boolean emissive) {
        // For example, name "gold_spike" gives geo/gold_spike.geo.json and
        // textures/entity/gold_spike.png.
        this.model = BossMadness.id("geo/" + name + ".geo.json");
        this.texture = BossMadness.id("textures/entity/" + name + ".png");
        this.animation = BossMadness.id("animations/" + animName + ".animation.json");
        this.emissive = emissive;
    }

    /** Asset and animation files share the one name. */
    public SimpleGeoModel(String name, boolean emissive) {
        // Same name for all three files; the animation path becomes
        // animations/<name>.animation.json.
        this(name, name, emissive);
    }

    @Override
    public class_2960 getModelResource(T object) { return model; }

    @Override
    public class_2960 getTextureResource(T object) { return texture; }

    @Override
    public class_2960 getAnimationResource(T animatable) { return animation; }

    @Override
    public class_1921 getRenderType(T animatable, class_2960 texture) {
        // When emissive, method_42600 is used instead of method_23580. The texture itself is the
        // same either way.
        return emissive ? class_1921.method_42600(texture) : class_1921.method_23580(texture);
    }
}
