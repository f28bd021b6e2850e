/*
 * Entity renderer for GeckoLib models that adds a glow layer, scales the model and sets the shadow
 * size from constructor arguments.
 */
package com.nortevex.bossmadness.client.render;

import net.minecraft.class_1297;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * GeoEntityRenderer that orients the model by the interpolated yaw only,
 * without pitch or hurt-tilt.
 */
public class YawGeoRenderer<T extends class_1297 & GeoAnimatable> extends GeoEntityRenderer<T> {

    public YawGeoRenderer(class_5617.class_5618 ctx, GeoModel<T> model, float scale, float shadowRadius) {
        super(ctx, model);
        // Layer is added once here, so every entity drawn by this renderer gets the glow pass.
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
        withScale(scale);
        // Shadow radius comes straight from the caller rather than the parent's default.
        this.field_4673 = shadowRadius;
    }

    /**
     * Interpolates between last tick's yaw and current yaw by partialTick, then turns the pose
     * about the vertical axis by 180 minus that; yaw 30 gives 150 degrees. Super is not called, so
     * none of its rotations apply.
     */
    @Override
    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks,
                                  float rotationYaw, float partialTick, float nativeScale) {
        // Only apply the yaw rotation, no pitch or hurt-tilt
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                180.0F - class_3532.method_17821(partialTick, animatable.field_5982, animatable.method_36454())));
    }
}
