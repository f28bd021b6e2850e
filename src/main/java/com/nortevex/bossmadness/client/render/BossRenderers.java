/*
 * Holds the renderers for the sand and gold bosses and their projectiles. The GeckoLib renderers
 * draw a model and return before drawing anything while the entity reports itself hidden or
 * dormant. Two hand-drawn effect renderers build spinning rings and a ground decal through FxDraw,
 * driven by entity age, strength and radius. Texture ids are kept at class level so both effect
 * renderers share them.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.client.model.GauntletModel;
import com.nortevex.bossmadness.client.model.PhasedGeoModel;
import com.nortevex.bossmadness.client.model.SimpleGeoModel;
import com.nortevex.bossmadness.entity.GoldBoulderEntity;
import com.nortevex.bossmadness.entity.GoldSpikeEntity;
import com.nortevex.bossmadness.entity.GreedEntity;
import com.nortevex.bossmadness.entity.SandGauntletEntity;
import com.nortevex.bossmadness.entity.SandGeyserEntity;
import com.nortevex.bossmadness.entity.SandKingEntity;
import com.nortevex.bossmadness.entity.SandstormEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/** All boss renderers—clientside visuals. */
public final class BossRenderers {
    /**
     * Only a holder for the nested renderer classes; it is never instantiated.
     */
    private BossRenderers() {}

    /**
     * Shared by the sandstorm layers and the geyser columns, and also returned as the entity
     * texture of both.
     */
    static final class_2960 SAND = BossMadness.id("textures/entity/sand_storm.png");
    static final class_2960 CIRCLE = BossMadness.id("textures/entity/sand_circle.png");

    /** The Sand King—not drawn while hidden or dormant. */
    public static class SandKing extends GeoEntityRenderer<SandKingEntity> {
        public SandKing(class_5617.class_5618 ctx) {
            // Geometry, animation and texture all use the base name sand_king, and the texture
            // switches to sand_king_p2.png whenever isPhase2 returns true.
            super(ctx, new PhasedGeoModel<>("sand_king", "sand_king", "sand_king",
                    SandKingEntity::isPhase2));
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(1.4f);
            // Shadow radius 0.8 and opacity 0.5, read by the base entity renderer.
            this.field_4673 = 0.8f;
            this.field_4672 = 0.5f;
        }

        private boolean clip(SandKingEntity e) {
            return e.isHidden() || e.isDormant();
        }

        @Override
        public void method_3936(SandKingEntity e, float yaw, float pt,
                           class_4587 pose, class_4597 buf, int light) {
            // Returning before super skips the model and the glow layer added in the constructor,
            // because layers are drawn inside the super call.
            if (clip(e)) {
                return;
            }
            super.method_3936(e, yaw, pt, pose, buf, light);
        }

        @Override
        protected float getDeathMaxRotation(SandKingEntity entity) {
            // Zero keeps the model upright while it dies, instead of GeckoLib tipping it over by
            // its death rotation.
            return 0f;
        }
    }

    /** The sand gauntlet—not drawn while hidden. */
    public static class Gauntlet extends YawGeoRenderer<SandGauntletEntity> {
        public Gauntlet(class_5617.class_5618 ctx) {
            super(ctx, new GauntletModel(), 2.0f, 0.8f);
        }
        @Override
        public void method_3936(SandGauntletEntity e, float yaw, float pt,
                           class_4587 pose, class_4597 buf, int light) {
            // The whole gauntlet, model and layers alike, is skipped for the frame while hidden.
            if (e.isHidden()) {
                return;
            }
            super.method_3936(e, yaw, pt, pose, buf, light);
        }
    }

    /** The sandstorm: several offset, spinning sand layers whose size and height track the
     *  entity's strength — so it grows as it builds and settles as it dies. */
    public static class Sandstorm extends class_897<SandstormEntity> {
        public Sandstorm(class_5617.class_5618 ctx) {
            super(ctx);
            // A zero shadow radius means no ground shadow is drawn.
            this.field_4673 = 0f;
        }
        /**
         * Always true, so the frustum test never culls the storm.
         */
        @Override
        public boolean method_3933(SandstormEntity e, class_4604 f,
                                    double x, double y, double z) { return true; }

        @Override
        public void method_3936(SandstormEntity e, float yaw, float pt, class_4587 pose, class_4597 buf, int light) {
            // Every layer scales with strength; below 0.01 none is drawn, and at 1 each layer
            // reaches its full height and alpha.
            float s = e.strength(pt);
            if (s > 0.01f) {
                float r = e.getRadius();
                float age = e.field_6012 + pt;
                // Per layer: [radius fraction, height, spin, alpha].
                float[][] layers = {
                        {0.35f, 3.5f, 9f, 0.75f},
                        {0.70f, 4.5f, -6f, 0.60f},
                        {1.0f, 5.5f, 4f, 0.50f},
                };
                for (float[] L : layers) {
                    // Push and pop around each layer, so one layer's spin neither compounds onto
                    // the next nor reaches the super call.
                    pose.method_22903();
                    pose.method_22907(class_7833.field_40716.rotationDegrees(age * L[2] * 2f));
                    // The radius only drops to 85% at zero strength, while height and alpha go to
                    // zero; for example, radius 10, fraction 0.70 and strength 0.5 give 10 * 0.7 *
                    // 0.925 = 6.475.
                    float lr = r * L[0] * (0.85f + 0.15f * s);
                    // There are 8 segments per block of radius with a floor of 24, so the 6.475
                    // ring gets 51. The texture scroll direction follows the sign of the layer's
                    // spin.
                    FxDraw.ringLit(pose, buf.getBuffer(class_1921.method_23580(SAND)),
                            lr, L[1] * s, age * 0.03f * Math.signum(L[2]), 1f, 0.95f, 0.85f, L[3] * s,
                            Math.max(24, (int) (lr * 8)), light);
                    pose.method_22909();
                }
            }
            // The base render still runs after the layers, with the pose restored.
            super.method_3936(e, yaw, pt, pose, buf, light);
        }

        @Override
        public class_2960 method_3931(SandstormEntity e) {
            return SAND;
        }
    }

    /** Sand Geyser markers: a spinning ground rune over the warning window, then two spinning
     *  sand columns that rise and sink back. */
    public static class Geyser extends class_897<SandGeyserEntity> {
        public Geyser(class_5617.class_5618 ctx) {
            super(ctx);
            this.field_4673 = 0f;
        }

        @Override
        public boolean method_3933(SandGeyserEntity e, class_4604 f,
                                    double x, double y, double z) { return true; }

        @Override
        public void method_3936(SandGeyserEntity e, float yaw, float pt, class_4587 pose, class_4597 buf, int light) {
            float age = e.field_6012 + pt;
            // The warning lasts 22 ticks. After it, the rune fades out by age 32, and the columns
            // run from here until age 40.
            float warn = 22f;
            // Rune: pulses during the warning, then fades as the columns take over.
            float ra = age < warn
                    ? class_3532.method_15363(age / 6f, 0f, 1f) * (0.6f + 0.4f * class_3532.method_15374(age * 0.9f))
                    : class_3532.method_15363(1f - (age - warn) / 10f, 0f, 1f);
            // During the warning, alpha fades in over the first 6 ticks and then swings between
            // 0.2 and 1 through 0.6 + 0.4 * sin.
            if (ra > 0.01f) {
                pose.method_22903();
                pose.method_22907(class_7833.field_40716.rotationDegrees(age * 4f));
                // Rune size holds at 0.68 (floor 0.4 times 1.7) until age 3.2, then grows to 1.7
                // by age 8.
                float rs = 1.7f * class_3532.method_15363(age / 8f, 0.4f, 1f);
                FxDraw.decal(pose, buf.getBuffer(class_1921.method_23026(CIRCLE)), 0.04f, rs,
                        1f, 0.9f, 0.6f, ra);
                pose.method_22909();
            }
            // Columns: rise quickly, then shrink back into the ground.
            if (age >= warn && age < 40f) {
                // k is 0 at age 22 and 1 at age 36, and reaches about 1.29 as the window closes at
                // 40.
                float k = (age - warn) / (36f - warn);
                // Height reaches 6 at k = 1/3 (about age 26.7) and holds there. Past k = 0.8 (age
                // 33.2) it falls, hitting 0 at k ≈ 1.13 (age ≈ 37.9).
                float h = 6f * class_3532.method_15363(k * 3f, 0f, 1f)
                        * (k > 0.8f ? Math.max(0f, 1f - (k - 0.8f) * 3f) : 1f);
                // Alpha stays 1 until k = 0.3 and would reach 0 only at k = 1.3, so it is still
                // about 0.17 when the height collapses.
                float ca = class_3532.method_15363(1.3f - k, 0f, 1f);
                for (int c = 0; c < 2; c++) {
                    pose.method_22903();
                    // The two columns spin in opposite directions at different rates. The second
                    // is 0.45 wider, 25% shorter and 0.25 less opaque.
                    pose.method_22907(class_7833.field_40716.rotationDegrees(age * (c == 0 ? 25f : -18f)));
                    float cr = 0.9f + c * 0.45f + k * 0.4f;
                    FxDraw.ringLit(pose, buf.getBuffer(class_1921.method_23580(SAND)),
                            cr, h * (1f - c * 0.25f), -age * 0.08f, 1f, 0.95f, 0.85f, ca * (0.95f - c * 0.25f),
                            20, light);
                    pose.method_22909();
                }
            }
            // Runs after the rune and columns, whatever stage the geyser is in.
            super.method_3936(e, yaw, pt, pose, buf, light);
        }

        @Override
        public class_2960 method_3931(SandGeyserEntity e) {
            return SAND;
        }
    }

    /** Greed—not drawn while dormant. */
    public static class Greed extends GeoEntityRenderer<GreedEntity> {
        public Greed(class_5617.class_5618 ctx) {
            super(ctx, new PhasedGeoModel<>("greed", "greed", "greed",
                    GreedEntity::isPhase2));
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(1.3f);
            // Shadow radius 2 and opacity 0.8 for the larger Greed model.
            this.field_4673 = 2f;
            this.field_4672 = 0.8f;
        }
        @Override
        public void method_3936(GreedEntity e, float yaw, float pt, class_4587 pose, class_4597 buf, int light) {
            // While dormant, Greed is skipped entirely, including its glow layer.
            if (e.isDormant()) {
                return;
            }
            super.method_3936(e, yaw, pt, pose, buf, light);
        }

        /**
         * Keeps Greed upright during death, as with the Sand King.
         */
        @Override
        protected float getDeathMaxRotation(GreedEntity entity) {
            return 0f;
        }
    }

    /** Gold spikes. */
    public static class Spike extends YawGeoRenderer<GoldSpikeEntity> {
        public Spike(class_5617.class_5618 ctx) {
            // Non-emissive model whose geometry, texture and animation are all named gold_spike;
            // the two numbers are passed to YawGeoRenderer unchanged.
            super(ctx, new SimpleGeoModel<>("gold_spike", false), 1.25f, 0.5f);
        }
    }

    /** Gold boulder. */
    public static class Boulder extends YawGeoRenderer<GoldBoulderEntity> {
        public Boulder(class_5617.class_5618 ctx) {
            // Same pattern as the spike, with gold_boulder assets and different constructor
            // numbers.
            super(ctx, new SimpleGeoModel<>("gold_boulder", false), 1.5f, 0.6f);
        }
    }
}
