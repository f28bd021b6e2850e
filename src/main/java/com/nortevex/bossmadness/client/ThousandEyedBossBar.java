/*
 * Draws a custom boss bar in place of the default one, but only for bars whose name is the
 * translatable key entity.bossmadness.thousand_eyed. onBossBar filters the event, cancels the
 * default drawing, calls render, and reports the height used so the bars below it stack correctly.
 * render reads the bar color to choose spawning, dying or phase 1 to 3, and reads the overlay to
 * choose a scene, stare or feeding beat. It then draws layers from one 256x256 texture in a fixed
 * order, from the recess and pool through to the name and phrase. Animation state is kept per bar
 * id and advanced by wall-clock time between frames.
 */
package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/**
 * Thousand-eyed boss bar.
 * <p>
 * Replaces the vanilla bar with a framed health pool, a big tracking eye that
 * blinks, a ring of small eyes in later phases, a torn frame in phase 3, and
 * phrase text typed out beneath the name. Bar color and overlay select the
 * phase and the current scene.
 */
public class ThousandEyedBossBar {

	private static final class_2960 TEX =
			BossMadness.id("textures/gui/thousand_eyed_bossbar.png");

	/**
	 * Frame size. The texture stacks frame-sized rows: v=0 is the intact frame, FH holds the
	 * small-eye art, FH*2 the torn frame and FH*3 the glow.
	 */
	private static final int FW = 240, FH = 52;
	/**
	 * Offset and size of the health pool inside the frame.
	 */
	private static final int SX = 30, SY = 18, SW = 180, SH = 12;
	/**
	 * Texture v rows holding the fill for phases 1 to 3 and the lag strip; the pulse and regen
	 * washes reuse the LAGV row.
	 */
	private static final int FILL1 = 208, FILL2 = 220, FILL3 = 232, LAGV = 244;
	/**
	 * Big-eye center and radii in frame coordinates; the eye white is drawn 2*RX+1 by 2*RY+1
	 * (31x15) pixels.
	 */
	private static final int EYE_X = 120, EYE_Y = 8, EYE_RX = 15, EYE_RY = 7;
	/**
	 * Small-eye centers in frame coordinates. Array order is the reveal order in scene 2, and
	 * index i+1 seeds each eye's blink.
	 */
	private static final int[][] SMALL = {
			{44, 14}, {70, 35}, {96, 15}, {146, 15}, {172, 35}, {198, 14}, {34, 36}, {208, 36}, {122, 36}
	};

	/** Per-boss-bar state, keyed by bar id; dropped wholesale once it holds more than 16 entries. */
	private static final Map<UUID, St> STATES = new HashMap<>();

	private static class St {
		/**
		 * Starts at -1, outside the clamped 0..1 progress range, until BarFx.lag first updates it.
		 */
		float lag = -1f;
		float irisX, irisY, goalX, goalY;
		/**
		 * Millisecond timestamps from the same clock as render's now; lastFrame 0 means no frame
		 * yet, and phraseEnd 0 means no fade-out is running.
		 */
		long lastFrame, sceneStart, phraseStart, phraseEnd, nextGlance;
		int lastScene;
		String phrase;
		class_2561 phraseText;
	}

	public static void onBossBar(BossBarEvent e) {
		class_345 boss = e.getBossEvent();
		// Any bar whose name is not this translatable key returns early and keeps the default
		// drawing.
		if (!(boss.method_5414().method_10851() instanceof class_2588 tc)
				|| !"entity.bossmadness.thousand_eyed".equals(tc.method_11022())) return;
		e.setCanceled(true);
		// The frame, name and phrase are all centered on x + 91.
		int extra = render(e.getGuiGraphics(), boss, tc, e.getX() + 91, e.getY());
		// 76 pixels of fixed spacing, plus whatever height the phrase lines took this frame.
		e.setIncrement(76 + extra);
	}

	private static int render(class_332 g, class_345 boss, class_2588 tc, int cx, int y) {
		long now = class_156.method_658();
		// Wrapped to one hour so the float keeps its precision.
		float t = (now % 3_600_000L) / 1000f;
		St st = STATES.computeIfAbsent(boss.method_5407(), id -> new St());
		// The first frame gets dt 0; later gaps are capped at 0.1 s, so a stalled frame cannot
		// jump the lag or the iris.
		float dt = st.lastFrame == 0 ? 0f : Math.min(0.1f, (now - st.lastFrame) / 1000f);
		st.lastFrame = now;
		// The clear runs after the insert, so a 17th bar empties the whole map, its own entry
		// included; this frame keeps using st and the entry is rebuilt on the next call.
		if (STATES.size() > 16) STATES.clear();

		class_1259.class_1260 color = boss.method_5420();
		boolean spawning = color == class_1259.class_1260.field_5785;
		boolean dying = color == class_1259.class_1260.field_5784;
		int phase = color == class_1259.class_1260.field_5783 ? 3
				: color == class_1259.class_1260.field_5788 ? 2 : 1;

		// ---- scene beats from the engine overlay ----
		class_1259.class_1261 ov = boss.method_5415();
		// Two overlays map to scenes 2 and 3; every other overlay counts as scene 0.
		int scene = ov == class_1259.class_1261.field_5796 ? 2
				: ov == class_1259.class_1261.field_5791 ? 3 : 0;
		boolean stare = ov == class_1259.class_1261.field_5793;
		boolean feeding = ov == class_1259.class_1261.field_5790;
		// sceneStart resets only when the scene changes, so sceneT is the time spent in the
		// current scene.
		if (scene != st.lastScene) { st.lastScene = scene; st.sceneStart = now; }
		float sceneT = (now - st.sceneStart) / 1000f;

		float progress = class_3532.method_15363(boss.method_5412(), 0f, 1f);
		st.lag = BarFx.lag(st.lag, progress, dt);
		// master scales every alpha. While spawning it rises with progress (0 gives 0.15, 0.34
		// gives 1.0). While dying it saw-tooths from 1 down to 0.7 each second.
		float master = spawning ? class_3532.method_15363(progress * 2.5f + 0.15f, 0f, 1f)
				: dying ? Math.max(0f, 1f - ((t % 1f) * 0.3f)) : 1f;

		// ---- shake during scenes and in phase 3 ----
		float shakeAmp = scene != 0 ? 1.6f * Math.min(1f, sceneT) : (phase == 3 ? 0.7f : 0f);
		// Scene shake ramps up to 1.6 px over the scene's first second. Phase 3 adds a hashed
		// jitter of up to ±0.6 px that changes 20 times a second.
		int shakeX = Math.round(class_3532.method_15374(t * 47f) * shakeAmp
				+ (phase == 3 ? (BarFx.hash((int) (t * 20f), 3) - 0.5f) * 1.2f : 0f));
		int shakeY = Math.round(class_3532.method_15362(t * 39f) * shakeAmp * 0.5f);

		int fx = cx - FW / 2 + shakeX, fy = y - 6 + shakeY;

		// --- socket recess + empty sockets ---
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// master is turned into an alpha byte in the top 8 bits over a fixed RGB; the later fills
		// build their colors the same way.
		g.method_25294(fx + SX, fy + SY, fx + SX + SW, fy + SY + SH, ((int) (master * 255) << 24) | 0x050207);

		// --- health pool ---
		int w = Math.round(SW * progress);
		// The u offset wraps at 64, so the fill texture scrolls, and it scrolls faster in later
		// phases.
		float scroll = (t * (phase == 3 ? 30f : phase == 2 ? 16f : 7f)) % 64f;
		int row = phase == 3 ? FILL3 : phase == 2 ? FILL2 : FILL1;
		g.method_51422(1f, 1f, 1f, master);
		if (w > 0) g.method_25290(TEX, fx + SX, fy + SY, scroll, row, w, SH, 256, 256);
		int lagW = Math.round(SW * st.lag);
		// The lag strip covers only the span between current health and the lagging value. Its
		// alpha is the gap times 8, clamped to 0.35..1, so a gap of 0.05 gives 0.4.
		if (lagW > w) {
			g.method_51422(1f, 1f, 1f, class_3532.method_15363((st.lag - progress) * 8f, 0.35f, 1f) * master);
			g.method_25290(TEX, fx + SX + w, fy + SY, w, LAGV, lagW - w, SH, 256, 256);
		}
		// pulsing wash over the pool (additive)
		if (w > 0) {
			BarFx.additive();
			// Feeding gives the strongest and fastest pulse, then phase 3, then the faint default.
			float pulse = feeding ? 0.3f + 0.25f * class_3532.method_15374(t * 12f)
					: phase == 3 ? 0.14f + 0.1f * class_3532.method_15374(t * 6f)
					: 0.05f + 0.04f * class_3532.method_15374(t * 1.7f);
			g.method_51422(1f, 0.25f, 0.3f, pulse * master);
			g.method_25290(TEX, fx + SX, fy + SY, 0, LAGV, w, SH, 256, 256);
			g.method_51422(1f, 1f, 1f, master);
			BarFx.normal();
		}
		// regen-wave wash over the pool actually healing (see BarFx.regen)
		float regenK = BarFx.regen(boss.method_5407(), progress, dt);
		// No regen wash is drawn while the bar is spawning.
		if (!spawning) BarFx.regenWash(g, TEX, fx + SX, fy + SY, w, SH, LAGV, regenK, t, master);

		// ---- eye tracking: random glances; dead center on stare/feed ----
		if (now > st.nextGlance) {
			// Glance timing and targets come from hashes of time buckets, so they change with the
			// clock rather than from a random generator.
			st.nextGlance = now + 700 + (long) (BarFx.hash((int) (now / 97L), 5) * 1800);
			st.goalX = (BarFx.hash((int) (now / 13L), 1) * 2f - 1f) * 9f;
			st.goalY = (BarFx.hash((int) (now / 17L), 2) * 2f - 1f) * 2.5f;
		}
		// This runs every frame after any new glance, so stare and feeding hold the goal at
		// center.
		if (stare || feeding) { st.goalX = 0; st.goalY = 0; }
		// Exponential approach. At 60 fps dt is about 0.0167, so k is about 0.23 and the iris
		// covers roughly 23% of the remaining distance each frame; long frames cap k at 1 and snap
		// it.
		float k = Math.min(1f, dt * 14f);
		st.irisX += (st.goalX - st.irisX) * k;
		st.irisY += (st.goalY - st.irisY) * k;

		// --- big eye: white → iris tracking ---
		g.method_44379(fx + EYE_X - EYE_RX, fy + EYE_Y - EYE_RY,
				fx + EYE_X + EYE_RX + 1, fy + EYE_Y + EYE_RY + 1);
		g.method_51422(1f, 1f, 1f, master);
		// The eye white and iris draw between the region-enable call above and the matching
		// disable below, which limits them to the eye rectangle.
		g.method_25290(TEX, fx + EYE_X - EYE_RX, fy + EYE_Y - EYE_RY, 105, 53, 31, 15, 256, 256);
		float isc = stare ? 1.35f + 0.08f * class_3532.method_15374(t * 9f) : feeding ? 1.2f : 1f;
		g.method_51448().method_22903();
		// The iris is scaled around its own center, because the 11x11 quad is drawn from -5 after
		// translating to the iris position.
		g.method_51448().method_46416(fx + EYE_X + st.irisX, fy + EYE_Y + st.irisY, 0);
		g.method_51448().method_22905(isc, isc, 1f);
		g.method_25290(TEX, -5, -5, 240, 0, 11, 11, 256, 256);
		g.method_51448().method_22909();
		// Closes the region opened above; every open needs this close.
		g.method_44380();
		g.method_51422(1f, 1f, 1f, master);

		// --- frame, fading to the torn frame ---
		float torn = phase == 3
				? 1f : scene == 3 ? class_3532.method_15363((sceneT - 2.8f) / 1.2f, 0f, 1f) : 0f;
		// Torn is 1 in phase 3. In scene 3 it rises from 2.8 s to 4 s and cross-fades the intact
		// frame into the torn one.
		if (torn < 1f) { g.method_51422(1f, 1f, 1f, master); g.method_25290(TEX, fx, fy, 0, 0, FW, FH, 256, 256); }
		if (torn > 0f) { g.method_51422(1f, 1f, 1f, torn * master); g.method_25290(TEX, fx, fy, 0, FH * 2, FW, FH, 256, 256); }

		// --- blinks: eyelids close over the big eye ---
		float blink = stare ? 0f : blinkAmount(t, 0);
		if (blink > 0) {
			for (int x = -EYE_RX; x <= EYE_RX; x++) {
				double nx = x / (double) EYE_RX;
				// h is the eye's half-height in this column. Both lids cover `cover` pixels, so at
				// x=0 with blink 0.5, h is 7 and cover is 4.
				int h = (int) Math.round(EYE_RY * Math.sqrt(Math.max(0, 1 - nx * nx)));
				// Past 0.95 an extra pixel closes the seam left where the two lids meet.
				int cover = Math.round(h * blink) + (blink > 0.95f ? 1 : 0);
				if (cover <= 0) continue;
				g.method_25294(fx + EYE_X + x, fy + EYE_Y - h,
						fx + EYE_X + x + 1, fy + EYE_Y - h + cover,
						((int) (master * 255) << 24) | 0x1d172c);
				g.method_25294(fx + EYE_X + x, fy + EYE_Y + h + 1 - cover,
						fx + EYE_X + x + 1, fy + EYE_Y + h + 1,
						((int) (master * 255) << 24) | 0x141020);
			}
		}

		// --- extra eyes: appear one by one during scene 2 of phase 1, all shown from phase 2 ---
		float eyesK = phase >= 2 ? 1f : scene == 2 ? class_3532.method_15363((sceneT - 2.8f) / 1.5f, 0f, 1f) : 0f;
		if (eyesK > 0) {
			// In scene 2 of phase 1, eyes appear from 2.8 s over 1.5 s; at sceneT 3.55 eyesK is
			// 0.5, so 4 of the 9 eyes show.
			int shown = phase >= 2 ? SMALL.length : (int) (eyesK * SMALL.length);
			for (int i = 0; i < shown; i++) {
				int[] s = SMALL[i];
				g.method_51422(1f, 1f, 1f, master);
				// The source is the eye's frame position shifted down one frame height, so the art
				// lines up with its socket.
				g.method_25290(TEX, fx + s[0] - 4, fy + s[1] - 2, s[0] - 4, FH + s[1] - 2, 9, 5, 256, 256);
				float b = stare ? 0f : blinkAmount(t, i + 1);
				// A small eye switches to a closed dark box once its blink passes 0.3; it has no
				// gradual lid.
				if (b > 0.3f) g.method_25294(fx + s[0] - 3, fy + s[1] - 1, fx + s[0] + 4, fy + s[1] + 2,
						((int) (master * 255) << 24) | 0x141020);
			}
		}

		// --- bloom glow ---
		BarFx.additive();
		float glow = phase == 3 ? 0.6f + 0.4f * class_3532.method_15374(t * 5f)
				: scene == 3 ? torn : eyesK * 0.5f;
		// Stare forces a strong flickering glow whatever the phase.
		if (stare) glow = Math.max(glow, 0.8f + 0.2f * class_3532.method_15374(t * 14f));
		if (glow > 0) { g.method_51422(1f, 1f, 1f, glow * master); g.method_25290(TEX, fx, fy, 0, FH * 3, FW, FH, 256, 256); }

		// --- ash motes drifting up off the pool ---
		int motes = phase == 3 ? 14 : phase == 2 ? 7 : 3;
		for (int i = 0; i < motes; i++) {
			float speed = 0.3f + (i % 5) * 0.07f;
			// Each mote loops with period 1/speed. The golden-ratio offset spreads their start
			// times, and each new cycle re-hashes the mote's x and rise height.
			float ph = t * speed + i * 0.6180339f;
			int cycle = (int) Math.floor(ph);
			float life = ph - cycle;
			float mx = fx + SX + BarFx.hash(i, cycle) * SW + class_3532.method_15374(life * 5f + i) * 3f;
			float my = fy + SY + SH - 8f - life * (14f + BarFx.hash(i + 7, cycle) * 10f);
			g.method_51422(1f, 1f, 1f, (1f - life) * master * 0.8f);
			g.method_25290(TEX, Math.round(mx), Math.round(my), 241, 13, 1, 1, 256, 256);
		}

		// Resets the blend mode and the shader color so the name is not tinted by the last mote's
		// alpha.
		BarFx.normal();
		g.method_51422(1f, 1f, 1f, 1f);

		// ---- name ----
		class_327 font = class_310.method_1551().field_1772;
		int nameColor = phase == 3
				? BarFx.lerpColor(0xFF3048, 0xFFB0BC, 0.5f + 0.5f * class_3532.method_15374(t * 6f))
				: phase == 2 ? 0xE04058 : 0xB83448;
		int ty = fy + FH + 4;
		BarFx.outlinedName(g, font, class_2561.method_43471("entity.bossmadness.thousand_eyed"),
				cx + shakeX, ty, nameColor, 0x050207, master);

		// ---- phrases: the first name argument carries the phrase; ".man." and ".free."
		// keys are typed out plainly, all others whisper. ----
		Object[] args = tc.method_11023();
		// The key is taken only when the first name argument is itself translatable.
		String key = args.length > 0 && args[0] instanceof class_2561 c
				&& c.method_10851() instanceof class_2588 sub ? sub.method_11022() : null;
		// A new key restarts typing. When the key vanishes, phraseEnd is set once and starts a 700
		// ms fade, after which the phrase is cleared; the same key returning stops the fade.
		if (key != null && !key.equals(st.phrase)) {
			// Each phrase restarts typing and cancels any running fade.
			st.phrase = key; st.phraseText = (class_2561) args[0]; st.phraseStart = now; st.phraseEnd = 0;
		} else if (key != null) {
			st.phraseEnd = 0;
		} else if (st.phrase != null && st.phraseEnd == 0) {
			st.phraseEnd = now;
		}
		int extra = 0;
		if (st.phraseText != null) {
			float fadeIn = class_3532.method_15363((now - st.phraseStart) / 250f, 0f, 1f);
			float fadeOut = st.phraseEnd == 0 ? 1f : 1f - class_3532.method_15363((now - st.phraseEnd) / 700f, 0f, 1f);
			float fade = fadeIn * fadeOut * master;
			// Once the 700 ms fade ends, both fields are cleared so that branch stops drawing.
			if (fadeOut <= 0) { st.phraseText = null; st.phrase = null; }
			else {
				boolean plain = st.phrase != null
						&& (st.phrase.contains(".man.") || st.phrase.contains(".free."));
				String full = st.phraseText.getString();
				// Plain phrases type one character per 45 ms and whispers one per 30 ms, so 900 ms
				// shows 20 or 30 characters.
				int shown = Math.min(full.length(), (int) ((now - st.phraseStart) / (plain ? 45 : 30)));
				List<String> lines = wrap(font, full.substring(0, shown), 250);
				// Alpha never drops below 8.
				int alpha = Math.max(8, (int) (fade * 255));
				for (int li = 0; li < lines.size(); li++) {
					String line = lines.get(li);
					int lw = font.method_1727(line);
					int lx = cx - lw / 2, ly = ty + 12 + li * 10;
					if (plain) {
						// plain typed line with a drop shadow
						g.method_51433(font, line, lx + 1, ly + 1, (alpha << 24) | 0x0A0C12, false);
						g.method_51433(font, line, lx, ly, (alpha << 24) | 0xC8CEDC, false);
					} else {
						whisper(g, font, line, lx, ly, alpha, t, phase, li);
					}
				}
				// Each line takes 10 pixels, plus 2 pixels of padding.
				extra = lines.size() * 10 + 2;
			}
		}
		RenderSystem.defaultBlendFunc();
		return extra;
	}

	/** Whispered phrase: every letter jitters on its own phase with two offset echoes. */
	private static void whisper(class_332 g, class_327 font, String line, int lx, int ly,
			int alpha, float t, int phase, int li) {
		// Jitter amplitude and color grow with phase. Per letter, two echoes at a third of the
		// alpha are drawn first, then the main letter on top.
		float amp = phase == 3 ? 1.2f : phase == 2 ? 0.8f : 0.5f;
		int col = phase == 3 ? 0xFF6A7E : phase == 2 ? 0xE85A6E : 0xC85060;
		int x = lx;
		for (int i = 0; i < line.length(); i++) {
			String ch = String.valueOf(line.charAt(i));
			float jx = class_3532.method_15374(t * 11f + i * 1.9f + li) * amp;
			float jy = class_3532.method_15362(t * 9f + i * 2.3f) * amp;
			int echoA = Math.max(8, alpha / 3);
			g.method_51433(font, ch, Math.round(x + jx + 1.5f * class_3532.method_15374(t * 2f + i)),
					Math.round(ly + jy - 1), (echoA << 24) | 0x8A1020, false);
			g.method_51433(font, ch, Math.round(x - jx - 1.2f * class_3532.method_15362(t * 2.4f + i)),
					Math.round(ly - jy + 1), (echoA << 24) | 0x5A0A18, false);
			g.method_51433(font, ch, Math.round(x + jx), Math.round(ly + jy),
					(alpha << 24) | col, false);
			// Letters advance by their own width, so the jitter never builds up along the line.
			x += font.method_1727(ch);
		}
	}

	private static List<String> wrap(class_327 font, String s, int width) {
		List<String> out = new ArrayList<>();
		while (!s.isEmpty()) {
			// Greedy wrap: takes the longest prefix that fits, then backs up to the last space if
			// the prefix cut into the text.
			String part = font.method_27523(s, width);
			if (part.length() < s.length()) {
				int sp = part.lastIndexOf(' ');
				// sp > 0 stops a leading space from producing an empty part here.
				if (sp > 0) part = part.substring(0, sp);
			}
			// When not even one character fits, one is forced anyway, so the loop always makes
			// progress.
			if (part.isEmpty()) part = s.substring(0, 1);
			out.add(part);
			s = s.substring(part.length()).stripLeading();
		}
		return out;
	}

	/** A quick blink every few seconds, offset per eye. 0 = open, 1 = shut. */
	private static float blinkAmount(float t, int seed) {
		// Each eye gets a period of 2.8 s plus up to 3.5 s and its own phase offset. A blink lasts
		// 0.22 s as a triangle peaking at 0.11 s, so ph 0.055 gives 0.5.
		float period = 2.8f + BarFx.hash(seed, 11) * 3.5f;
		float ph = (t + BarFx.hash(seed, 12) * period) % period;
		if (ph > 0.22f) return 0f;
		return 1f - Math.abs(ph / 0.11f - 1f);
	}
}
