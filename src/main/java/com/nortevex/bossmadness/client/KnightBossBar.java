package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
import net.minecraft.class_7833;

/**
 * Bossbar pixel-art personalizada del caballero bloqueado
 * (entity.bossmadness.locked_knight), dibujada por capas desde
 * textures/gui/knight_bossbar.png:
 *   - rail con relleno animado, estela de la vida perdida y punta brillante;
 *   - cadenas y candado sobre la barra que saltan en pedazos al abrirse;
 *   - franja de curacion, luces del marco, ojo, estrellas y particulas;
 *   - rollos laterales, espiritus y nombre coloreado segun el estado.
 */
public class KnightBossBar {

    /** Clave de traduccion del nombre que identifica esta bossbar. */
    public static final String KEY = "entity.bossmadness.locked_knight";

    /**
     * Every blit below passes 256,256 as the sheet size, so the u/v values assume that layout.
     */
    private static final class_2960 TEX = BossMadness.id("textures/gui/knight_bossbar.png");

    // Layout del spritesheet (256x256).
    private static final int FW = 240, FH = 44;   // marco
    private static final int SX = 30, SY = 18;    // rail horizontal
    private static final int SW = 180, SH = 12;
    private static final int FILL1 = 220, FILL2 = 232;
    private static final int LAGV = 244;          // franja de luz reciente

    /** Estado por barra (el handler es compartido por todas las bossbars del
     *  jugador): estela de vida y cambios de estado entre frames. */
    private static final Map<UUID, BarState> STATES = new HashMap<>();

    /**
     * One instance per bar UUID, kept between frames.
     */
    private static class BarState {
        float lag = -1f;              // progreso retrasado (estela)
        boolean exposed;
        long exposedChange;           // cuando cambio el estado expuesto
        long lastFrame;
    }

    public static void onBossBar(BossBarEvent event) {
        class_345 boss = event.getBossEvent();
        // Bars are matched by translation key only; a literal name with the same text is left to
        // the default drawing.
        if (!(boss.method_5414().method_10851() instanceof class_2588 tc)
                || !KEY.equals(tc.method_11022())) return;

        event.setCanceled(true);
        // render expects the horizontal centre; the frame and the name are both centred on cx. The
        // name at y+40 and the subtitle at y+51 fit within the 66 px increment.
        render(event.getGuiGraphics(), boss, event.getX() + 91, event.getY());
        // separa la siguiente barra
        event.setIncrement(66);
    }

    private static void render(class_332 g, class_345 boss, int cx, int y) {
        long now = class_156.method_658();
        float time = (now % 3_600_000L) / 1000f;   // reloj de animacion (reset 1h: precision float intacta)
        BarState st = STATES.computeIfAbsent(boss.method_5407(), id -> new BarState());
        // The first frame gets dt 0, and gaps are capped at 0.1 s, so a stall cannot collapse the
        // trail in one step.
        float dt = st.lastFrame == 0 ? 0f : Math.min(0.1f, (now - st.lastFrame) / 1000f);
        st.lastFrame = now;
        // Clearing drops every bar's state, including the one just fetched; the next frame
        // recreates it with lag -1 and lastFrame 0, so the trail and the chain timing start over.
        if (STATES.size() > 16) STATES.clear();    // las barras nunca se quitan del mapa: se limita su tamano

        // Estado visual desde el color y el overlay de la bossbar.
        final class_1259.class_1260 color = boss.method_5420();
        // field_5788 sets both exposed and phase2.
        boolean spawning = color == class_1259.class_1260.field_5785;
        boolean dying = color == class_1259.class_1260.field_5784;   // derrota
        boolean exposed = color == class_1259.class_1260.field_5786
                || color == class_1259.class_1260.field_5788;          // ABIERTA
        boolean phase2 = color == class_1259.class_1260.field_5783
                || color == class_1259.class_1260.field_5788;
        boolean spiritOut = boss.method_5415() == class_1259.class_1261.field_5796; // espiritus fuera
        // exposedChange stays 0 until the first flip, so sinceChange is huge at first; the chain
        // drawing below treats 0 as "never changed" to show the chains at full opacity with no
        // flash.
        if (exposed != st.exposed) { st.exposed = exposed; st.exposedChange = now; }
        float sinceChange = (now - st.exposedChange) / 1000f;
        // Progress is clamped to 0..1, so w and lagW stay within SW. Trail example: lag 0.8,
        // progress 0.5, dt 0.05 gives a drop of 0.05*(0.08+0.3*2.2)=0.037, so lag becomes 0.763.
        float progress = class_3532.method_15363(boss.method_5412(), 0f, 1f);
        // estela lenta: baja hacia el progreso con velocidad proporcional al
        // atraso y sube al instante — la franja muestra la vida recien perdida
        if (st.lag < 0 || progress > st.lag) st.lag = progress;
        else st.lag = Math.max(progress, st.lag - dt * (0.08f + (st.lag - progress) * 2.2f));

        int fx = cx - FW / 2;
        int fy = y - 6;

        // aparicion: la opacidad crece con el progreso; derrota: latido rapido
        float master = spawning ? class_3532.method_15363(progress * 2.5f + 0.15f, 0f, 1f)
                : dying ? 0.75f + 0.25f * class_3532.method_15374(time * 20f) : 1f;
        // master multiplies every alpha below. While spawning it starts at 0.15 and reaches 1 at
        // progress 0.34 (0.34*2.5+0.15).
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // fondo oscuro bajo el rail
        g.method_25294(fx + SX, fy + SY, fx + SX + SW, fy + SY + SH, (int) (master * 255) << 24 | 0x04070B);

        // relleno de vida recortado al progreso, desplazandose; otra franja
        // de textura en fase 2
        int w = Math.round(SW * progress);
        // The u offset cycles over 0..64 at 18 px/s, or 30 px/s in phase 2.
        float scroll = (time * (phase2 ? 30f : 18f)) % 64f;
        g.method_51422(1f, 1f, 1f, master);
        if (w > 0)
            g.method_25290(TEX, fx + SX, fy + SY, scroll, phase2 ? FILL2 : FILL1, w, SH, 256, 256);

        // franja de luz reciente: el trozo entre la vida actual y la estela
        int lagW = Math.round(SW * st.lag);
        if (lagW > w) {
            // Alpha is at least 0.35 and full once the gap reaches 0.125 of the bar.
            float a = class_3532.method_15363((st.lag - progress) * 8f, 0.35f, 1f) * master;
            g.method_51422(1f, 1f, 1f, a);
            // The u offset equals w, so the stripe samples the same columns it covers.
            g.method_25290(TEX, fx + SX + w, fy + SY, w, LAGV, lagW - w, SH, 256, 256);
        }

        // brillo aditivo sobre el relleno (late mas rapido al abrirse) y
        // grano que pulsa en la punta de la vida
        additive();
        if (w > 0) {
            float pulse = exposed ? 0.14f + 0.08f * class_3532.method_15374(time * 7f)
                    : 0.12f + 0.08f * class_3532.method_15374(time * 2f);
            g.method_51422(0.6f, 0.95f, 1f, pulse * master);
            g.method_25290(TEX, fx + SX, fy + SY, 0, LAGV, w, SH, 256, 256);
            g.method_51422(1f, 1f, 1f, master);

            g.method_51448().method_22903();
            // The 5x5 sprite is drawn at -2,-2, so it stays centred on the tip while scaling
            // between 1.2 and 2.0.
            g.method_51448().method_46416(fx + SX + w, fy + SY + SH / 2f, 0);
            float sc = 1.6f + 0.4f * class_3532.method_15374(time * 9f);
            g.method_51448().method_22905(sc, sc, 1);
            g.method_25290(TEX, -2, -2, 100, 80, 5, 5, 256, 256);
            g.method_51448().method_22909();
        }
        normal();
        float regenK = BarFx.regen(boss.method_5407(), progress, dt);   // curacion: franja de luz bajo el relleno
        // regen runs every frame, even while spawning; only the wash is skipped.
        if (!spawning) BarFx.regenWash(g, TEX, fx + SX, fy + SY, w, SH, LAGV, regenK, time, master);
        // marco
        g.method_51422(1f, 1f, 1f, master);
        g.method_25290(TEX, fx, fy, 0, 0, FW, FH, 256, 256);

        // 10 luces bajo el rail, encendidas segun BarFx.lampLit
        for (int i = 0; i < 10; i++) {
            // Lamps use u 94 when lit and 90 when not. Ten lamps 18 px apart span x 8..170, inside
            // the 180 px rail.
            boolean lit = BarFx.lampLit(i, time);
            g.method_25290(TEX, fx + SX + 8 + i * 18, fy + SY + SH + 1,
                    lit ? 90 + 4 : 90, 80, 3, 3, 256, 256);
        }

        // --- efectos en mezcla aditiva ---
        additive();

        // vignette de fase 2: borde respirando
        if (phase2) {
            g.method_51422(1f, 1f, 1f, (0.55f + 0.45f * class_3532.method_15374(time * 3.2f)) * master);
            g.method_25290(TEX, fx, fy, 0, 128, FW, FH, 256, 256);
        }

        // brillo al abrirse: aparece en ~0.3s y late
        if (exposed) {
            // The glow reaches full strength after 1/3 s.
            float a = (0.55f + 0.45f * class_3532.method_15374(time * 6f))
                    * Math.min(1f, sinceChange * 3f);
            g.method_51422(1f, 1f, 1f, a * master);
            g.method_25290(TEX, fx, fy, 0, 176, FW, FH, 256, 256);
        }
        normal();

        // cerrada: cadenas sobre la barra y candado balanceandose; al volver
        // a cerrarse aparecen con un destello
        if (!exposed && !dying) {
            // Chains fade back in over 1/3 s, and the flash fades over 0.5 s.
            float a = st.exposedChange == 0L ? 1f : class_3532.method_15363(sinceChange * 3f, 0f, 1f);
            float flash = class_3532.method_15363(1f - sinceChange * 2f, 0f, 1f);
            g.method_51422(1f, 1f, 1f, a * master);
            g.method_25290(TEX, fx + SX, fy + SY + 3, 0, 72, SW, 7, 256, 256);
            float sway = class_3532.method_15374(time * 1.7f) * 4f;
            g.method_51448().method_22903();
            // fx+120 is the frame centre (FW/2); the eye (112+16/2) and both spirits are placed
            // symmetrically around it.
            g.method_51448().method_46416(fx + 120, fy + SY + SH + 1, 0);
            g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(sway));
            g.method_25290(TEX, -7, 0, 0, 80, 14, 18, 256, 256);
            g.method_51448().method_22909();
            if (flash > 0f && st.exposedChange != 0L) {
                additive();
                g.method_51422(0.7f, 0.95f, 1f, flash * master);
                g.method_25290(TEX, fx, fy, 0, 176, FW, FH, 256, 256);
                normal();
            }
        } else if (exposed && sinceChange < 0.9f) {
            // BREACH: la cadena se parte en trozos que giran y caen
            float k = sinceChange / 0.9f, a = 1f - k;
            // PIECES is 180/30 = 6, and piece i samples the same 30 px slice of the chain row, so
            // the pieces line up with the intact chain at sinceChange 0.
            final int CHAIN_Y = 72, CHAIN_H = 7, CHAIN_RW = 30, PIECES = SW / CHAIN_RW;
            for (int i = 0; i < PIECES; i++) {
                float dir = i % 2 == 0 ? 1f : -1f;
                // Fall grows with the square of time: at 0.9 s piece 0 drops 48.6 px and piece 5,
                // 1.75 times farther, about 85 px.
                float fall = 60f * sinceChange * sinceChange * (1f + i * 0.15f);
                g.method_51448().method_22903();
                g.method_51448().method_46416(fx + SX + i * CHAIN_RW + CHAIN_RW / 2f, fy + SY + SH / 2f + fall, 0);
                g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(dir * sinceChange * (60f + i * 20f)));
                g.method_51422(1f, 1f, 1f, a * master);
                g.method_25290(TEX, -CHAIN_RW / 2, -CHAIN_H / 2, i * CHAIN_RW, CHAIN_Y,
                        CHAIN_RW, CHAIN_H, 256, 256);
                g.method_51448().method_22909();
            }
            // el candado cae girando
            g.method_51448().method_22903();
            // The lock drops 70*t², 56.7 px at 0.9 s, and turns 220°/s. It is drawn from -9 so it
            // spins around its middle, while the hanging lock draws from 0 and swings from its
            // top.
            g.method_51448().method_46416(fx + 120, fy + SY + SH + 1 + 70f * sinceChange * sinceChange, 0);
            g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(sinceChange * 220f));
            g.method_51422(1f, 1f, 1f, a * master);
            g.method_25290(TEX, -7, -9, 0, 80, 14, 18, 256, 256);
            g.method_51448().method_22909();
        }

        // ojo: late rapido al abrirse, despacio si no
        additive();
        float eyePulse = exposed ? 0.4f + 0.3f * class_3532.method_15374(time * 10f)
                : 0.75f + 0.25f * class_3532.method_15374(time * 2.4f);
        g.method_51422(phase2 ? 1f : 0.75f, 1f, 1f, eyePulse * master);
        g.method_25290(TEX, fx + 112, fy + 17, 72, 80, 16, 4, 256, 256);
        // fase 2: segunda pasada que refuerza el brillo del ojo
        if (phase2) {
            g.method_51422(1f, 1f, 1f, 0.5f * master);
            g.method_25290(TEX, fx + 112, fy + 17, 72, 80, 16, 4, 256, 256);
        }
        g.method_51422(0.7f, 1f, 1f, (0.4f + 0.3f * class_3532.method_15374(time * 2f + 1f)) * master);
        g.method_25290(TEX, fx + 11, fy + 19, 100, 80, 5, 5, 256, 256);       // estrella fija (izq)
        g.method_25290(TEX, fx + FW - 16, fy + 19, 100, 80, 5, 5, 256, 256);  // estrella fija (dcha)

        // particulas que suben desde la vida actual y se disipan; mas en fase 2
        int wisps = phase2 ? 16 : 10;
        for (int i = 0; i < wisps; i++) {
            float speed = 0.35f + (i % 4) * 0.08f;
            // A 0.618 offset per index spreads the phases, so particles do not start together.
            float ph = time * speed + i * 0.6180339f;        // ciclos asincronos
            int cycle = (int) Math.floor(ph);
            float k = ph - cycle;                            // 0 = nace, 1 = se disipa
            // The hash changes only when cycle changes, so a particle keeps its column for a whole
            // rise.
            float rx = hash(i, cycle);                       // columna nueva cada ciclo
            // A minimum spread of 4 keeps the spread nonzero; a check below hides particles when the
            // bar is under 2 px.
            float maxX = Math.max(4, w);                     // solo bajo la vida actual
            float wx = fx + SX + rx * maxX;
            float wy = fy + SY + 3 - k * (14f + hash(i + 31, cycle) * 8f);
            wx += class_3532.method_15374(k * 6f + i) * 2f;  // flota en vaiven
            // Alpha ramps in over the first 15% of the cycle, then falls linearly to 0.
            float a = (1f - k) * (k < 0.15f ? k / 0.15f : 1f) * master;
            if (w < 2) a = 0f;
            g.method_51422(0.7f, 1f, 1f, a);
            g.method_51448().method_22903();
            g.method_51448().method_46416(wx, wy, 0);
            float sc = 0.6f + (1f - k) * 0.6f;               // se encoge al disiparse
            g.method_51448().method_22905(sc, sc, 1);
            g.method_25290(TEX, -2, -2, 100, 80, 5, 5, 256, 256);
            g.method_51448().method_22909();
        }

        normal();

        // rollos laterales que se mecen en contrafase; vibran al abrirse
        float bob = class_3532.method_15374(time * 2.2f) * 1.2f;
        float shake = exposed ? class_3532.method_15374(time * 40f) * 0.8f : 0f;
        g.method_51422(1f, 1f, 1f, 0.92f * master);
        g.method_51448().method_22903();                   // rollo izquierdo
        g.method_51448().method_46416(shake, bob, 0);
        g.method_25290(TEX, fx - 8, fy + 11, 16, 80, 26, 24, 256, 256);
        g.method_51448().method_22909();
        g.method_51448().method_22903();                   // rollo derecho
        g.method_51448().method_46416(-shake, -bob, 0);
        g.method_25290(TEX, fx + FW - 18, fy + 11, 44, 80, 26, 24, 256, 256);
        g.method_51448().method_22909();
        // espiritus fuera: dos siluetas luminosas que flotan sobre el marco
        if (spiritOut) {
            additive();
            float a = (0.55f + 0.45f * class_3532.method_15374(time * 5f)) * master;
            g.method_51422(1f, 1f, 1f, a);
            g.method_25290(TEX, fx + 140, fy + 1 + Math.round(class_3532.method_15374(time * 3f)), 108, 80, 11, 12, 256, 256);
            g.method_25290(TEX, fx + 89, fy + 1 + Math.round(class_3532.method_15374(time * 3f + 1.5f)), 108, 80, 11, 12, 256, 256);
            normal();
        }

        // Resets the tint left by the method_51422 calls above before drawing the text.
        g.method_51422(1f, 1f, 1f, 1f);

        // nombre centrado bajo la bossbar, con contorno; color segun el
        // estado y latiendo al abrirse
        class_327 font = class_310.method_1551().field_1772;
        class_2561 name = boss.method_5414();
        int tw = font.method_27525(name);
        int tx = cx - tw / 2;
        int ty = fy + FH + 2;
        int base;
        if (exposed) {
            float p = 0.5f + 0.5f * class_3532.method_15374(time * 6f);
            base = lerpColor(0x8FF0FF, 0xFFFFFF, p);
        } else if (phase2) {
            base = 0xB9F4FF;
        } else {
            base = 0x8FE3F5;
        }
        // se desvanece con el modelo (opacidad minima 8)
        int alpha = Math.max(8, (int) (master * 255)) << 24;
        int outline = alpha | 0x06121c;
        g.method_51439(font, name, tx - 1, ty, outline, false);
        g.method_51439(font, name, tx + 1, ty, outline, false);
        g.method_51439(font, name, tx, ty - 1, outline, false);
        g.method_51439(font, name, tx, ty + 1, outline, false);
        // The fill is drawn last, over four copies offset by one pixel that form the outline.
        g.method_51439(font, name, tx, ty, alpha | base, false);

        // al abrirse, un subtitulo pequeno de alerta bajo el nombre
        if (exposed) {
            class_2561 hint = class_2561.method_43471("bossbar.bossmadness.exposed");
            int hw = font.method_27525(hint);
            g.method_51448().method_22903();
            g.method_51448().method_46416(cx, ty + 11, 0);
            g.method_51448().method_22905(0.75f, 0.75f, 1f);

            int pulse = lerpColor(0x6FE6FF, 0xFFFFFF, 0.5f + 0.5f * class_3532.method_15374(time * 6f));
            g.method_51439(font, hint, -hw / 2, 0, alpha | pulse, true);
            g.method_51448().method_22909();
        }

        // Restores the default blend so drawing after this bar is not additive.
        RenderSystem.defaultBlendFunc();
    }

    /** Mezcla aditiva: el color se suma a lo que ya hay detras. */
    private static void additive() {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE);
    }

    private static void normal() {
        RenderSystem.defaultBlendFunc();
    }

    /** Hash barato y estable para dispersar las particulas entre ciclos. */
    private static float hash(int index, int cycle) {
        // The multiplications are meant to wrap in int arithmetic. The low 16 bits divided by
        // 65535 give 0..1 inclusive.
        int h = index * 374761393 + cycle * 668265263;
        h = (h ^ (h >>> 13)) * 1274126177;
        h ^= h >>> 16;
        return (h & 0xFFFF) / 65535f;
    }

    /**
     * Channels are interpolated separately and truncated. t here always comes from 0.5+0.5*sin, so
     * it stays within 0..1.
     */
    private static int lerpColor(int from, int to, float t) {
        int red = (int) class_3532.method_16439(t, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
        int green = (int) class_3532.method_16439(t, (from >> 8) & 0xFF, (to >> 8) & 0xFF);
        int blue = (int) class_3532.method_16439(t, from & 0xFF, to & 0xFF);
        return (red << 16) | (green << 8) | blue;
    }
}
