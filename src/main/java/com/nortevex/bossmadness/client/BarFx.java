package com.nortevex.bossmadness.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Shared drawing helpers for the custom boss bars.
 */
final class BarFx {

    private BarFx() {}

    /**
     * Source alpha is added onto what is already drawn, so overlays only brighten. Follow each use
     * with normal().
     */
    static void additive() {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
    }

    /**
     * Only the blend function is reset. Blending stays enabled.
     */
    static void normal() {
        RenderSystem.defaultBlendFunc();
    }

    /** Cheap stable 0..1 noise from integer coords. */
    static float hash(int x, int y) {
        // The int multiplications wrap on overflow, which mixes the bits. The same (x, y) always
        // gives the same value. Only the low 16 bits are kept, so the result is 0..1 inclusive.
        int h = x * 374761393 + y * 668265263;
        h = (h ^ (h >>> 13)) * 1274126177;
        h ^= h >>> 16;
        return (h & 0xFFFF) / 65535f;
    }

    /**
     * Each 8-bit RGB channel is blended on its own, and the alpha byte is dropped. For example, t
     * = 0.5 between 0xFF0000 and 0x0000FF gives 0x7F007F.
     */
    static int lerpColor(int a, int b, float t) {
        int r = (int) class_3532.method_16439(t, (a >> 16) & 0xFF, (b >> 16) & 0xFF);
        int g = (int) class_3532.method_16439(t, (a >> 8) & 0xFF, (b >> 8) & 0xFF);
        int bl = (int) class_3532.method_16439(t, a & 0xFF, b & 0xFF);
        return (r << 16) | (g << 8) | bl;
    }

    /** Marquee/lamp chase: two adjacent lamps lit at a time, stepping
     *  six times a second. */
    static boolean lampLit(int i, float time) {
        // There are 14 positions. At time 1.0, idx is 6 and lamps 5 and 6 are lit. When idx is 0
        // only lamp 0 lights.
        int idx = (int) (time * 6f) % 14;
        return i == idx || i == idx - 1;
    }

    // ----------------------------------------------------------------------
    // Regen linger + euphoria wash (bright lime sheen over regenerated area)
    // ----------------------------------------------------------------------

    /** id → [lastProgress, lingerStrength]. */
    private static final Map<UUID, float[]> REGEN =
            new HashMap<UUID, float[]>();

    /**
     * Regen linger: turns on the moment progress rises, then fades
     * back to zero over ~1.25s.
     */
    static float regen(UUID id, float prog, float dt) {
        // The first call for an id stores the current progress, so a new bar never counts as a
        // rise.
        float[] rs = REGEN.computeIfAbsent(id, k -> new float[]{prog, 0f});
        // Past 16 ids, all linger state is dropped at once, including the entry just created; rs
        // stays valid for this call.
        if (REGEN.size() > 16) REGEN.clear();
        // Any rise relights it to full. Otherwise it decays 0.8 per second, so from 1 it reaches 0
        // after 1.25s.
        if (prog > rs[0] + 0.0001f) rs[1] = 1f;
        else rs[1] = Math.max(0f, rs[1] - dt * 0.8f);
        rs[0] = prog;
        return rs[1];
    }

    /** Additive lime tint over the bar texture at partial strength, with
     *  a pulsing alpha. */
    static void regenWash(class_332 gg, class_2960 tex, int x, int y, int w, int h,
                          int vOffset, float strength, float time, float alpha) {
        if (strength <= 0.0F || w <= 0) return;
        additive();
        // As the sine swings from -1 to 1, the tint alpha moves between 0.15 and 0.55 of strength
        // times alpha.
        gg.method_51422(0.35F, 1.0F, 0.45F,
                strength * (0.35F + 0.2F * class_3532.method_15374(time * 6F)) * alpha);
        gg.method_25290(tex, x, y, 0.0F, vOffset, w, h, 256, 256);
        // Resets the tint to white at the caller's alpha so later draws are not lime.
        gg.method_51422(1.0F, 1.0F, 1.0F, alpha);
        normal();
    }

    // ----------------------------------------------------------------------
    // Lagging health bar
    // ----------------------------------------------------------------------

    /**
     * Smooth catch-up: when the real bar is below the lagging one, slide
     * the lag down at a speed that is slow on small gaps and quicker on
     * big ones. Snaps to prog when prog rises above the lag or the lag is unset.
     */
    static float lag(float lag, float prog, float dt) {
        // A negative lag means unset.
        if (lag < 0f || prog > lag) return prog;
        // For lag 0.6 and prog 0.4, speed is 0.08 + 0.2 * 2.2 = 0.52 per second. The result never
        // drops below prog.
        float speed = 0.08f + (lag - prog) * 2.2f;
        return Math.max(prog, lag - dt * speed);
    }

    // ----------------------------------------------------------------------
    // Outlined name
    // ----------------------------------------------------------------------

    /** Four-way offset outline + colored fill, keeps names readable on any bg. */
    static void outlinedName(class_332 gg, class_327 font, class_2561 name,
                              int cx, int ty, int color, int outline, float alpha) {
        // Alpha is floored at 8. For example, alpha 0.5 puts 127 in the top byte. Any alpha bits
        // already in color or outline are ORed with it.
        int a = Math.max(8, (int) (alpha * 255f)) << 24;
        int tx = cx - font.method_27525(name) / 2;
        gg.method_51439(font, name, tx - 1, ty, a | outline, false);
        gg.method_51439(font, name, tx + 1, ty, a | outline, false);
        gg.method_51439(font, name, tx, ty - 1, a | outline, false);
        gg.method_51439(font, name, tx, ty + 1, a | outline, false);
        gg.method_51439(font, name, tx, ty, a | color, false);
    }
}
