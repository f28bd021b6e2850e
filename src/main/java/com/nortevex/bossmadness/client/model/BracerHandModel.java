/*
 * Points GeckoLib at the right sand gauntlet's geometry, animation and texture for every bracer
 * hand, whatever entity is passed in, and builds the render type from whichever texture it is
 * handed.
 */
package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.BracerHandEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/** The bracer's hand, drawn with the right sand gauntlet's model and animations. */
public class BracerHandModel extends GeoModel<BracerHandEntity> {

    private static final class_2960 GEO = BossMadness.id("geo/sand_gauntlet_right.geo.json");
    private static final class_2960 ANIM = BossMadness.id("animations/sand_gauntlet_right.animation.json");
    private static final class_2960 TEX = BossMadness.id("textures/entity/sand_gauntlet.png");

    @Override public class_2960 getModelResource(BracerHandEntity anim) { return GEO; }
    @Override public class_2960 getTextureResource(BracerHandEntity anim) { return TEX; }
    @Override public class_2960 getAnimationResource(BracerHandEntity anim) { return ANIM; }

    @Override
    public class_1921 getRenderType(BracerHandEntity animatable, class_2960 texture) {
        // Uses the texture argument rather than TEX, so the render type matches whatever texture
        // the renderer resolved.
        return class_1921.method_23580(texture);
    }
}
