/*
 * Renders the locked knight with GeckoLib at 1.35 scale with a glow layer, and skips the draw
 * entirely while the entity reports itself dormant. Death rotation and overlay are overridden so
 * the knight neither tips over nor takes the hurt tint.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.client.model.LockedKnightModel;
import com.nortevex.bossmadness.entity.LockedKnightEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class LockedKnightRenderer extends GeoEntityRenderer<LockedKnightEntity> {
    public LockedKnightRenderer(class_5617.class_5618 ctx) {
        super(ctx, new LockedKnightModel());
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
        withScale(1.35f);
        this.field_4673 = 0.9f;
        // Shadow opacity, paired with the 0.9 shadow radius set above.
        this.field_4672 = 0.6f;
    }

    @Override
    public void method_3936(LockedKnightEntity e, float entityYaw, float partialTick,
                            class_4587 ps, class_4597 buf, int light) {
        // Not drawn at all while dormant.
        if (e.isDormant()) {
            return;
        }
        super.method_3936(e, entityYaw, partialTick, ps, buf, light);
    }

    @Override
    protected float getDeathMaxRotation(LockedKnightEntity animatable) {
        return 0f;
    }

    @Override
    public int getPackedOverlay(LockedKnightEntity animatable, float u, float partialTick) {
        // Always the default overlay, so damage never tints the model.
        return class_4608.field_21444;
    }
}
