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

/**
 * When the boss bar's name is Greed's translation key, cancels the vanilla bar
 * and paints a custom one: frame, scrolling fill with a lag segment, side
 * decorations, sparks, lamps, falling coins and an outlined name.
 */
public class GreedBossBar {
    public static final String KEY = "entity.bossmadness.greed";

    private static final class_2960 TEX = BossMadness.id("textures/gui/greed_bossbar.png");

    private static final int FW = 240, FH = 52;
    private static final int SX = 30, SY = 18, SW = 180, SH = 12;
    private static final int FILL1 = 212, FILL2 = 224, LAGV = 236;

    private static final Map<UUID, BarState> STATES = new HashMap<>();

    private static class BarState {
        float lag = -1f;
        float grow = 0f;
        long lastFrame;
    }

    public static void onBossBar(BossBarEvent event) {
        class_345 boss = event.getBossEvent();
        if (!(boss.method_5414().method_10851() instanceof class_2588 tc)
                || !KEY.equals(tc.method_11022())) return;
        event.setCanceled(true); // this bar replaces the vanilla one entirely

        // x + 91 is the centre of the 182-wide vanilla bar. The custom frame is centred on it.
        render(event.getGuiGraphics(), boss, event.getX() + 91, event.getY());
        event.setIncrement(68); // vertical space taken by this bar
    }

    private static void render(class_332 g, class_345 boss, int cx, int y) {
        long nowMs = class_156.method_658();
        // Time wraps every hour so it stays a small float. Animations jump once at the wrap.
        float t = (nowMs % 3600000L) / 1000f;
        BarState st = STATES.computeIfAbsent(boss.method_5407(), k -> new BarState());
        // The first frame gives dt 0. Longer gaps are capped at 0.1 s, so a pause of 500 ms
        // advances lag and growth as if only 0.1 s had passed.
        float dt = st.lastFrame == 0L ? 0f : Math.min(0.1f, (nowMs - st.lastFrame) / 1000f);
        st.lastFrame = nowMs;
        // Clearing drops every bar's lag, growth and frame time, so each one restarts as if newly
        // seen. The state already fetched above is still used for this frame.
        if (STATES.size() > 16) STATES.clear(); // ended/forgotten uuids don't accumulate

        class_1259.class_1260 color = boss.method_5420();
        boolean spawning = color == class_1259.class_1260.field_5785;
        boolean dying = color == class_1259.class_1260.field_5784;
        boolean phase2 = color == class_1259.class_1260.field_5783;
        boolean pulling = boss.method_5415() == class_1259.class_1261.field_5796;

        // Side pieces grow toward full size in phase 2 and shrink back otherwise.
        st.grow = class_3532.method_15348(st.grow, phase2 ? 1f : 0f, dt * 0.7f);

        float progress = class_3532.method_15363(boss.method_5412(), 0f, 1f);
        st.lag = BarFx.lag(st.lag, progress, dt);

        // The bar shakes while dying or pulling.
        float shake = dying ? 1.5f : pulling ? 0.6f : 0f;
        // The 240-wide frame starts 120 px left of the centre, plus the shake offset.
        int fx = cx - FW / 2 + Math.round(class_3532.method_15374(t * 47f) * shake);
        int fy = y - 6 + Math.round(class_3532.method_15362(t * 39f) * shake);

        // While spawning the bar fades in with progress; while dying it flickers.
        float master = spawning ? class_3532.method_15363(progress * 2.5f + 0.15f, 0f, 1f)
                : dying ? 0.75f + 0.25f * class_3532.method_15374(t * 20f) : 1f;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Side decorations (texv 80): 8 pieces behind the frame, centred on their
        // x and anchored at the base, scaled vertically by growth and a slow
        // per-piece pulse.
        int[] pieceX = {41, 64, 80, 94, 146, 160, 175, 199};
        for (int i = 0; i < pieceX.length; i++) {
            boolean open = i % 2 == 0;
            float base = phase2 ? 0.75f : (i % 3 == 0) ? 0.45f : 0f;
            float s = Math.max(base, st.grow * (0.8f + 0.2f * BarFx.hash(i, 3)));
            s *= 1f + 0.06f * class_3532.method_15374(t * 3f + i); // each piece pulses on its own
            // With growth at 0 outside phase 2, only pieces 0, 3 and 6 stay visible, at 0.45.
            if (s <= 0.05f) continue;
            int sw = open ? 7 : 5, sh = open ? 16 : 11;
            g.method_51448().method_22903();
            // The origin is the piece's centre x at its base (fy + 16). Drawing from -sh upward
            // keeps the base fixed while scaling.
            g.method_51448().method_46416(fx + pieceX[i] + sw / 2f, fy + 16, 0f);
            g.method_51448().method_22905(1f, s, 1f); // scale vertically around the base
            g.method_51422(1f, 1f, 1f, master);
            g.method_25290(TEX, -sw / 2, -sh, open ? 0f : 8f, 80f, sw, sh, 256, 256);
            g.method_51448().method_22909();
        }

        // Dark track background.
        g.method_25294(fx + SX, fy + SY, fx + SX + SW, fy + SY + SH, ((int) (master * 255f) << 24) | 0x0A0405);

        int w = Math.round(SW * progress);
        // The fill's u offset cycles through 0..64. The widest sample, 64 + 180 = 244, stays
        // inside the 256-wide texture.
        float scroll = (t * (phase2 ? 20f : 10f)) % 64f;
        g.method_51422(1f, 1f, 1f, master);
        if (w > 0)
            // Scrolling fill; phase 2 uses a different texture row.
            g.method_25290(TEX, fx + SX, fy + SY,
                    scroll, phase2 ? FILL2 : FILL1, w, SH, 256, 256);
        int lagW = Math.round(SW * st.lag);
        // The lag segment shows only while the lag is ahead of progress. The initial lag of -1
        // gives a negative width, so nothing is drawn.
        if (lagW > w) {
            // Trailing lag segment, more opaque the further it is behind.
            g.method_51422(1f, 1f, 1f, class_3532.method_15363((st.lag - progress) * 8f, 0.35f, 1f) * master);
            g.method_25290(TEX, fx + SX + w, fy + SY,
                    w, LAGV, lagW - w, SH, 256, 256);
        }

        // Sparks rising from the filled part of the track.
        BarFx.additive();
        if (w > 0)
            for (int i = 0; i < 12; i++) {
                float ph = t * (0.8f + i % 3 * 0.2f) + i * 0.618f;
                // The whole cycle number reseeds the hash, so each spark gets a new x every time
                // it restarts.
                int cyc = (int) Math.floor(ph);
                float life = ph - cyc;
                float bx = fx + SX + BarFx.hash(i, cyc) * w;          // somewhere over the fill
                float by = fy + SY + SH - 1 - life * 16f;             // rises and fades
                g.method_51422(1f, 1f, 1f, (1f - life) * 0.8f * master);
                g.method_25290(TEX,
                        Math.round(bx) - 1, Math.round(by) - 1, 20f, 80f, 3, 3, 256, 256);
            }
        BarFx.normal();

        float regenK = BarFx.regen(boss.method_5407(), progress, dt);
        if (!spawning) // no regeneration wash while still spawning
            BarFx.regenWash(g, TEX, fx + SX, fy + SY, w, SH, LAGV, regenK, t, master);

        g.method_51422(1f, 1f, 1f, master);

        // Frame.
        g.method_25290(TEX, fx, fy, 0f, 0f, FW, FH, 256, 256);

        // Row of 10 lamps under the track.
        for (int i = 0; i < 10; i++) {
            boolean lit = BarFx.lampLit(i, t);
            // Lamps sit at 18 px steps from x 38 to 200 inside the frame.
            g.method_25290(TEX, fx + SX + 8 + i * 18, fy + SY + 13, lit ? 46f : 42f, 80f, 3, 3, 256, 256);
        }

        BarFx.additive();
        // Phase 2 glow overlays.
        if (phase2) {
            g.method_51422(1f, 1f, 1f, (0.6f + 0.4f * class_3532.method_15374(t * 2.6f)) * master);
            g.method_25290(TEX, fx, fy, 0f, 104f, FW, FH, 256, 256);
            g.method_51422(1f, 1f, 1f, (0.25f + 0.2f * class_3532.method_15374(t * 1.7f)) * master);
            g.method_25290(TEX, fx, fy, 0f, 160f, FW, FH, 256, 256);
        }

        // Pulling: an amber pulse over the frame.
        if (pulling) {
            g.method_51422(1f, 0.85f, 0.3f, (0.4f + 0.4f * class_3532.method_15374(t * 9f)) * master);
            g.method_25290(TEX, fx, fy, 0f, 160f, FW, FH, 256, 256);
        }

        // Pulsing eye glow.
        float eye = phase2 ? 0.8f + 0.2f * class_3532.method_15374(t * 6f)
                : 0.65f + 0.3f * class_3532.method_15374(t * 2f);
        g.method_51422(1f, 1f, 1f, eye * master);
        // This 16 px strip starts at 112, so it is centred on the frame's middle (120).
        g.method_25290(TEX, fx + 112, fy + 19, 24f, 80f, 16, 3, 256, 256);

        // Coins and streaks falling below the track; phase 2 drops more.
        BarFx.normal();
        int drops = phase2 ? 14 : 9;
        for (int i = 0; i < drops; i++) {
            float ph = t * (0.45f + i % 4 * 0.07f) + i * 0.6180339f;
            int cyc = (int) Math.floor(ph);
            float life = ph - cyc;
            float dx = fx + SX - 2 + BarFx.hash(i, cyc) * (SW + 4); // anywhere across the track width
            // Squaring life makes the fall speed up, from 36 to 56 px below the frame top.
            float dy = fy + 36 + life * life * 20f;                  // accelerating fall
            g.method_51422(1f, 1f, 1f, (1f - life) * master);
            if (i % 3 == 0)
                // Every third drop is a coin; the rest are streaks.
                g.method_25290(TEX,
                        Math.round(dx) - 2, Math.round(dy), 14f, 80f, 4, 4, 256, 256);
            else
                g.method_25290(TEX,
                        Math.round(dx), Math.round(dy), 50f, 80f, 1, 5, 256, 256);
        }

        // Twinkles over the top of the frame.
        BarFx.additive();
        for (int i = 0; i < 5; i++) {
            float ph = t * 0.7f + i * 0.37f;
            int cyc = (int) Math.floor(ph);
            float life = ph - cyc;
            float sx = fx + 24 + BarFx.hash(i + 11, cyc) * 192f;
            float sy = fy + 6 + BarFx.hash(i + 23, cyc) * 10f;
            // The sine of life times pi is 0 at both ends of a cycle, so each twinkle fades in and
            // out.
            float a = class_3532.method_15374(life * 3.1415927f) * master;
            g.method_51422(1f, 1f, 0.8f, a);
            g.method_25290(TEX,
                    Math.round(sx) - 1, Math.round(sy) - 1, 20f, 80f, 3, 3, 256, 256);
        }
        BarFx.normal();

        // The name takes master as its own argument, so the tint is reset to opaque white first.
        g.method_51422(1f, 1f, 1f, 1f);
        int base = phase2
                ? BarFx.lerpColor(0xFFC928, 0xFF7A1A, 0.5f + 0.5f * class_3532.method_15374(t * 3f))
                : 0xFFC928;
        BarFx.outlinedName(g, class_310.method_1551().field_1772, boss.method_5414(), cx, fy + FH - 2,
                base, 0x1A0804, master);

        // Restores normal blending after the additive passes.
        RenderSystem.defaultBlendFunc();
    }

}
