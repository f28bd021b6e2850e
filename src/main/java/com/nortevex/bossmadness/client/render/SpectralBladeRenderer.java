/*
 * Draws the blade as a glowing GeckoLib model over a spinning rune decal held at floor height. The
 * decal's size follows the warn progress; its opacity follows the warn progress before the fall
 * and the time past the delay after it.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.SpectralBladeEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

/** A rotating rune circle on the ground marks the blade's target: it grows and brightens over
 *  the warn window, then fades out once the blade starts to fall. */
public class SpectralBladeRenderer extends GlowGeoRenderer<SpectralBladeEntity> {
    private static final class_2960 RUNE = BossMadness.id("textures/entity/rune_circle.png");

    public SpectralBladeRenderer(class_5617.class_5618 ctx) {
        super(ctx, "spectral_blade", "spectral_blade", 1.4f, 0f);
    }

    @Override
    public void method_3936(SpectralBladeEntity e, float entityYaw, float partialTick,
                            class_4587 ps, class_4597 buf, int light) {
        double y = class_3532.method_16436(partialTick, e.field_6036, e.method_23318());
        // Offsets are in the entity's local frame, so subtracting the interpolated height pins the
        // decal to the floor; with ground 64 and y 70 it sits at -5.97.
        float rel = (float) (e.getGroundY() - y) + 0.03f;   // re-anchor to the current floor
        float warn = e.warnProgress(partialTick);
        float age = e.field_6012 + partialTick;
        // While warning, alpha runs from 0.35 at warn 0 to 1 at warn 1; once falling, it drops to
        // 0 over 18 ticks past the delay.
        float alpha = !e.isFalling() ? 0.35f + 0.65f * warn : Math.max(0f, 1f - (age - e.getDelay()) / 18f);
        if (alpha > 0.01f) {
            ps.method_22903();
            ps.method_22907(class_7833.field_40716.rotationDegrees(age * 3f));
            // Half-size grows from 0.855 at warn 0 to 1.9 at warn 1.
            float s = 1.9f * (0.45f + 0.55f * warn);
            float pulse = 0.85f + 0.15f * class_3532.method_15374(age * 0.6f);
            FxDraw.decal(ps, buf.getBuffer(class_1921.method_23026(RUNE)), rel, s,
                    0.6f * pulse, 0.95f * pulse, 1f * pulse, alpha);
            ps.method_22909();
        }
        super.method_3936(e, entityYaw, partialTick, ps, buf, light);
    }
}
