// Stand-in for the game's render state.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

/** Stand-in for the game's render state: records the blend state the draw calls would use. */
public final class RenderSystem {
    private static boolean blend;
    private static GlStateManager.class_4535 srcFactor = GlStateManager.class_4535.SRC_ALPHA;
    private static GlStateManager.class_4534 dstFactor = GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        srcFactor = src;
        dstFactor = dst;
    }

    /** The blend state now in force, as "on:SRC/DST" or "off". */
    public static String blendState() {
        return blend ? "on:" + srcFactor + "/" + dstFactor : "off";
    }
}
