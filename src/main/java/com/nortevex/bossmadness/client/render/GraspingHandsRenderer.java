/*
 * Draws the grasping hands as a glowing GeckoLib model with a flat rune decal spinning beneath
 * them; the decal's opacity is recomputed from the entity's age each frame, and the inherited
 * renderer then draws the hands.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.GraspingHandsEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

/**
 * The hands themselves are GeckoLib. Around them a rotating rune circle fades in at spawn
 * and fades out towards the end of their lifetime.
 */
public class GraspingHandsRenderer extends GlowGeoRenderer<GraspingHandsEntity> {
    private static final class_2960 RUNE = BossMadness.id("textures/entity/rune_circle.png");

    public GraspingHandsRenderer(class_5617.class_5618 ctx) {
        super(ctx, "grasping_hands", "grasping_hands", 1.3f, 0f);
    }

    @Override
    public void method_3936(GraspingHandsEntity e, float entityYaw, float partialTick,
                            class_4587 ps, class_4597 buf, int light) {
        float age = e.field_6012 + partialTick;
        // Fades in over the first 6 ticks and out between ticks 52 and 62; at age 57, for example,
        // alpha is 1 × (5/10) = 0.5.
        float alpha = class_3532.method_15363(age / 6f, 0f, 1f) * class_3532.method_15363((62f - age) / 10f, 0f, 1f);
        if (alpha > 0.01f) {
            // The spin is pushed and popped around the decal so it never reaches the hands model
            // drawn by the super call.
            ps.method_22903();
            ps.method_22907(class_7833.field_40716.rotationDegrees(-age * 2.5f));
            FxDraw.decal(ps, buf.getBuffer(class_1921.method_23026(RUNE)),
                    0.03f, 2.0f, 0.55f, 0.9f, 1.0f, alpha);
            ps.method_22909();
        }
        super.method_3936(e, entityYaw, partialTick, ps, buf, light);
    }
}
