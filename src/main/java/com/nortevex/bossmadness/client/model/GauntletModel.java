/*
 * Chooses GeckoLib resources per sand gauntlet: isLeft() picks the left or right geometry and
 * animation files, while isPhase2() alone picks the texture, so both hands share one texture and
 * swap to the phase 2 texture with no change of shape.
 */
package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.SandGauntletEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class GauntletModel extends GeoModel<SandGauntletEntity> {

    private static final class_2960 GEO_R = BossMadness.id("geo/sand_gauntlet_right.geo.json");
    private static final class_2960 GEO_L = BossMadness.id("geo/sand_gauntlet_left.geo.json");
    private static final class_2960 ANIM_R = BossMadness.id("animations/sand_gauntlet_right.animation.json");
    private static final class_2960 ANIM_L = BossMadness.id("animations/sand_gauntlet_left.animation.json");
    private static final class_2960 TEX = BossMadness.id("textures/entity/sand_gauntlet.png");
    /** Texture used once the gauntlet is in phase 2. */
    private static final class_2960 TEX_P2 = BossMadness.id("textures/entity/sand_gauntlet_p2.png");

    /**
     * Keyed on isLeft() like getAnimationResource, so a gauntlet's geometry and animation always
     * come from the same side.
     */
    @Override public class_2960 getModelResource(SandGauntletEntity anim) { return anim.isLeft() ? GEO_L : GEO_R; }

    @Override
    public class_2960 getTextureResource(SandGauntletEntity anim) {
        return anim.isPhase2() ? TEX_P2 : TEX;
    }

    @Override
    public class_2960 getAnimationResource(SandGauntletEntity anim) {
        return anim.isLeft() ? ANIM_L : ANIM_R;
    }

    @Override
    public class_1921 getRenderType(SandGauntletEntity animatable, class_2960 texture) {
        // Built from the texture argument, so the phase 2 texture is used too.
        return class_1921.method_23580(texture);
    }
}
