package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_3532;
import net.minecraft.class_5481;

/**
 * The warrior's boss bar. The vanilla bar is cancelled; this draws a textured strip with a
 * frame around it, the name plate beneath, and below that her current phrase (effects from
 * {@link BarFx}). The bar's colour and overlay carry her phase and current scene.
 */
public class WarriorBossBar {

    private static final class_2960 TEX = BossMadness.id("textures/gui/warrior_bossbar.png");

    /**
     * The frame is 240x52 at the texture's top-left. The face plates and the crack overlay sit in
     * rows of the same size at v 52, 104 and 156.
     */
    private static final int FW = 240, FH = 52;
    /**
     * Offset and size of the fill strip inside the frame. Backing, fill, lag and glow are all
     * drawn into this 180x12 rectangle.
     */
    private static final int SX = 30, SY = 18, SW = 180, SH = 12;
    /**
     * Texture rows for the phase 1-3 fill and for the lag/glow strip. Each is SH (12) tall, so the
     * last row ends exactly at v 256.
     */
    private static final int FILL1 = 208, FILL2 = 220, FILL3 = 232, LAGV = 244;

    /** Per-bar animation state, keyed by the boss bar's id. */
    private static final Map<UUID, St> STATES = new HashMap<>();

    private static class St {
        float lag = -1f;
        long lastFrame;
        long sceneStart;
        long phraseStart, phraseEnd;
        int lastScene;
        String phrase;
        class_2561 phraseText;
    }

    public static void onBossBar(BossBarEvent e) {
        class_345 boss = e.getBossEvent();
        if (!(boss.method_5414().method_10851() instanceof class_2588 tc)
                || !"entity.bossmadness.warrior".equals(tc.method_11022())) return;
        e.setCanceled(true);
        // Adding 91 moves from the left edge of the 182-pixel vanilla bar slot to its centre,
        // which everything here is laid out around.
        int extra = render(e.getGuiGraphics(), boss, tc, e.getX() + 91, e.getY());
        // The next bar is pushed down past the frame and name plate (76), plus however many pixels
        // the phrase lines took.
        e.setIncrement(76 + extra);
    }

    private static int render(class_332 g, class_345 boss, class_2588 tc, int cx, int y) {
        long now = class_156.method_658();
        // Time wraps every hour so the float stays small enough for smooth sine arguments. The
        // animations jump once at each wrap.
        float t = (now % 3_600_000L) / 1000f;
        St st = STATES.computeIfAbsent(boss.method_5407(), id -> new St());
        // Seconds since the last frame, capped at 0.1 so a stall does not snap the lag bar. It is
        // 0 on a bar's first frame.
        float dt = st.lastFrame == 0 ? 0f : Math.min(0.1f, (now - st.lastFrame) / 1000f);
        st.lastFrame = now;
        // Bounds the map. Once more than 16 ids have gathered, all state is dropped and every bar
        // restarts its lag, scene timer and phrase.
        if (STATES.size() > 16) STATES.clear();

        class_1259.class_1260 bc = boss.method_5420();
        boolean summoning = bc == class_1259.class_1260.field_5785;
        boolean dying = bc == class_1259.class_1260.field_5784;
        // Phase is read from the bar colour: one colour means 3, another means 2, and anything
        // else means 1.
        int phase = bc == class_1259.class_1260.field_5783 ? 3
                : bc == class_1259.class_1260.field_5788 ? 2 : 1;

        // The overlay style carries the current scene.
        class_1259.class_1261 ov = boss.method_5415();
        // The visor overlay counts as scene 0, so it tints the frame without shaking it.
        int scene = ov == class_1259.class_1261.field_5796 ? 2
                : ov == class_1259.class_1261.field_5791 ? 3 : 0;
        boolean visor = ov == class_1259.class_1261.field_5793;
        // Changing scene restarts sceneT, which every scene-timed effect below measures from.
        if (scene != st.lastScene) { st.lastScene = scene; st.sceneStart = now; }
        float sceneT = (now - st.sceneStart) / 1000f;

        float pct = class_3532.method_15363(boss.method_5412(), 0f, 1f);
        st.lag = BarFx.lag(st.lag, pct, dt);
        // What dims a frame: death flickers her away, the summon fades her in.
        float master = summoning ? class_3532.method_15363(0.15f + pct * 2.5f, 0f, 1f)
                : dying ? 0.75f + 0.25f * class_3532.method_15374(t * 20f) : 1f;
        // Any scene sets the bar shivering, ramping up over its first second.
        int shake = scene != 0 ? Math.round(class_3532.method_15374(t * 45f) * Math.min(1f, sceneT) * 1.5f) : 0;
        int fx = cx - FW / 2 + shake, fy = y - 6;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Dark backing behind the fill strip.
        g.method_25294(fx + SX, fy + SY, fx + SX + SW, fy + SY + SH,
                (int) (master * 255) << 24 | 0x0A0605);
        // For example, pct 0.5 gives a fill 90 of 180 pixels wide.
        int w = Math.round(SW * pct);

        // The fill scrolls faster in later phases.
        float scroll = (t * (phase == 3 ? 34 : phase == 2 ? 20 : 9)) % 64f;
        int row = phase == 3 ? FILL3 : phase == 2 ? FILL2 : FILL1;
        g.method_51422(1f, 1f, 1f, master);
        if (w > 0) g.method_25290(TEX, fx + SX, fy + SY, scroll, row, w, SH, 256, 256);
        // Trailing bar over recently lost health.
        int lagW = Math.round(SW * st.lag);
        if (lagW > w) {
            // Opacity follows the gap: a 0.05 gap gives 0.4, and anything from 0.125 up is fully
            // opaque. The floor is 0.35.
            g.method_51422(1f, 1f, 1f, class_3532.method_15363((st.lag - pct) * 8f, 0.35f, 1f) * master);
            // u starts at w so the lag texture lines up with its screen position instead of
            // restarting at the strip's edge.
            g.method_25290(TEX, fx + SX + w, fy + SY, w, LAGV, lagW - w, SH, 256, 256);
        }
        // Additive glow over the filled part, pulsing harder in phase 3.
        if (w > 0) {
            BarFx.additive();
            g.method_51422(1f, 0.7f, 0.35f,
                    (phase == 3 ? 0.18f + 0.12f * class_3532.method_15374(t * 9f) : 0.06f + 0.05f * class_3532.method_15374(t * 2f)) * master);
            g.method_25290(TEX, fx + SX, fy + SY, 0, LAGV, w, SH, 256, 256);
            g.method_51422(1f, 1f, 1f, master);
            BarFx.normal();
        }

        // Regeneration wash over the fill.
        float regenK = BarFx.regen(boss.method_5407(), pct, dt);
        if (!summoning) BarFx.regenWash(g, TEX, fx + SX, fy + SY, w, SH, LAGV, regenK, t, master);

        // The visor overlay gives the frame a cool tint.
        g.method_51422(visor ? 0.8f : 1f, visor ? 0.85f : 1f, visor ? 0.95f : 1f, master);
        g.method_25290(TEX, fx, fy, 0, 0, FW, FH, 256, 256);

        // The lamps below the strip.
        for (int i = 0; i < 10; i++) {
            // Ten lamps 18 px apart. u 244 is the lit sprite and u 240 the unlit one.
            g.method_25290(TEX, fx + SX + 8 + i * 18, fy + 31,
                    BarFx.lampLit(i, t) ? 244 : 240, 8, 3, 3, 256, 256);
        }

        // Face plate: the first in phase 1, the second otherwise, swapped over during scene 2.
        if (phase == 1 && scene != 2) {
            g.method_51422(1f, 1f, 1f, master); g.method_25290(TEX, fx, fy, 0, 52, FW, FH, 256, 256);
        } else if (scene == 2) {
            // The first plate jitters, then drops away as the second fades in.
            float k = class_3532.method_15363((sceneT - 2.6f) / 0.6f, 0f, 1f);
            float bang = sceneT < 2.6f ? class_3532.method_15374(t * 60f) * Math.min(1f, sceneT / 2.6f) : 0f;
            // Push and pop keep the plate's offset from moving anything drawn after it.
            g.method_51448().method_22903();
            g.method_51448().method_46416(bang, k * 14f, 0f);
            g.method_51422(1f, 1f, 1f, (1f - k) * master);
            g.method_25290(TEX, fx, fy, 0, 52, FW, FH, 256, 256);
            g.method_51448().method_22909();
            g.method_51422(1f, 1f, 1f, k * master);
            g.method_25290(TEX, fx, fy, 0, 104, FW, FH, 256, 256);
        } else {
            g.method_51448().method_22903();
            g.method_51448().method_46416(class_3532.method_15374(t * 1.6f) * 0.8f, 0f, 0f);
            g.method_51422(1f, 1f, 1f, master);
            g.method_25290(TEX, fx, fy, 0, 104, FW, FH, 256, 256);
            g.method_51448().method_22909();
        }

        // Glowing cracks in phase 3 or late in scene 3, then the eye and the embers.
        BarFx.additive();
        // In scene 3 the cracks fade in between 2.4 s and 3.0 s. Phase 3 overrides this with a
        // steady pulse.
        float crack = phase == 3 ? 0.55f + 0.45f * class_3532.method_15374(t * 4f)
                : scene == 3 ? class_3532.method_15363((sceneT - 2.4f) / 0.6f, 0f, 1f) : 0f;
        if (crack > 0) { g.method_51422(1f, 1f, 1f, crack * master); g.method_25290(TEX, fx, fy, 0, 156, FW, FH, 256, 256); }
        float eye = phase == 1 ? 0.45f + 0.15f * class_3532.method_15374(t * 1.5f)
                : phase == 2 ? 0.75f + 0.2f * class_3532.method_15374(t * 3f) : 1f;
        g.method_51422(1f, 1f, 1f, eye * master);
        g.method_25290(TEX, fx + 112, fy + 17, 240, 0, 16, 3, 256, 256);
        int embers = phase == 3 ? 18 : phase == 2 ? 8 : 3;
        for (int i = 0; i < embers; i++) {
            // Ember rise rates run from 0.4 to 0.72 cycles per second, grouped by i mod 5.
            float s = 0.4f + (i % 5) * 0.08f;
            // A golden-ratio step staggers the embers so they do not start together.
            float ph = t * s + i * 0.6180339f;
            // Every whole cycle gives a fresh hash, so each ember respawns at a new x. life runs 0
            // to 1 within a cycle.
            int cycle = (int) Math.floor(ph); float life = ph - cycle;
            float ex = fx + SX + BarFx.hash(i, cycle) * SW + class_3532.method_15374(life * 6f + i) * 2f;
            float ey = fy + SY + 4 - life * (16f + BarFx.hash(i + 7, cycle) * 10f);
            g.method_51422(1f, 1f, 1f, (1f - life) * master);
            g.method_25290(TEX, Math.round(ex), Math.round(ey), 240, 4, 3, 3, 256, 256);
        }
        BarFx.normal();
        // Resets the tint so later GUI drawing is not coloured or faded.
        g.method_51422(1f, 1f, 1f, 1f);

        class_327 font = class_310.method_1551().field_1772;
        int nameColor = phase == 3 ? BarFx.lerpColor(0xFFB060, 0xFFE8B0, 0.5f + 0.5f * class_3532.method_15374(t * 5f))
                : phase == 2 ? 0xE8C08A : 0xB8A890;
        int ty = fy + FH + 4;
        BarFx.outlinedName(g, font, class_2561.method_43471("entity.bossmadness.warrior"),
                cx + shake, ty, nameColor, 0x120A06, master);

        // Her current line is the first argument of the bar's title: it types out while
        // present and fades once the argument is gone.
        Object[] args = tc.method_11023();
        // argKey is null when there is no first argument or it is not a translatable text.
        String argKey = args.length > 0 && args[0] instanceof class_2561 ac
                && ac.method_10851() instanceof class_2588 atc ? atc.method_11022() : null;
        // A new phrase restarts typing only when the key changes, so repeating the same key keeps
        // its progress, and its return stops a fade-out.
        if (argKey != null && !argKey.equals(st.phrase)) { st.phrase = argKey; st.phraseText = (class_2561) args[0]; st.phraseStart = now; st.phraseEnd = 0; }
        else if (argKey != null) st.phraseEnd = 0;
        else if (st.phrase != null && st.phraseEnd == 0) st.phraseEnd = now;
        int extra = 0;
        if (st.phraseText != null) {
            // Fades in over 250 ms and out over 600 ms after the argument disappears.
            float fadeIn = class_3532.method_15363((now - st.phraseStart) / 250f, 0f, 1f);
            float fadeOut = st.phraseEnd == 0 ? 1f : 1f - class_3532.method_15363((now - st.phraseEnd) / 600f, 0f, 1f);
            float fade = fadeIn * fadeOut * master;
            // Fully faded: cleared, so the same key later types out again from the start.
            if (fadeOut <= 0f) { st.phraseText = null; st.phrase = null; }
            else {
                String full = st.phraseText.getString();
                // Types one character every 28 ms, so 1 s shows 35 characters.
                int shown = Math.min(full.length(), (int) ((now - st.phraseStart) / 28));
                class_2561 line = class_2561.method_43470("«" + full.substring(0, shown) + "»").method_27692(class_124.field_1056);
                List<class_5481> lines = font.method_1728(line, 260);
                // Alpha is kept at 8 or above, because near-zero alpha makes the font draw fully
                // opaque.
                int alpha = Math.max(8, (int) (fade * 255)) << 24;
                int col = phase == 3 ? 0xFFC890 : phase == 2 ? 0xE6D2B4 : 0xC8BCA8;
                for (int i = 0; i < lines.size(); i++) {
                    var ln = lines.get(i); int lw = font.method_30880(ln);
                    // Dark shadow drawn first, 1 px down and right.
                    g.method_51430(font, ln, cx - lw / 2 + 1, ty + 12 + i * 10 + 1, alpha | 0x100804, false);
                    g.method_51430(font, ln, cx - lw / 2, ty + 12 + i * 10, alpha | col, false);
                }
                // 10 px per wrapped line plus 2 px of spacing. This is returned into the bar
                // increment.
                extra = lines.size() * 10 + 2;
            }
        }
        // Puts blending back to default in case a BarFx call left it additive.
        RenderSystem.defaultBlendFunc();
        return extra;
    }
}
