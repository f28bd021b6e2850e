/*
 * Renders all guardian soul variants through one GeckoLib renderer, whose nested model maps the
 * entity's variant number to its own geometry file and texture while all variants share one
 * animation file. The scale is reset on every draw, and the death rotation and overlay are
 * overridden so a dying soul stays upright and is drawn with the default overlay.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.GuardianSoulEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** One shared renderer for all three variants; the variant picks the GeckoLib model + texture. */
public class GuardianSoulRenderer extends GeoEntityRenderer<GuardianSoulEntity> {
    public GuardianSoulRenderer(class_5617.class_5618 ctx) {
        super(ctx, new Model());
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.field_4673 = 0.55f;
    }

    @Override
    public void method_3936(GuardianSoulEntity e, float entityYaw, float partialTick,
                            class_4587 ps, class_4597 buf, int light) {
        // Variant 2 is drawn slightly bigger.
        float s = e.getVariant() == 2 ? 1.12f : 1.0f;
        // The renderer instance is shared by all soul entities, so the scale must be set before
        // every draw or the previous entity's value would carry over.
        withScale(s);
        super.method_3936(e, entityYaw, partialTick, ps, buf, light);
    }


    @Override
    protected float getDeathMaxRotation(GuardianSoulEntity animatable) {
        // A maximum of 0 degrees means no death tilt is applied.
        return 0f;
    }

    @Override
    public int getPackedOverlay(GuardianSoulEntity entity, float u, float partialTick) {
        // Once the death timer is running, the default overlay is returned, so the death animation
        // is drawn without the hurt tint.
        return entity.field_6213 > 0 ? class_4608.field_21444 : super.getPackedOverlay(entity, u, partialTick);
    }

    static class Model extends GeoModel<GuardianSoulEntity> {
        /**
         * Indexed by getVariant(), so only variants 0 to 2 have resources; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        private static final class_2960[] GEO = new class_2960[3];
        private static final class_2960[] TEX = new class_2960[3];
        private static final class_2960 ANIM = BossMadness.id("animations/guardian_soul.animation.json");

        static {
            for (int i = 0; i < 3; i++) {
                GEO[i] = BossMadness.id("geo/guardian_soul_" + i + ".geo.json");
                TEX[i] = BossMadness.id("textures/entity/guardian_soul_" + i + ".png");
            }
        }

        @Override
        public class_2960 getModelResource(GuardianSoulEntity e) {
            return GEO[e.getVariant()];
        }

        @Override
        public class_2960 getTextureResource(GuardianSoulEntity e) {
            return TEX[e.getVariant()];
        }

        @Override
        public class_2960 getAnimationResource(GuardianSoulEntity e) {
            return ANIM;
        }

        @Override
        public class_1921 getRenderType(GuardianSoulEntity animatable, class_2960 texture) {
            return class_1921.method_23580(texture);
        }
    }
}
