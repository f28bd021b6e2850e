/*
 * Builds every resource id once, in the constructor, from base names under the standard geo,
 * animation and texture folders. Only the texture choice is made per frame, by testing the
 * supplied predicate against the entity. For example, texture "sand_king" yields sand_king.png and
 * sand_king_p2.png.
 */
package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;

import java.util.function.Predicate;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model whose texture follows a boss's phase — phase 1 uses {@code <tex>.png}, phase 2
 * {@code <tex>_p2.png}. Used by the bosses that have a phase-2 look.
 */
public class PhasedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 model;
    private final class_2960 animation;
    private final class_2960 tex;
    private final class_2960 texP2;
    /**
     * Tested on each texture lookup; its result alone decides which of the two textures is used.
     */
    private final Predicate<T> phase2;

    public PhasedGeoModel(String geo, String anim, String texture, Predicate<T> phase2) {
        this.model = BossMadness.id("geo/" + geo + ".geo.json");
        this.animation = BossMadness.id("animations/" + anim + ".animation.json");
        this.tex = BossMadness.id("textures/entity/" + texture + ".png");
        // The phase-2 texture is always the base texture name plus "_p2", so both files must exist
        // under that naming.
        this.texP2 = BossMadness.id("textures/entity/" + texture + "_p2.png");
        this.phase2 = phase2;
    }

    @Override
    public class_2960 getModelResource(T object) { return model; }

    @Override
    public class_2960 getTextureResource(T object) {
        return phase2.test(object) ? texP2 : tex;
    }

    @Override
    public class_2960 getAnimationResource(T animatable) { return animation; }

    @Override
    public class_1921 getRenderType(T animatable, class_2960 texture) {
        // The same render type is used in both phases; only the texture passed in differs.
        return class_1921.method_23580(texture);
    }
}
