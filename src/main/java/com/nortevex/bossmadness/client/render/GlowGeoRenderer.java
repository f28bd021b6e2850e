package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.client.model.SimpleGeoModel;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_5617;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Base GeckoLib renderer for FX/projectile entities: wires a {@link SimpleGeoModel},
 * applies auto-glowing, uses the given scale and shadow radius, and forces full block light.
 */
public class GlowGeoRenderer<T extends class_1297 & GeoAnimatable> extends GeoEntityRenderer<T> {

    public GlowGeoRenderer(class_5617.class_5618 ctx, String name, String anim, float scale, float shadow) {
        super(ctx, new SimpleGeoModel<>(name, anim, true));
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
        withScale(scale);
        // Uses the caller's shadow value; every subclass here passes 0f.
        this.field_4673 = shadow;
    }

    @Override
    protected int method_24087(T animatable, class_2338 pos) {
        // Returns 15 for every position and ignores pos, which is how full block light is forced.
        return 15;
    }
}
