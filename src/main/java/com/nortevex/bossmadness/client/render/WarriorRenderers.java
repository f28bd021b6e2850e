/*
 * Draws the Warrior boss, its thrown hammer and its blades with GeckoLib renderers, setting bone
 * visibility from entity getters in each preRender before handing off to the base render. The
 * hammer renderer also draws a chain from the hammer back to a point beside its owner. It builds
 * that chain with the shared static helpers: chain splits the span into segments, quad emits four
 * corners per plane, and vertex writes each corner into the consumer. Every override reads only
 * the entity passed in and the partial tick, so no state is kept between frames.
 */
package com.nortevex.bossmadness.client.render;

import com.nortevex.bossmadness.client.model.PhasedGeoModel;
import com.nortevex.bossmadness.client.model.SimpleGeoModel;
import com.nortevex.bossmadness.entity.WarriorBladeEntity;
import com.nortevex.bossmadness.entity.WarriorEntity;
import com.nortevex.bossmadness.entity.WarriorHammerEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Geo renderers for the Warrior, its thrown hammer and its blades. Bone
 * visibility on the Warrior model is driven from entity state (held blades,
 * hammer out, phase).
 */
public final class WarriorRenderers
{
    private WarriorRenderers() {}

    public static class Warrior extends GeoEntityRenderer<WarriorEntity>
    {
        public Warrior(class_5617.class_5618 ctx)
        {
            // The predicate handed to the model is true only in phase 3; the name strings are
            // passed through unchanged.
            super(ctx, new PhasedGeoModel<>("warrior", "warrior", "warrior",
                    e -> e.getPhase() == 3));
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(1.7f);
            this.field_4673 = 1.6f;
            this.field_4672 = 0.7f;
        }

        @Override
        public void preRender(class_4587 ps, WarriorEntity e, BakedGeoModel model,
                              class_4597 buf, class_4588 vc, boolean reRender,
                              float partial, int light, int overlay, int colour)
        {
            // bind: visible only in state 0.
            int state = e.getState();
            // Example: state 0 shows the bone, and any other state, such as 17, hides it.
            model.getBone("bind").ifPresent(b -> b.setHidden(state != 0));
            // Phased armour: chest chain hidden from phase 2, right pauldron from phase 3,
            // except during states 17 and 18 respectively.
            model.getBone("chest_chain").ifPresent(b -> b.setHidden(e.getPhase() >= 2
                    && state != 17));
            model.getBone("pauldron_right").ifPresent(b -> b.setHidden(e.getPhase() >= 3
                    && state != 18));
            // Back blades: one bone shown per blade still held.
            int blades = e.getBlades();
            // Only bones back_w0 to back_w6 are checked. With 3 blades, back_w0 to back_w2 show
            // and back_w3 to back_w6 hide. A count of 7 or more shows all of them, and 0 or less
            // hides all of them.
            for (int i = 0; i < 7; i++)
            {
                // Copied into a final local so the lambda can capture this iteration's value.
                final boolean hide = i >= blades;
                model.getBone("back_w" + i).ifPresent(b -> b.setHidden(hide));
            }
            // Hammer only on-body while not thrown.
            model.getBone("hammer").ifPresent(b -> b.setHidden(e.isHammerOut()));
            // The base render runs after the toggles so the frame is drawn with this entity's
            // visibility.
            super.preRender(ps, e, model, buf, vc, reRender, partial, light, overlay, colour);
        }

        // No death tilt.
        @Override
        protected float getDeathMaxRotation(WarriorEntity e)
        {
            return 0f;
        }

        // No red tint while dying.
        @Override
        public int getPackedOverlay(WarriorEntity e, float u, float partialTick)
        {
            // Once the death counter is above zero, the fixed overlay constant replaces whatever
            // the base renderer would return.
            return e.field_6213 > 0 ? class_4608.field_21444 : super.getPackedOverlay(e, u, partialTick);
        }
    }

    public static class Hammer extends GeoEntityRenderer<WarriorHammerEntity>
    {
        public Hammer(class_5617.class_5618 ctx)
        {
            // The anonymous model subclass only swaps the render type for the hammer's texture.
            super(ctx, new SimpleGeoModel<WarriorHammerEntity>("warrior_hammer", false)
            {
                @Override
                public class_1921 getRenderType(WarriorHammerEntity e, class_2960 tex)
                {
                    return class_1921.method_23578(tex);
                }
            });
            addRenderLayer(new AutoGlowingGeoLayer<>(this));
            withScale(1.7f); // matches the Warrior's scale
            this.field_4673 = 0.6f;
        }

        // Bar faces the Warrior it was thrown from, with a spin riding on top.
        @Override
        protected void applyRotations(WarriorHammerEntity e, class_4587 ps, float age,
                                      float yaw, float partial, float nativeScale)
        {
            WarriorEntity o = e.owner();
            if (o != null)
            {
                // d points from the owner to the hammer, using positions interpolated at the same
                // partial tick so the bar does not jitter between ticks.
                class_243 d = e.method_30950(partial)
                        .method_1020(o.method_30950(partial));
                // Yaw is 90 minus atan2(z, x) in degrees. Example: a hammer at +1 on x from its
                // owner gives atan2(0, 1) = 0, so the yaw is 90.
                ps.method_22907(class_7833.field_40716.rotationDegrees((float) -(
                        class_3532.method_15349(d.field_1350, d.field_1352) * (180f / (float) Math.PI)) + 90f));
            }
            // The spin adds 25 degrees per tick of age, interpolated by partial. It is applied
            // after the yaw, so it turns about the already-facing axis.
            ps.method_22907(class_7833.field_40714.rotationDegrees((e.field_6012 + partial) * 25f));
        }

        // Chain from the hammer back to a point beside the Warrior: two crossed
        // quads per segment.
        @Override
        public void method_3936(WarriorHammerEntity e, float yaw, float partial, class_4587 ps,
                                class_4597 buf, int light)
        {
            // The hammer model is drawn first; the chain is added afterwards in the same pass.
            super.method_3936(e, yaw, partial, ps, buf, light);
            WarriorEntity o = e.owner();
            if (o == null) return;
            class_243 from = e.method_30950(partial).method_1031(0, 0.6, 0);
            // l is a horizontal unit direction from the owner's interpolated yaw. r is l turned a
            // quarter about the vertical, built as (-z, 0, x).
            class_243 l = class_243.method_1030(
                    0f, class_3532.method_17821(partial, o.field_5982, o.method_36454()));
            class_243 r = new class_243(-l.field_1350, 0, l.field_1352);
            // The anchor sits 2.4 above the owner's feet, shifted 1.5 against r and 0.9 along l.
            class_243 to = o.method_30950(partial).method_1031(0, 2.4, 0)
                    .method_1019(r.method_1021(-1.5)).method_1019(l.method_1021(0.9));
            // The pose stack starts at the hammer's interpolated position, so it is moved by from
            // minus base to put the chain's origin at from. It is popped afterwards so later
            // rendering is not offset.
            ps.method_22903();
            class_243 base = e.method_30950(partial);
            ps.method_22904(from.field_1352 - base.field_1352, from.field_1351 - base.field_1351,
                    from.field_1350 - base.field_1350);
            // Passing to minus from lets chain always start at the local origin.
            chain(ps, buf.getBuffer(class_1921.method_23578(CHAIN_TEX)),
                    to.method_1020(from), light);
            ps.method_22909();
        }
    }

    /**
     * The vanilla chain block texture, used by the chain drawn in method_3936.
     */
    static final class_2960 CHAIN_TEX = class_2960.method_60655("minecraft", "textures/block/chain.png");

    // Two crossed faces of a thick "chain" from the origin to `to`.
    static void chain(class_4587 ps, class_4588 vc, class_243 to, int light)
    {
        double len = to.method_1033();
        // Spans shorter than 0.1 draw nothing, which also avoids normalising a near-zero vector.
        if (len < 0.1) return;
        class_243 dir = to.method_1029();
        // When the direction is nearly vertical, its cross product with world up degenerates, so a
        // fixed x axis is used as the side vector instead.
        class_243 side = Math.abs(dir.field_1351) > 0.95
                ? new class_243(1, 0, 0)
                : dir.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(dir).method_1029();
        class_4587.class_4665 e = ps.method_23760();
        Matrix4f m = e.method_23761();
        float w = 0.1875f; // half-thickness
        // Example: a length of 2.0 gives ceil(2.667) = 3 segments, each about 0.667 long.
        int segs = (int) Math.ceil(len / 0.75); // link every 0.75m
        for (int i = 0; i < segs; i++)
        {
            double t0 = len * i / segs, t1 = len * (i + 1) / segs;
            class_243 a = dir.method_1021(t0), b = dir.method_1021(t1);
            for (int k = 0; k < 2; k++) // one plane per crossed axis
            {
                class_243 o = (k == 0 ? side : up).method_1021(w);
                // The two planes read neighbouring u strips of the texture: 0 to 0.1875 for the
                // side plane and 0.1875 to 0.375 for the up plane.
                float u0 = k == 0 ? 0f : 0.1875f, u1 = k == 0 ? 0.1875f : 0.375f;
                // The corners go a-o, a+o, b+o, b-o, which gives a strip 2w = 0.375 wide centred
                // on the segment's axis.
                quad(vc, m, e, a.method_1020(o), a.method_1019(o), b.method_1019(o), b.method_1020(o), u0, u1, light);
            }
        }
    }

    static void quad(class_4588 vc, Matrix4f m, class_4587.class_4665 e,
                     class_243 p0, class_243 p1,
                     class_243 p2, class_243 p3,
                     float u0, float u1, int light)
    {
        // v runs from 0 at the segment start to 1 at its end, so the texture repeats once per
        // segment.
        vertex(vc, m, e, p0, u0, 0f, light);
        vertex(vc, m, e, p1, u1, 0f, light);
        vertex(vc, m, e, p2, u1, 1f, light);
        vertex(vc, m, e, p3, u0, 1f, light);
    }

    static void vertex(class_4588 vc, Matrix4f m, class_4587.class_4665 e,
                       class_243 p, float u, float v, int light)
    {
        // Every vertex is opaque white with the fixed overlay and a constant (0, 1, 0) normal, so
        // both planes receive the same shading.
        vc.method_22918(m, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(e, 0f, 1f, 0f);
    }

    public static class Blade extends GeoEntityRenderer<WarriorBladeEntity>
    {
        public Blade(class_5617.class_5618 ctx)
        {
            super(ctx, new SimpleGeoModel<WarriorBladeEntity>("warrior_blade", false)
            {
                @Override
                public class_1921 getRenderType(WarriorBladeEntity e, class_2960 tex)
                {
                    return class_1921.method_23578(tex);
                }
            });
            withScale(1.7f);
            this.field_4673 = 0.2f;
        }

        // Exactly one of the two weapon skins shows.
        @Override
        public void preRender(class_4587 ps, WarriorBladeEntity e, BakedGeoModel model,
                              class_4597 buf, class_4588 vc, boolean reRender,
                              float partial, int light, int overlay, int colour)
        {
            // isSpear true hides the sword and shows the spear; false does the opposite.
            model.getBone("sword").ifPresent(b -> b.setHidden(e.isSpear()));
            model.getBone("spear").ifPresent(b -> b.setHidden(!e.isSpear()));
            super.preRender(ps, e, model, buf, vc, reRender, partial, light, overlay, colour);
        }

        // Yaw from the lerped rotation, then the lerped pitch offset by -90.
        @Override
        protected void applyRotations(WarriorBladeEntity e, class_4587 ps, float age,
                                      float yaw, float partial, float nativeScale)
        {
            // The yaw uses the angle-aware interpolation so it takes the short way around the ±180
            // boundary; the pitch below uses plain linear interpolation.
            ps.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_17821(partial, e.field_5982, e.method_36454())));
            ps.method_22907(class_7833.field_40714.rotationDegrees(-90f - class_3532.method_16439(partial, e.field_6004, e.method_36455())));
        }

        // Fixed block light of 12 in mode 2.
        @Override
        protected int method_24087(WarriorBladeEntity e, class_2338 pos)
        {
            // In any other mode the blade takes block light from the world at its position.
            return e.getMode() == 2 ? 12 : super.method_24087(e, pos);
        }
    }

    static int fullBright() { return 0xF000F0; }
}
