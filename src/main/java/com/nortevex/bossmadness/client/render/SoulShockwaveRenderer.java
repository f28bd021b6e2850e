package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.SoulShockwaveEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Shockwave: two procedural rings (an outer rim and a lower inner sheet) growing with the
 * entity's radius, plus a brief rune flash at spawn. Everything is double-sided. */
public class SoulShockwaveRenderer extends class_897<SoulShockwaveEntity> {
    private static final class_2960 WAVE = BossMadness.id("textures/entity/soul_wave.png");
    private static final class_2960 RUNE = BossMadness.id("textures/entity/rune_circle.png");

    public SoulShockwaveRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0f;
    }

    @Override
    public boolean method_3933(SoulShockwaveEntity e, class_4604 frustum, double camX, double camY, double camZ) {
        return true; // the ring grows far beyond the entity's bounding box
    }

    @Override
    public void method_3936(SoulShockwaveEntity e, float entityYaw, float partialTick,
                            class_4587 ps, class_4597 buf, int light) {
        float r = e.radius(partialTick);
        float str = e.strength(partialTick);
        // Age drives the texture scroll: the rim moves -0.08 per tick and the body sheet +0.05, in
        // opposite directions. The rim's alpha is str*1.6 capped at 1, so it stays fully opaque
        // until str falls below 0.625.
        float age = e.field_6012 + partialTick;
        // Height grows from 0.35 at strength 0 to 1.1 at strength 1.
        float h = 0.35f + 0.75f * str;
        // About 7 segments per block of radius, clamped to 24..96. r=5 gives 35, and r=20 gives
        // 140, which is capped at 96.
        int seg = Math.max(24, Math.min(96, (int) (r * 7f)));

        // Leading rim.
        FxDraw.ring(ps, buf.getBuffer(class_1921.method_23026(WAVE)), r, h, -age * 0.08f,
                Math.min(1f, str * 1.6f), seg);
        // Body sheet: lower, slightly behind the rim.
        FxDraw.ring(ps, buf.getBuffer(class_1921.method_23026(WAVE)), Math.max(0.2f, r - 0.35f),
                h * 0.6f, age * 0.05f, str, seg);

        // Spawn flash: the origin rune flares as the wave is born.
        if (age < 12f) {
            // Fades linearly from 1 at spawn to 0 at age 12, while the half-size grows from 1.5 to
            // 4.5.
            float fade = 1f - (age / 12f);
            FxDraw.decal(ps, buf.getBuffer(class_1921.method_23026(RUNE)), 0.04f,
                    1.5f + age * 0.25f, 0.6f, 0.95f, 1f, fade);
        }
        super.method_3936(e, entityYaw, partialTick, ps, buf, light);
    }

    @Override
    public class_2960 method_3931(SoulShockwaveEntity e) {
        return WAVE;
    }
}
