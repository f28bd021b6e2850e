package com.nortevex.bossmadness.client.render;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;

/**
 * Shared primitives that draw flat decals and cylindrical rings into a vertex consumer,
 * used for procedural area FX (shockwave, rune circles).
 *
 * All geometry is double-sided so the camera never has to care about winding.
 */
public final class FxDraw {
    private FxDraw() {}

    /**
     * Light value written on every vertex from vertex(), so ring and decal never use the
     * renderer's light; only ringLit takes one from the caller.
     */
    public static final int FULL_BRIGHT = 0xF000F0;

    private static void vertex(class_4588 c, Matrix4f mat, class_4587.class_4665 pose,
                               float x, float y, float z, float u, float v,
                               float r, float g, float b, float a, float nx, float ny, float nz) {
        // Colour is premultiplied by alpha here: r=0.6 with a=0.5 writes 0.3, so a vertex faded to
        // alpha 0 also carries zero colour.
        c.method_22918(mat, x, y, z).method_22915(r * a, g * a, b * a, a)
                .method_22913(u, v).method_22922(class_4608.field_21444).method_60803(FULL_BRIGHT)
                .method_60831(pose, nx, ny, nz);
    }

    /** A flat additive decal lying on the XZ plane at {@code y}, half-size {@code s}. */
    public static void decal(class_4587 ps, class_4588 c, float y, float s, float r, float g, float b, float a) {
        // Each face is four consecutive vertices, eight per decal. The top face goes
        // (-s,-s),(-s,s),(s,s),(s,-s) with u/v spanning 0..1, so s=2 maps the whole texture onto a
        // 4x4 square.
        class_4587.class_4665 pose = ps.method_23760();
        Matrix4f mat = pose.method_23761();
        vertex(c, mat, pose, -s, y, -s, 0, 0, r, g, b, a, 0, 1, 0);
        vertex(c, mat, pose, -s, y, s, 0, 1, r, g, b, a, 0, 1, 0);
        vertex(c, mat, pose, s, y, s, 1, 1, r, g, b, a, 0, 1, 0);
        vertex(c, mat, pose, s, y, -s, 1, 0, r, g, b, a, 0, 1, 0);
        // back face
        vertex(c, mat, pose, s, y, -s, 1, 0, r, g, b, a, 0, -1, 0);
        // Same corners in reverse order with the normal flipped, so the quad also shows from
        // below.
        vertex(c, mat, pose, s, y, s, 1, 1, r, g, b, a, 0, -1, 0);
        vertex(c, mat, pose, -s, y, s, 0, 1, r, g, b, a, 0, -1, 0);
        vertex(c, mat, pose, -s, y, -s, 0, 0, r, g, b, a, 0, -1, 0);
    }

    /**
     * A free-standing vertical cylindrical ring with a caller-given tint and packed light.
     * Colors are not premultiplied by {@code alpha}; scroll {@code uScroll} to make the
     * texture move.
     */
    public static void ringLit(class_4587 ps, class_4588 c, float radius, float height,
                               float uScroll, float r, float g, float b, float alpha, int segments,
                               int light) {
        class_4587.class_4665 pose = ps.method_23760();
        Matrix4f mat = pose.method_23761();
        float circumference = (float) (2f * Math.PI * radius);
        // The texture repeats once per 3 blocks of circumference but at least once around. Radius
        // 3 gives 18.85/3, about 6.3 repeats; radius 0.3 gives 1.88/3, which is raised to 1.
        float uScale = Math.max(1f, circumference / 3f);
        // Each segment writes 8 vertices; segments of 0 or less draws nothing.
        for (int i = 0; i < segments; i++) {
            double a0 = 2 * Math.PI * i / segments;
            double a1 = 2 * Math.PI * (i + 1) / segments;
            float x0 = (float) Math.cos(a0) * radius, z0 = (float) Math.sin(a0) * radius;
            float x1 = (float) Math.cos(a1) * radius, z1 = (float) Math.sin(a1) * radius;
            // u runs on from uScroll to uScroll+uScale without jumps, so neighbouring segments
            // meet with matching u; uScroll shifts every u by the same amount.
            float u0 = uScale * i / segments + uScroll;
            float u1 = uScale * (i + 1) / segments + uScroll;
            // The normal is taken at the segment's mid-angle, so the whole segment is flat-shaded
            // with one normal.
            float nx = (float) Math.cos((a0 + a1) / 2), nz = (float) Math.sin((a0 + a1) / 2);
            // v is 1 at y=0 and 0 at y=height, so the texture is not flipped vertically.
            lightVertex(c, mat, pose, x0, 0f, z0, u0, 1f, r, g, b, alpha, nx, nz, light);
            lightVertex(c, mat, pose, x1, 0f, z1, u1, 1f, r, g, b, alpha, nx, nz, light);
            lightVertex(c, mat, pose, x1, height, z1, u1, 0f, r, g, b, alpha, nx, nz, light);
            lightVertex(c, mat, pose, x0, height, z0, u0, 0f, r, g, b, alpha, nx, nz, light);
            // inward face
            lightVertex(c, mat, pose, x0, height, z0, u0, 0f, r, g, b, alpha, -nx, -nz, light);
            lightVertex(c, mat, pose, x1, height, z1, u1, 0f, r, g, b, alpha, -nx, -nz, light);
            lightVertex(c, mat, pose, x1, 0f, z1, u1, 1f, r, g, b, alpha, -nx, -nz, light);
            lightVertex(c, mat, pose, x0, 0f, z0, u0, 1f, r, g, b, alpha, -nx, -nz, light);
        }
    }

    /** Like {@link #vertex} but with the given packed light and a horizontal normal. */
    private static void lightVertex(class_4588 c, Matrix4f mat, class_4587.class_4665 pose,
                                    float x, float y, float z, float u, float v,
                                    float r, float g, float b, float a, float nx, float nz, int light) {
        // Unlike vertex, the colour is not multiplied by alpha, light comes from the caller, and
        // the normal's y is always 0.
        c.method_22918(mat, x, y, z).method_22915(r, g, b, a).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light)
                .method_60831(pose, nx, 0f, nz);
    }

    /**
     * A vertical cylindrical ring of height {@code height} at the origin of {@code ps}. The
     * vertex colors are left white here so the texture determines the hue.
     */
    public static void ring(class_4587 ps, class_4588 c, float radius, float height,
                            float uScroll, float alpha, int segments) {
        class_4587.class_4665 pose = ps.method_23760();
        Matrix4f mat = pose.method_23761();

        // Scale u to the ring circumference so the texture doesn't stretch on large rings.
        float circumference = (float) (2f * Math.PI * radius);
        // Tiles denser than ringLit's divisor of 3: radius 4 gives 25.13/2.5, about 10 repeats.
        float uScale = Math.max(1f, circumference / 2.5f);

        // Same segment layout as ringLit: 8 vertices per segment, nothing drawn when segments is 0
        // or less.
        for (int i = 0; i < segments; i++) {
            double a0 = 2 * Math.PI * i / segments;
            double a1 = 2 * Math.PI * (i + 1) / segments;
            float x0 = (float) Math.cos(a0) * radius, z0 = (float) Math.sin(a0) * radius;
            float x1 = (float) Math.cos(a1) * radius, z1 = (float) Math.sin(a1) * radius;
            float u0 = uScale * i / segments + uScroll;
            float u1 = uScale * (i + 1) / segments + uScroll;
            float nx = (float) Math.cos((a0 + a1) / 2), nz = (float) Math.sin((a0 + a1) / 2);

            // outward face
            vertex(c, mat, pose, x0, 0f, z0, u0, 1f, 1, 1, 1, alpha, nx, 0, nz);
            vertex(c, mat, pose, x1, 0f, z1, u1, 1f, 1, 1, 1, alpha, nx, 0, nz);
            vertex(c, mat, pose, x1, height, z1, u1, 0f, 1, 1, 1, alpha, nx, 0, nz);
            vertex(c, mat, pose, x0, height, z0, u0, 0f, 1, 1, 1, alpha, nx, 0, nz);
            // inward face
            vertex(c, mat, pose, x0, height, z0, u0, 0f, 1, 1, 1, alpha, -nx, 0, -nz);
            vertex(c, mat, pose, x1, height, z1, u1, 0f, 1, 1, 1, alpha, -nx, 0, -nz);
            vertex(c, mat, pose, x1, 0f, z1, u1, 1f, 1, 1, 1, alpha, -nx, 0, -nz);
            vertex(c, mat, pose, x0, 0f, z0, u0, 1f, 1, 1, 1, alpha, -nx, 0, -nz);
        }
    }
}
