/*
 * Draws a custom boss bar for any boss whose name is a translatable text with KEY, and replaces
 * the event's default drawing. onBossBar filters and cancels the event, then render draws the
 * well, fill, lag and regen layers, frame, lamps, grains, idols, hourglass and name in order.
 * Per-boss animation state lives in a shared map keyed by the boss UUID and is advanced by the
 * real frame time. The bar colour picks a mode (spawning, dying, shifting, phase two) and the
 * overlay style picks a sand level from 0 to 4.
 */
package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_156;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_3532;
import net.minecraft.class_7833;

/**
 * The Sand King's boss bar: a framed sand bar with an hourglass below it,
 * a pulsing eye and lamps on the frame, side idols and falling grains.
 */
public class SandKingBossBar {

    /** Translation key identifying the Sand King's boss bar. */
    public static final String KEY = "entity.bossmadness.sand_king";

    private static final class_2960 TEX =
            BossMadness.id("textures/gui/sand_king_bossbar.png");

    /**
     * The frame is 240×52 and the sand slot sits 30,18 inside it, 180×12, so the frame's left edge
     * is cx - 120.
     */
    private static final int FW = 240, FH = 52, SX = 30, SY = 18, SW = 180, SH = 12;
    /**
     * Texture rows for the two fill styles and the lag/glow strip, stacked 12 pixels apart to
     * match SH.
     */
    private static final int FILL1 = 212, FILL2 = 224, LAGV = 236;

    /**
     * Per-boss state: lag is the trailing bar value, sand the eased hourglass fill, and
     * shiftChange the time of the last shifting flip.
     */
    private static class St {
        float lag = -1f;
        float sand;
        boolean shifting;
        long shiftChange;
        long lastFrame;
    }

    /**
     * Cleared wholesale once it holds more than 16 bosses, which resets lag to -1 and makes the
     * next dt zero.
     */
    private static final Map<UUID, St> STATES = new HashMap<>();

    public static void onBossBar(BossBarEvent event) {
        class_345 boss = event.getBossEvent();
        // Any other boss name returns before the event is touched, so other bars keep their
        // default handling.
        if (!(boss.method_5414().method_10851() instanceof class_2588 tc)
                || !KEY.equals(tc.method_11022())) return;
        event.setCanceled(true);
        // cx is used as the horizontal centre, since render subtracts FW / 2 from it.
        render(event.getGuiGraphics(), boss, event.getX() + 91, event.getY());
        // Reserves 76 pixels of height for this bar, room for the frame, the hourglass and the
        // name below it.
        event.setIncrement(76);
    }

    private static void render(class_332 g, class_345 boss, int cx, int y) {
        long now = class_156.method_658();
        // Wraps each hour so t stays a small float in seconds and sine phases keep their
        // precision.
        float t = (now % 3_600_000L) / 1000f;
        St st = STATES.computeIfAbsent(boss.method_5407(), k -> new St());
        // Zero on the first frame and capped at 0.1 s, so a 250 ms stall advances animations by
        // only 0.1.
        float dt = st.lastFrame == 0 ? 0 : Math.min(0.1f, (now - st.lastFrame) / 1000f);
        st.lastFrame = now;
        if (STATES.size() > 16) STATES.clear();

        class_1259.class_1260 color = boss.method_5420();
        boolean spawning = color == class_1259.class_1260.field_5785;
        boolean dying = color == class_1259.class_1260.field_5784;
        boolean shifting = color == class_1259.class_1260.field_5786;
        boolean phase2 = color == class_1259.class_1260.field_5780;
        // Overlay style maps to a sand level from 0 to 4, which sets the hourglass target and the
        // level-4 effects.
        int level = switch (boss.method_5415()) {
            case field_5796 -> 1;
            case field_5791 -> 2;
            case field_5793 -> 3;
            case field_5790 -> 4;
            default -> 0;
        };

        // shift transition: the crumble window keys off the shifting colour flip
        if (shifting != st.shifting) {
            // The flip time is recorded both entering and leaving the shift, so since counts from
            // the latest change.
            st.shifting = shifting;
            st.shiftChange = now;
        }
        float since = (now - st.shiftChange) / 1000f;

        // Eases toward level / 4 by at most 0.8 per second; at level 2 and dt 0.05 it moves 0.04
        // toward 0.5.
        st.sand = class_3532.method_15348(st.sand, level / 4f, dt * 0.8f);
        float progress = class_3532.method_15363(boss.method_5412(), 0f, 1f);
        st.lag = BarFx.lag(st.lag, progress, dt);
        // Ramps from 0 to 1 in the first half second of a shift and drives the shake, idol drop
        // and fade.
        float crumble = shifting ? class_3532.method_15363(since * 2.0f, 0f, 1f) : 0f;
        int fx = cx - FW / 2;
        int fy = y - 6 + Math.round(crumble * 2 * class_3532.method_15374(t * 30f));
        // While spawning alpha follows the fill: progress 0.34 gives 0.15 + 0.85 = 1. Dying pulses
        // it between 0.5 and 1.
        float master = spawning ? class_3532.method_15363(0.15f + progress * 2.5f, 0f, 1f)
                : dying ? 0.75f + 0.25f * class_3532.method_15374(t * 20f) : 1f;
        if (shifting) master *= 0.75f + 0.25f * class_3532.method_15374(t * 14f); // flicker while shifting

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // ── well: dark backing behind the fill ───────────────────────────
        g.method_25294(fx + SX, fy + SY, fx + SX + SW, fy + SY + SH,
                ((int) (master * 0xFF) << 24) | 0x140C04);

        // progress 0.5 fills 90 of the 180 slot pixels.
        int w = Math.round(SW * progress);
        // U offset wraps at 64 so the fill texture scrolls seamlessly; phase two scrolls almost
        // twice as fast.
        float scroll = (t * (phase2 ? 26f : 14f)) % 64f;
        g.method_51422(1, 1, 1, master);
        if (w > 0) g.method_25290(TEX, fx + SX, fy + SY, scroll,
                phase2 ? FILL2 : FILL1, w, SH, 256, 256);
        // The lag strip covers only the pixels between the current fill and the trailing value.
        int lagW = Math.round(SW * st.lag);
        if (lagW > w) {
            // Opacity grows with the gap: a lag 0.05 ahead gives 0.4, and it never drops below
            // 0.35.
            g.method_51422(1, 1, 1, class_3532.method_15363((st.lag - progress) * 8f, 0.35f, 1f) * master);
            g.method_25290(TEX, fx + SX + w, fy + SY, w, LAGV, lagW - w, SH, 256, 256);
        }

        // soft warm glow over the filled part
        BarFx.additive();
        if (w > 0) {
            g.method_51422(1f, 0.85f, 0.5f, (0.10f + 0.07f * class_3532.method_15374(t * 2.2f)) * master);
            g.method_25290(TEX, fx + SX, fy + SY, 0f, LAGV, w, SH, 256, 256);
            g.method_51422(1, 1, 1, master);
            // a pulsing spark at the bar's leading edge
            g.method_51448().method_22903();
            // Moves the origin to the fill's leading edge so the scale pulses around it; drawing
            // at -2,-2 centres the 5×5 sprite.
            g.method_51448().method_46416(fx + SX + w, fy + SY + SH / 2f, 0);
            float sc = 1.5f + 0.4f * class_3532.method_15374(t * 8f);
            g.method_51448().method_22905(sc, sc, 1f);
            g.method_25290(TEX, -2, -2, 94f, 80f, 5, 5, 256, 256);
            g.method_51448().method_22909();
        }
        BarFx.normal();

        // ── regen: LAGV wash ─────────────────────────────────────────────
        // (spawn fill-up carries the tide, so stay quiet there)
        float regenK = BarFx.regen(
                boss.method_5407(), progress, dt);
        // The regen value is updated every frame, even while spawning, so its tracking stays
        // current.
        if (!spawning) {
            BarFx.regenWash(
                    g, TEX, fx + SX, fy + SY, w, SH, LAGV, regenK, t, master);
        }

        // every motion below inherits the entrance/death alpha
        g.method_51422(1, 1, 1, master);
        // ── frame, 10 studs ──────────────────────────────────────────────
        g.method_25290(TEX, fx, fy, 0f, 0f, FW, FH, 256, 256);
        for (int i = 0; i < 10; i++) {
            // studs flicker independently
            boolean lit = BarFx.lampLit(i, t);
            // Studs are 18 pixels apart, starting 38 pixels in, one pixel below the slot; lit and
            // dark sprites differ only in U.
            g.method_25290(TEX, fx + SX + 8 + i * (SW / 10), fy + SY + SH + 1,
                    lit ? 122f : 118f, 80f, 3, 3, 256, 256);
        }
        BarFx.additive();
        if (phase2) {
            g.method_51422(1, 1, 1, (0.55f + 0.45f * class_3532.method_15374(t * 3f)) * master);
            g.method_25290(TEX, fx, fy, 0f, 104f, FW, FH, 256, 256);
        }
        // The level-4 overlay is suppressed during a shift.
        if (level >= 4 && !shifting) {
            g.method_51422(1, 1, 1, (0.45f + 0.4f * class_3532.method_15374(t * 7f)) * master);
            g.method_25290(TEX, fx, fy, 0f, 160f, FW, FH, 256, 256);
        }

        // the single eye at the centre of the frame
        float eye = 0.7f + 0.3f * class_3532.method_15374(t * 2.6f);
        g.method_51422(phase2 ? 1f : 0.8f, 1f, 1f, eye * master);
        // The 16-pixel eye starts at x 112, so it is centred on the 240-pixel frame.
        g.method_25290(TEX, fx + 112, fy + SY, 100f, 80f, 16, 3, 256, 256);

        // ── wall lamps ───────────────────────────────────────────────────
        g.method_51422(0.7f, 0.85f, 1f, (0.4f + 0.3f * class_3532.method_15374(t * 2f + 1f)) * master);
        g.method_25290(TEX, fx + 11, fy + 20, 94f, 80f, 5, 5, 256, 256);
        // Placed 11 pixels in from each side, so the two 5-pixel lamps mirror each other.
        g.method_25290(TEX, fx + FW - 16, fy + 20, 94f, 80f, 5, 5, 256, 256);
        BarFx.normal();

        // ── falling grains ───────────────────────────────────────────────
        int grains = shifting ? 40 : phase2 ? 22 : 14;
        for (int i = 0; i < grains; i++) {
            // Five speeds from 0.5 to 0.86 cycles per second; adding i times the golden ratio
            // fraction keeps grains out of step.
            float speed = 0.5f + (i % 5) * 0.09f;
            float ph = t * speed + i * 0.6180339f;
            int cycle = (int) Math.floor(ph);
            float life = ph - cycle;
            // The whole cycle count feeds the hash, so each grain gets a new column every time it
            // restarts its fall.
            float gx = fx + 28 + BarFx.hash(i, cycle) * 184f;
            // Falls up to 18 pixels on a quadratic curve: halfway through its life a grain is 4.5
            // pixels down.
            float gy = fy + 37 + life * life * 18f;   // accelerate downward
            float alpha = (1f - life) * master;
            g.method_51422(1, 1, 1, alpha);
            g.method_25290(TEX, Math.round(gx), Math.round(gy), 90f, 80f, 2, 2, 256, 256);
        }
        // the side idols bob in opposite directions
        float bob = class_3532.method_15374(t * 2f) * 1.2f;
        // At level 4 the idols jitter sideways by up to 0.6 pixels, in opposite directions.
        float squeeze = level >= 4 ? class_3532.method_15374(t * 30f) * 0.6f : 0f;
        // A full crumble fades the idols to 40% and drops them 6 pixels.
        g.method_51422(1, 1, 1, master * (1f - crumble * 0.6f));
        g.method_51448().method_22903();
        g.method_51448().method_46416(squeeze, bob + crumble * 6f, 0);
        g.method_25290(TEX, fx - 10, fy + 12, 0f, 80f, 28, 24, 256, 256);
        g.method_51448().method_22909();
        g.method_51448().method_22903();
        g.method_51448().method_46416(-squeeze, -bob + crumble * 6f, 0);
        g.method_25290(TEX, fx + FW - 18, fy + 12, 30f, 80f, 28, 24, 256, 256);
        g.method_51448().method_22909();

        // ── the hourglass ────────────────────────────────────────────────
        drawHourglass(g, cx, fy + 38, st.sand, shifting, since, t, master);

        // Resets the colour so master is applied only through outlinedName's own argument.
        g.method_51422(1, 1, 1, 1);
        int base = phase2 ? BarFx.lerpColor(0xFFD96A, 0xBFE0FF,
                0.5f + 0.5f * class_3532.method_15374(t * 2f)) : 0xFFD96A;
        BarFx.outlinedName(g,
                class_310.method_1551().field_1772, boss.method_5414(), cx, fy + FH + 6, base, 0x1A1004, master);
        RenderSystem.defaultBlendFunc();
    }

    /** 13×17 glass shell with proportional sand halves and a falling stream. */
    private static void drawHourglass(class_332 g, int cx, int y, float fill,
                                      boolean shifting, float since, float t, float master) {
        // Offsets the 13×17 sprite against the translated origin so the half turn pivots near its
        // middle.
        int ox = -6, oy = -8;
        g.method_51448().method_22903();
        g.method_51448().method_46416(cx + 0.5f, y + 8.5f, 0);
        // a half turn while shifting
        if (shifting) g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(
                Math.min(1f, since * 2f) * 180f));
        g.method_51422(1, 1, 1, master);
        g.method_25290(TEX, ox, oy, 60f, 80f, 13, 17, 256, 256);

        int sandA = ((int) (master * 0xFF)) << 24;
        // Five sand rows are shared between the halves: fill 0.5 rounds to 3 lower rows (14 to 12)
        // and 2 upper (7 and 6).
        int lower = Math.round(fill * 5);
        int upper = 5 - lower;
        for (int r = 0; r < 5; r++) {
            if (r < lower) row(g, ox, oy, 14 - r, sandA | (r % 2 == 0 ? 0xE8B83A : 0xF6CC55));
            if (r < upper) row(g, ox, oy, 7 - r, sandA | (r % 2 == 0 ? 0xF6CC55 : 0xE8B83A));
        }
        // falling stream, flickering
        if (upper > 0 && lower < 5 && Math.sin(t * 20f) > -0.6) {
            // The stream runs from row 8 down to just above the pile; with 3 lower rows it covers
            // rows 8 to 11.
            int topY = 14 - lower;
            g.method_25294(ox + 6, oy + 8, ox + 7, oy + topY + 1, sandA | 0xFFE58A);
        }
        g.method_51448().method_22909();
    }

    /** One hourglass row at offset yy, narrowing toward the neck of the glass. */
    private static void row(class_332 g, int ox, int oy, int yy, int col) {
        // Half-width grows 0.75 per row away from row 8: row 14 spans columns 1 to 11, row 7 only
        // 5 to 7.
        double w = Math.abs(yy - 8) * 0.75 + 0.6;
        int x0 = -1, x1 = -1;
        for (int x = 1; x <= 11; x++) {
            if (Math.abs(x - 6) <= w) {
                if (x0 < 0) x0 = x;
                x1 = x;
            }
        }
        if (x0 >= 0) g.method_25294(ox + x0, oy + yy, ox + x1 + 1, oy + yy + 1, col);
    }
}
