/*
 * Gives GeckoLib the knight's fixed geometry and animation files. It swaps to a second texture
 * while the entity reports phase 2, and it uses the same render-type factory for either texture.
 */
package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.LockedKnightEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LockedKnightModel extends GeoModel<LockedKnightEntity> {

    private static final class_2960 MODEL = BossMadness.id("geo/locked_knight.geo.json");
    private static final class_2960 ANIM = BossMadness.id("animations/locked_knight.animation.json");
    private static final class_2960 TEX = BossMadness.id("textures/entity/locked_knight.png");
    private static final class_2960 TEX_P2 = BossMadness.id("textures/entity/locked_knight_p2.png");

    @Override
    public class_2960 getModelResource(LockedKnightEntity object) { return MODEL; }

    @Override
    public class_2960 getTextureResource(LockedKnightEntity object) {
        // Checked on every texture lookup, so the swap follows isPhase2 as soon as it flips;
        // nothing is cached here.
        return object.isPhase2() ? TEX_P2 : TEX;
    }

    @Override
    public class_2960 getAnimationResource(LockedKnightEntity animatable) { return ANIM; }

    @Override
    public class_1921 getRenderType(LockedKnightEntity animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}
