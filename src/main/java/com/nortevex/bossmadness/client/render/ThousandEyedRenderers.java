/*
 * Draws the Thousand-Eyed boss fight on the client: GeckoLib renderers for the boss, its puppet
 * and the two hand entities, and plain entity renderers for the eye orb and the staff eye. The
 * boss renderer turns on tracking for five limb bones in preRender, then reads their matrices in
 * its render call to run shadow threads from them. The grasp hand draws a tendril back to its
 * owner's shoulder. Extra geometry goes through static helpers that build two crossed planes
 * around a segment, so it reads from any side. Their positions are given relative to the pose
 * stack at the entity being drawn.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.client.model.SimpleGeoModel;
import com.nortevex.bossmadness.client.model.ThousandEyedModel;
import com.nortevex.bossmadness.entity.EyeOrbEntity;
import com.nortevex.bossmadness.entity.GraspHandEntity;
import com.nortevex.bossmadness.entity.PuppetEntity;
import com.nortevex.bossmadness.entity.ShadowHandEntity;
import com.nortevex.bossmadness.entity.StaffEyeEntity;
import com.nortevex.bossmadness.entity.ThousandEyedEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Renderers for the Thousand-Eyed fight: the boss and its puppet, the shadow
 * hands, and the eye orbs with their beams.
 */
public final class ThousandEyedRenderers {
    private ThousandEyedRenderers() { }

    /**
     * PUDDLE is drawn only by Hand, under shadow hands; TENDRIL is shared by the boss's threads
     * and the grasp hand's tendril.
     */
    static final class_2960 PUDDLE = BossMadness.id("textures/entity/shadow_puddle.png");
    static final class_2960 TENDRIL = BossMadness.id("textures/entity/shadow_tendril.png");
    /**
     * Shared by Boss and Puppet so the puppet matches the boss in size.
     */
    static final float SCALE = 1.25f;

    public static class Boss extends GeoEntityRenderer<ThousandEyedEntity> {
        public Boss(class_5617.class_5618 ctx) {
            super(ctx, new ThousandEyedModel<>());
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(SCALE);
            // field_4673 is the value Hand sets to 0 when its puddle replaces the shadow; these
            // values match Puppet's, keeping the two alike.
            this.field_4673 = 1.2f;
            this.field_4672 = 0.9f;
        }

        /**
         * Order matters: a bone's index sets its thread's sway phase (i * 1.7) and far-end height
         * (3.7 + i * 0.12), so the head, at index 4, ends highest at 4.18.
         */
        private static final String[] THREADED = {"hand_right", "hand_left", "forearm_right", "forearm_left", "head"};

        @Override
        public void preRender(class_4587 poseStack, ThousandEyedEntity ent, BakedGeoModel model,
                class_4597 bufs, class_4588 buf, boolean reRender, float pt, int light, int ov, int col) {
            // Track the world matrices of the limbs the shadow threads attach
            // to, so their positions can be read from the baked model.
            for (String bone : THREADED) {
                // Set on every frame before the base call, because threads() later reads
                // getLocalSpaceMatrix from these bones; bones absent from the model are skipped
                // here and in threads().
                model.getBone(bone).ifPresent(b -> b.setTrackingMatrices(true));
            }
            super.preRender(poseStack, ent, model, bufs, buf, reRender, pt, light, ov, col);
        }

        @Override
        public void method_3936(ThousandEyedEntity ent, float yaw, float pt, class_4587 poseStack,
                class_4597 bufs, int light) {
            // A hidden boss draws neither model nor threads; threads come after the model pass,
            // which fills the bone matrices they read.
            if (!ent.isHidden()) super.method_3936(ent, yaw, pt, poseStack, bufs, light);
            if (!ent.isHidden() && threadsVisible(ent)) {
                threads(ent, pt, poseStack, bufs, light);
            }
        }

        /** Threads show during phase 2; in states 17 and 18 the state's tick
         *  count decides instead. Never shown once the boss is dead. */
        private static boolean threadsVisible(ThousandEyedEntity ent) {
            // Death overrides every state and phase.
            if (ent.method_29504()) return false;
            int st = ent.getState();
            int tk = ent.lookStateTicks();
            // Example: in state 17 nothing shows at tick 59 and threads appear from tick 60; in
            // state 18 they show for ticks 0 to 13 and then vanish.
            if (st == 17) return tk >= 60;
            if (st == 18) return tk < 14;
            return ent.getPhase() == 2;
        }

        /** Shadow threads from the tracked limb bones up to points above the
         *  boss; their far ends sway gently. */
        private void threads(ThousandEyedEntity ent, float pt, class_4587 ps, class_4597 bufs, int light) {
            // One buffer is fetched once and shared by all five threads.
            class_4588 b = bufs.getBuffer(class_1921.method_23580(TENDRIL));
            // Fractional ticks keep the sway smooth between game ticks.
            float t = ent.field_6012 + pt;
            // far ends are pushed half a block behind the interpolated body facing
            class_243 back = class_243.method_1030(0, class_3532.method_17821(pt, ent.field_6220, ent.field_6283))
                    .method_1021(-0.5);
            for (int i = 0; i < THREADED.length; i++) {
                GeoBone gb = getGeoModel().getBone(THREADED[i]).orElse(null);
                if (gb == null) continue;
                // Transforming the origin by the tracked matrix gives the bone's position, which
                // is used directly as the thread start in the current pose stack.
                Vector3f w = gb.getLocalSpaceMatrix().transformPosition(new Vector3f());
                if (w.lengthSquared() < 1e-6) continue;   // matrix not yet sampled
                class_243 a = new class_243(w.x(), w.y(), w.z());
                // Sway moves only x, by up to 0.25 blocks; the 1.7 phase step per bone keeps
                // neighbours out of step, and a full cycle takes 2π / 0.05, about 126 ticks.
                double sway = Math.sin(t * 0.05 + i * 1.7) * 0.25;
                // The far end pulls the bone's horizontal offset in to 45%: a bone at x = 1.0, z =
                // 0.4 ends near x = 0.45 + sway, z = 0.18 before the back offset, at a fixed
                // height that ignores the bone's own y.
                class_243 end = new class_243(a.field_1352 * 0.45 + sway, 3.7 + i * 0.12, a.field_1350 * 0.45)
                        .method_1019(back);
                // Half-width 0.022 makes each thread about 0.044 blocks across, opaque near the
                // limb and fading toward its far end.
                fadeLine(ps, b, a, end, 0.022f, light);
            }
        }

        @Override
        protected float getDeathMaxRotation(ThousandEyedEntity ent) {
            // Zero keeps the base renderer from tipping the model over while it dies.
            return 0;
        }

        @Override
        public int getPackedOverlay(ThousandEyedEntity ent, float u, float pt) {
            // While field_6213 is positive, the plain overlay that Puppet always uses is returned
            // instead of the base choice, so the hurt tint is dropped in that window.
            return ent.field_6213 > 0 ? class_4608.field_21444 : super.getPackedOverlay(ent, u, pt);
        }
    }

    /**
     * The puppet, drawn with the boss model; it never shows the hurt tint.
     */
    public static class Puppet extends GeoEntityRenderer<PuppetEntity> {
        public Puppet(class_5617.class_5618 ctx) {
            // Same model, layer, scale and shadow values as Boss, but no bone tracking and no
            // threads.
            super(ctx, new ThousandEyedModel<>());
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(SCALE);
            this.field_4673 = 1.2f;
            this.field_4672 = 0.9f;
        }

        @Override
        protected float getDeathMaxRotation(PuppetEntity ent) {
            return 0;
        }

        @Override
        public int getPackedOverlay(PuppetEntity ent, float u, float pt) {
            return class_4608.field_21444;   // never tinted by hits
        }
    }

    /**
     * The shadow hand: bone visibility and scale follow the hand's kind, and a
     * shadow puddle is drawn flat beneath it.
     */
    public static class Hand extends GeoEntityRenderer<ShadowHandEntity> {
        public Hand(class_5617.class_5618 ctx) {
            // One model serves all four hand kinds; preRender picks the bone to show.
            super(ctx, new SimpleGeoModel<ShadowHandEntity>("shadow_hand", false));
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            this.field_4673 = 0;   // the puddle replaces the default shadow
        }

        @Override
        public void preRender(class_4587 ps, ShadowHandEntity ent, BakedGeoModel model,
                class_4597 bufs, class_4588 buf, boolean reRender, float pt, int light, int ov, int col) {
            // Exactly one of claw, erupt, bloom and clap shows for kinds 0 to 3; any other kind
            // hides all four, yet still gets scale 3.0 from the default branch.
            int k = ent.getKind();
            model.getBone("claw").ifPresent(g -> g.setHidden(k != 0));
            model.getBone("erupt").ifPresent(g -> g.setHidden(k != 1));
            model.getBone("bloom").ifPresent(g -> g.setHidden(k != 2));
            model.getBone("clap").ifPresent(g -> g.setHidden(k != 3));
            model.getBone("grasp").ifPresent(g -> g.setHidden(true));   // grasp renders on GraspHand
            float s = switch (k) {
                case 0 -> 1.6f;
                case 1 -> 1.25f;
                case 2 -> 1.7f;
                default -> 3.0f;
            };
            // Set on every call, because one renderer instance draws every shadow hand and the
            // scale of the last hand drawn would otherwise carry over; width and height always
            // scale together.
            this.scaleWidth = s;
            this.scaleHeight = s;
            super.preRender(ps, ent, model, bufs, buf, reRender, pt, light, ov, col);
        }

        @Override
        protected void applyRotations(ShadowHandEntity ent, class_4587 ps, float ageInTicks,
                float rotationYaw, float pt, float scale) {
            // Only the current yaw is used, with no interpolation between ticks, unlike Grasp.
            ps.method_22907(class_7833.field_40716.rotationDegrees(180.0F - ent.method_36454()));
        }

        @Override
        public void method_3936(ShadowHandEntity ent, float yaw, float pt, class_4587 ps,
                class_4597 bufs, int light) {
            // puddle(pt) gives the decal's half-size; at 0.01 or below nothing is drawn.
            float rad = ent.puddle(pt);
            if (rad > 0.01f) {
                // Push and pop confine the spin to the decal, so the hand model drawn afterwards
                // is unaffected.
                ps.method_22903();
                // The turn is the entity id times 37 degrees, so neighbouring puddles face
                // differently; it stays fixed over time.
                ps.method_22907(class_7833.field_40716.rotationDegrees(ent.method_5628() * 37.0f));
                // Height 0.03 lifts the decal slightly above the entity's base; alpha 0.92 lets a
                // little of what lies beneath show through.
                decal(ps, bufs.getBuffer(class_1921.method_23580(PUDDLE)), 0.03f, rad, 0.92f, light);
                ps.method_22909();
            }
            super.method_3936(ent, yaw, pt, ps, bufs, light);
        }
    }

    /**
     * The grasp hand: the shadow hand model with only the grasp bone shown,
     * tethered to the boss by a shadow tendril.
     */
    public static class Grasp extends GeoEntityRenderer<GraspHandEntity> {
        public Grasp(class_5617.class_5618 ctx) {
            // Same model as Hand, at a fixed scale of 1.6, the same as Hand's kind 0.
            super(ctx, new SimpleGeoModel<GraspHandEntity>("shadow_hand", false));
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(1.6f);
            this.field_4673 = 0.4f;
        }

        @Override
        public void preRender(class_4587 ps, GraspHandEntity ent, BakedGeoModel model,
                class_4597 bufs, class_4588 buf, boolean reRender, float pt, int light, int ov, int col) {
            // Hides every bone Hand may show and reveals grasp, the one Hand always hides, so the
            // two renderers never show the same bone.
            for (String bone : new String[]{"claw", "erupt", "bloom", "clap"}) {
                model.getBone(bone).ifPresent(b -> b.setHidden(true));
            }
            model.getBone("grasp").ifPresent(b -> b.setHidden(false));
            super.preRender(ps, ent, model, bufs, buf, reRender, pt, light, ov, col);
        }

        @Override
        protected void applyRotations(GraspHandEntity ent, class_4587 ps, float ageInTicks,
                float rotationYaw, float pt, float scale) {
            // turn the model to the interpolated yaw
            ps.method_22907(class_7833.field_40716.rotationDegrees(180.0F - class_3532.method_17821(pt, ent.field_5982, ent.method_36454())));
        }

        @Override
        public void method_3936(GraspHandEntity ent, float yaw, float pt, class_4587 ps,
                class_4597 bufs, int light) {
            // The tendril is drawn after the model, with coordinates made relative to this hand's
            // interpolated position, base.
            super.method_3936(ent, yaw, pt, ps, bufs, light);
            ThousandEyedEntity owner = ent.ownerClient();
            // Without an owner on the client the hand still renders but has no tendril.
            if (owner == null) return;
            class_243 base = ent.method_30950(pt);
            // one tendril from beside the boss's shoulder to the hand's wrist
            class_243 fwd = class_243.method_1030(0, class_3532.method_17821(pt, owner.field_6220, owner.field_6283));
            // side is fwd turned 90 degrees about the vertical: fwd = (0, 0, 1) gives side = (-1,
            // 0, 0).
            class_243 side = new class_243(-fwd.field_1350, 0, fwd.field_1352);
            // the shoulder sits higher in later phases
            double oy = owner.getPhase() == 1 ? 2.4 : owner.getPhase() == 2 ? 3.6 : 5.2;
            class_243 oc = owner.method_30950(pt).method_1031(0, oy, 0);
            // The anchor moves 1.2 along -side and 0.3 against fwd from the raised centre; with
            // side = (-1, 0, 0) that is 1.2 toward +x.
            class_243 oo = oc.method_1019(side.method_1021(-1.2)).method_1019(fwd.method_1021(-0.3));
            class_4588 b = bufs.getBuffer(class_1921.method_23580(TENDRIL));
            class_243 wrist = new class_243(0.0, 0.2, 0.0);   // fist base, model space
            // The shoulder is made relative by subtracting base; wrist is passed first, so the
            // tendril is thinnest at the fist and widest at the shoulder.
            tendril(ps, b, wrist, oo.method_1020(base), ent.field_6012 + pt, light);
        }
    }

    /**
     * A writhing, widening shadow filament from a to b: bellied sideways and
     * vertically by slow waves, thin at a and thicker toward b. The texture's
     * v coordinate runs along each segment.
     */
    static void tendril(class_4587 ps, class_4588 buf, class_243 a, class_243 b, float t, int light) {
        class_243 d = b.method_1020(a);
        double len = d.method_1033();
        // Spans shorter than 0.2 blocks draw nothing.
        if (len < 0.2) return;
        class_243 dir = d.method_1029();
        // When dir is within about 18 degrees of vertical, its product with the up axis would be
        // nearly zero, so a fixed x axis stands in; up is then built perpendicular to both.
        class_243 side = Math.abs(dir.field_1351) > 0.95 ? new class_243(1, 0, 0)
                : dir.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        class_4587.class_4665 entry = ps.method_23760();
        org.joml.Matrix4f m = entry.method_23761();
        // About one segment per half block, never fewer than four: length 3 gives 6 segments,
        // length 1 gives 4.
        int segs = Math.max(4, (int) (len / 0.5));
        class_243 pp = null;
        float pw = 0;
        for (int i = 0; i <= segs; i++) {
            double s = (double) i / segs;
            // sin(s * π) is zero at both ends, so the wobble never moves the endpoints; the
            // sideways bulge reaches at most 0.5 and the rise 0.6, mid-way along.
            double bulge = Math.sin(s * Math.PI) * (0.5 * Math.sin(t * 0.35 + s * 9.0));
            double rise = Math.sin(s * Math.PI) * 0.6 * Math.cos(t * 0.27 + s * 7.0);
            class_243 p = a.method_1019(d.method_1021(s))
                    .method_1019(side.method_1021(bulge))
                    .method_1019(up.method_1021(rise));
            // Half-width grows linearly from 0.16 at a to 0.38 at b.
            float w = (float) (0.16 + 0.22 * s);
            // The first point only seeds pp and pw; each later point closes a segment with the
            // previous one, each end sized by its own half-width.
            if (pp != null) {
                // v restarts at 0 on every segment, so the texture repeats per segment instead of
                // stretching over the whole tendril.
                float v0 = 0, v1 = 1;
                for (int k = 0; k < 2; k++) {   // two perpendicular quads form a crossed strip
                    class_243 o = k == 0 ? side : up;
                    lit(buf, m, entry, pp.method_1020(o.method_1021(pw)), 0, v0, light);
                    lit(buf, m, entry, pp.method_1019(o.method_1021(pw)), 1, v0, light);
                    lit(buf, m, entry, p.method_1019(o.method_1021(w)), 1, v1, light);
                    lit(buf, m, entry, p.method_1020(o.method_1021(w)), 0, v1, light);
                }
            }
            pp = p;
            pw = w;
        }
    }

    public static final class_2960 EYE_SHEET = BossMadness.id("textures/entity/eye_orb.png");

    /** The eye-sheet frame: flickers between frames 3 and 4 in beam mode 1,
     *  holds frame 4 in mode 2, and otherwise shows frame 0 with a blink on a
     *  period staggered by the entity id, so it needs no synced state. */
    public static int eyeFrame(int id, float t, int beamMode) {
        // Example: t from 0 to 2.99 gives frame 3, t from 3 to 5.99 gives frame 4, switching every
        // three ticks.
        if (beamMode == 1) return (int) (t / 3f) % 2 == 0 ? 3 : 4;
        if (beamMode == 2) return 4;
        // The period runs from 70 to 119 ticks; id 1 gives 70 + 37 = 107.
        int period = 70 + Math.floorMod(id * 37, 50);
        int k = Math.floorMod((int) t + id * 13, period);
        // For id 1, k = (t + 13) mod 107, so at t = 94 k is 0 and frame 1 shows, then frame 2 for
        // k = 1 to 4 and frame 1 again at k = 5; six ticks in all, then frame 0. floorMod keeps k
        // non-negative for negative ids.
        return (k == 0 || k == 5) ? 1 : (k < 5 ? 2 : 0);
    }

    /** A camera-facing billboard of one frame of the eye sheet, drawn
     *  fullbright. */
    public static void drawEye(class_4587 ps, class_4597 bufs, class_898 disp, int frame, float size,
            int overlay, float alpha) {
        ps.method_22903();
        // The dispatcher's camera rotation, followed by a fixed 180-degree turn, faces the quad
        // toward the viewer.
        ps.method_22907(disp.method_24197());
        ps.method_22907(class_7833.field_40716.rotationDegrees(180));
        class_4588 b = bufs.getBuffer(class_1921.method_23580(EYE_SHEET));
        class_4587.class_4665 e = ps.method_23760();
        org.joml.Matrix4f m = e.method_23761();
        float h = size / 2f;
        // The sheet holds five frames stacked vertically: frame 4 samples v from 0.8 to 1.0.
        float v0 = frame / 5f, v1 = (frame + 1) / 5f;
        int full = FxDraw.FULL_BRIGHT;   // the sheet is emissive
        quadVertex(b, m, e, -h, -h, 0, v1, overlay, full, alpha);
        quadVertex(b, m, e, h, -h, 1, v1, overlay, full, alpha);
        quadVertex(b, m, e, h, h, 1, v0, overlay, full, alpha);
        quadVertex(b, m, e, -h, h, 0, v0, overlay, full, alpha);
        ps.method_22909();
    }

    private static void quadVertex(class_4588 b, org.joml.Matrix4f m, class_4587.class_4665 e,
            float x, float y, float u, float v, int ov, int light, float alpha) {
        // Every vertex gets white colour with the given alpha and a normal of (0, 1, 0) in the
        // current entry.
        b.method_22918(m, x, y, 0f).method_22915(1, 1, 1, alpha).method_22913(u, v)
                .method_22922(ov).method_60803(light).method_60831(e, 0, 1, 0);
    }

    /** The eye orb: a bobbing eye billboard, plus a beam toward its aim point
     *  whenever its beam mode is on. */
    public static class Orb extends class_897<EyeOrbEntity> {
        /**
         * Base edge length of the billboard; in beam mode 1 it pulses by up to 6%.
         */
        public static final float SIZE = 1.45f;

        public Orb(class_5617.class_5618 ctx) {
            super(ctx);
            this.field_4673 = 0.3f;
        }

        @Override
        public class_2960 method_3931(EyeOrbEntity ent) {
            return EYE_SHEET;
        }

        @Override
        public void method_3936(EyeOrbEntity ent, float yaw, float pt, class_4587 ps,
                class_4597 bufs, int light) {
            float t = ent.field_6012 + pt;
            int mode = ent.beamMode();
            ps.method_22903();
            // Adding the entity id to the phase keeps orbs from bobbing together; the bob is 0.05
            // blocks each way.
            float hover = class_3532.method_15374(t * 0.15f + ent.method_5628()) * 0.05f;
            float size = SIZE * (mode == 1 ? 1f + 0.06f * class_3532.method_15374(t * 1.3f) : 1f);
            // The shift sits inside push and pop, so only the eye moves; the base call and the
            // beams use the unshifted stack.
            ps.method_46416(0, ent.method_17682() / 2 + hover, 0);   // centred on the hitbox
            // The overlay depends on whether field_6235 is positive and is passed through to the
            // billboard.
            int ov = class_4608.method_23625(0, class_4608.method_23212(ent.field_6235 > 0));
            drawEye(ps, bufs, this.field_4676, eyeFrame(ent.method_5628(), t, mode), size, ov, 1.0f);
            ps.method_22909();
            super.method_3936(ent, yaw, pt, ps, bufs, light);
            // Mode 0 shows the eye only.
            if (mode == 0) return;
            class_243 entityPos = ent.method_30950(pt);
            class_243 start = new class_243(0, ent.method_5751(), 0);
            // The aim point is made relative to the interpolated position because the stack's
            // origin is the entity; the beam start sits straight up at method_5751.
            class_243 end = ent.aimPoint().method_1020(entityPos);
            class_4588 b = bufs.getBuffer(class_1921.method_23593());
            if (mode == 1) {
                // A thin red-tinted beam of half-width 0.025, with alpha pulsing between 0.1 and
                // 0.7.
                beam(ps, b, start, end, 0.025f, 1, 0.10f, 0.20f, 0.4f + 0.3f * class_3532.method_15374(t * 1.3f));
            } else {
                // a wide dim outer beam around a bright core
                beam(ps, b, start, end, 0.32f, 0.55f, 0.02f, 0.08f, 0.45f);
                // The core is drawn after the outer shell, both into the same buffer.
                beam(ps, b, start, end, 0.10f, 0.95f, 0.25f, 0.30f, 0.9f);
            }
        }
    }

    /** A smaller eye that orbits its owner, with the same beams as the orb. */
    public static class StaffEye extends class_897<StaffEyeEntity> {
        public StaffEye(class_5617.class_5618 ctx) {
            super(ctx);
            this.field_4673 = 0;
        }

        @Override
        public class_2960 method_3931(StaffEyeEntity ent) {
            return EYE_SHEET;
        }

        @Override
        public void method_3936(StaffEyeEntity ent, float yaw, float pt, class_4587 ps,
                class_4597 bufs, int light) {
            float t = ent.field_6012 + pt;
            int mode = ent.beamMode();
            class_243 entityPos = ent.method_30950(pt);
            class_243 eyePos = entityPos;
            class_1297 owner = ent.ownerClient();
            // With an owner, the eye is drawn at the orbit point computed on the client from the
            // owner's interpolated position, its height, this eye's slot and t; without one it
            // stays at the entity's position.
            if (owner != null) eyePos = StaffEyeEntity.orbit(owner.method_30950(pt), owner.method_17682(), ent.slot(), t);
            class_243 rel = eyePos.method_1020(entityPos);
            ps.method_22903();
            // Grows from nothing over the first 8 ticks: at t = 4 the eye is 0.375 across, and it
            // reaches the full 0.75 from t = 8.
            float grow = Math.min(1f, t / 8f);
            ps.method_22904(rel.field_1352, rel.field_1351, rel.field_1350);
            // Always the plain overlay, so the staff eye never takes a hurt tint.
            drawEye(ps, bufs, this.field_4676, eyeFrame(ent.method_5628(), t, mode), 0.75f * grow, class_4608.field_21444, 1.0f);
            ps.method_22909();
            if (mode == 0) return;
            // The beam starts from the drawn eye (rel), not the entity position, so it follows the
            // orbit.
            class_243 end = ent.aimPoint().method_1020(entityPos);
            class_4588 b = bufs.getBuffer(class_1921.method_23593());
            if (mode == 1) {
                beam(ps, b, rel, end, 0.015f, 1, 0.10f, 0.20f, 0.35f + 0.25f * class_3532.method_15374(t * 1.3f));
            } else {
                // Same colours as Orb's mode 2 but thinner (0.14 and 0.05), with a slightly dimmer
                // outer beam.
                beam(ps, b, rel, end, 0.14f, 0.55f, 0.02f, 0.08f, 0.4f);
                beam(ps, b, rel, end, 0.05f, 0.95f, 0.25f, 0.30f, 0.9f);
            }
        }
    }

    /** A self-lit filament, opaque from a to just past the middle and fading
     *  to transparent at b. */
    static void fadeLine(class_4587 ps, class_4588 buf, class_243 a, class_243 b, float w, int light) {
        class_243 d = b.method_1020(a);
        // Zero-length segments draw nothing, so a zero vector is never normalised.
        if (d.method_1027() < 1e-6) return;
        class_243 dir = d.method_1029();
        class_243 side = Math.abs(dir.field_1351) > 0.95 ? new class_243(1, 0, 0)
                : dir.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        class_4587.class_4665 entry = ps.method_23760();
        org.joml.Matrix4f m = entry.method_23761();
        // Each plane gets two quads: a to mid at full alpha, then mid to b fading from 255 to 0;
        // on a 1-block line mid is 0.55 blocks out.
        class_243 mid = a.method_1019(d.method_1021(0.55));   // fully opaque up to here
        for (int k = 0; k < 2; k++) {
            class_243 o = (k == 0 ? side : up).method_1021(w);
            // u spans only 0.45 to 0.55, so the line samples a narrow central column of the
            // texture.
            fadeVertex(buf, m, entry, a.method_1020(o), 0.45f, 0f, 255, light);
            fadeVertex(buf, m, entry, a.method_1019(o), 0.55f, 0f, 255, light);
            fadeVertex(buf, m, entry, mid.method_1019(o), 0.55f, 1f, 255, light);
            fadeVertex(buf, m, entry, mid.method_1020(o), 0.45f, 1f, 255, light);
            fadeVertex(buf, m, entry, mid.method_1020(o), 0.45f, 0f, 255, light);
            fadeVertex(buf, m, entry, mid.method_1019(o), 0.55f, 0f, 255, light);
            fadeVertex(buf, m, entry, b.method_1019(o), 0.55f, 1f, 0, light);
            fadeVertex(buf, m, entry, b.method_1020(o), 0.45f, 1f, 0, light);
        }
    }

    private static void fadeVertex(class_4588 buf, org.joml.Matrix4f m, class_4587.class_4665 e, class_243 p, float u, float v, int alpha, int light) {
        buf.method_22918(m, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_1336(255, 255, 255, alpha).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light).method_60831(e, 0, 1, 0);
    }

    /**
     * A self-lit crossed strip of half-width w between two points.
     */
    static void line(class_4587 ps, class_4588 buf, class_243 a, class_243 b, float w, int light) {
        class_243 d = b.method_1020(a);
        if (d.method_1027() < 1e-6) return;
        class_243 dir = d.method_1029();
        class_243 side = Math.abs(dir.field_1351) > 0.95 ? new class_243(1, 0, 0)
                : dir.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        class_4587.class_4665 entry = ps.method_23760();
        org.joml.Matrix4f m = entry.method_23761();
        // Like fadeLine, but each plane gets one opaque quad from a to b with the same narrow u
        // range.
        for (int k = 0; k < 2; k++) {
            class_243 o = (k == 0 ? side : up).method_1021(w);
            lit(buf, m, entry, a.method_1020(o), 0.45f, 0, light);
            lit(buf, m, entry, a.method_1019(o), 0.55f, 0, light);
            lit(buf, m, entry, b.method_1019(o), 0.55f, 1, light);
            lit(buf, m, entry, b.method_1020(o), 0.45f, 1, light);
        }
    }

    /**
     * A translucent, self-lit prism between two points (position-colour, no
     * texture, no lightmap - the beam glows in the dark). Double-sided, so it
     * reads the same from any angle.
     */
    static void beam(class_4587 ps, class_4588 buf, class_243 a, class_243 b, float w,
            float r, float g, float bl, float alpha) {
        class_243 d = b.method_1020(a);
        if (d.method_1027() < 1e-6) return;
        class_243 dir = d.method_1029();
        class_243 side = Math.abs(dir.field_1351) > 0.95 ? new class_243(1, 0, 0)
                : dir.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        org.joml.Matrix4f m = ps.method_23760().method_23761();
        // For each plane the four corners are sent once and again in reverse order, giving both
        // windings so the face shows from either side under back-face culling.
        for (int k = 0; k < 2; k++) {
            class_243 o = (k == 0 ? side : up).method_1021(w);
            class_243[] q = {a.method_1020(o), a.method_1019(o), b.method_1019(o), b.method_1020(o)};
            col(buf, m, q[0], r, g, bl, alpha);
            col(buf, m, q[1], r, g, bl, alpha);
            col(buf, m, q[2], r, g, bl, alpha);
            col(buf, m, q[3], r, g, bl, alpha);
            col(buf, m, q[3], r, g, bl, alpha);
            col(buf, m, q[2], r, g, bl, alpha);
            col(buf, m, q[1], r, g, bl, alpha);
            col(buf, m, q[0], r, g, bl, alpha);
        }
    }

    /**
     * Only position and colour are written, matching the buffer that Orb and StaffEye pass to
     * beam.
     */
    private static void col(class_4588 buf, org.joml.Matrix4f m, class_243 p, float r, float g, float b, float alpha) {
        buf.method_22918(m, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_22915(r, g, b, alpha);
    }

    /** A flat double-sided quad at height y centred on the entity. */
    static void decal(class_4587 ps, class_4588 buf, float y, float s, float alpha, int light) {
        class_4587.class_4665 entry = ps.method_23760();
        org.joml.Matrix4f m = entry.method_23761();
        // Each row is x, z, u, v with corners at ±s, so s is a half-size: s = 1 gives a 2 by 2
        // quad.
        float[][] q = {{-s, -s, 0, 0}, {-s, s, 0, 1}, {s, s, 1, 1}, {s, -s, 1, 0}};
        for (float[] c : q) {
            buf.method_22918(m, c[0], y, c[1]).method_22915(1, 1, 1, alpha)
                    .method_22913(c[2], c[3]).method_22922(class_4608.field_21444)
                    .method_60803(light).method_60831(entry, 0, 1, 0);
        }
        for (int i = 3; i >= 0; i--) {   // reverse for the downward-facing side
            buf.method_22918(m, q[i][0], y, q[i][1]).method_22915(1, 1, 1, alpha)
                    .method_22913(q[i][2], q[i][3]).method_22922(class_4608.field_21444)
                    .method_60803(light).method_60831(entry, 0, -1, 0);
        }
    }

    /**
     * Opaque white with the plain overlay and normal (0, 1, 0); tendril and line both build their
     * quads from it.
     */
    private static void lit(class_4588 buf, org.joml.Matrix4f m, class_4587.class_4665 e, class_243 p, float u, float v, int light) {
        buf.method_22918(m, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_1336(255, 255, 255, 255).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light).method_60831(e, 0, 1, 0);
    }
}
