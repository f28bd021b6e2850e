package com.nortevex.bossmadness.client.model;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.entity.ThousandEyedLook;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class ThousandEyedModel<T extends class_1309 & GeoAnimatable & ThousandEyedLook>
        extends GeoModel<T> {

    private static final class_2960 MODEL = BossMadness.id("geo/thousand_eyed.geo.json");
    private static final class_2960 ANIM = BossMadness.id("animations/thousand_eyed.animation.json");
    private static final class_2960 TEX = BossMadness.id("textures/entity/thousand_eyed.png");
    /**
     * Chosen only at look phase 3, although the file carries the _p2 suffix.
     */
    private static final class_2960 TEX_P3 = BossMadness.id("textures/entity/thousand_eyed_p2.png");

    // Size of each body eye eye_0.., used to pick how far its pupil may move.
    private static final int[] EYE_SIZE = { 9, 5, 5, 5, 5, 4, 4, 3, 3, 4, 4, 3, 3, 3 };
    /**
     * Eyes 0..8 are the phase-1 set. Eyes 9..13 only open in later phases or during the reveal in
     * state 17.
     */
    private static final int PHASE1_EYES = 9;
    private static final int CROWN = 6;

    @Override
    public class_2960 getModelResource(T obj) { return MODEL; }

    @Override
    public class_2960 getTextureResource(T obj) {
        return obj.lookPhase() == 3 ? TEX_P3 : TEX;
    }

    @Override
    public class_2960 getAnimationResource(T obj) { return ANIM; }

    @Override
    public class_1921 getRenderType(T obj, class_2960 tex) {
        return class_1921.method_23580(tex);
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {
        super.setCustomAnimations(animatable, instanceId, state);

        float pt = state.getPartialTick();
        float ageTicks = animatable.field_6012 + pt;
        float st = animatable.lookStateTicks() + pt;
        int look = animatable.lookState();
        int phase = animatable.lookPhase();

        // Direction to the local camera, measured in the body's horizontal frame so the eyes turn
        // with the boss. The pupils additionally track vertically.
        class_243 cam = class_310.method_1551()
                .field_1773.method_19418().method_19326();
        // Aim point sits at 70% of the entity's height, roughly where the eyes are.
        class_243 eye = animatable.method_30950(pt).method_1031(0, animatable.method_17682() * 0.7, 0);
        class_243 to = cam.method_1020(eye);
        double bodyYaw = Math.toRadians(class_3532.method_17821(pt, animatable.field_6220, animatable.field_6283));
        double right = to.field_1352 * Math.cos(bodyYaw) + to.field_1350 * Math.sin(bodyYaw);
        double forward = -to.field_1352 * Math.sin(bodyYaw) + to.field_1350 * Math.cos(bodyYaw);
        // Divides by the full camera distance, floored at 0.5 so a camera right at the eye cannot
        // blow up the ratio. With right 0.3 at distance 0.1, it uses 0.5: 0.3 / 0.5 * 1.6 = 0.96.
        double flat = Math.max(0.5, to.method_1033());
        // A gain of 1.6 makes an offset of 0.625 times the distance already reach the clamp at 1.
        double yaw = right / flat * 1.6;
        double pitch = to.field_1351 / flat * 1.6;
        float px = (float) class_3532.method_15350(yaw, -1, 1);
        float py = (float) class_3532.method_15350(pitch, -1, 1);
        if (forward < 0) {
            // Camera is behind the boss: every pupil snaps to the same side.
            px = px < 0 ? -1f : 1f;
        }

        boolean narrow = animatable.eyesNarrow();
        boolean wide = animatable.eyesWide();
        // Narrowed eyes throb between 0.88 and 1.12 times size. Wide eyes sit at a steady 1.18.
        float fear = narrow ? 1f + 0.12f * class_3532.method_15374(ageTicks * 0.9f) : (wide ? 1.18f : 1f);

        // --- Body eyes ---
        for (int i = 0; i < EYE_SIZE.length; i++) {
            float open = shadowEyeOpen(i, look, phase, st);
            // An eye reported out-of-action stays shut.
            if (i >= 1 && i <= animatable.orbsOut()) open = 0f;
            eye("eye_" + i, "pupil_" + i, i, open, EYE_SIZE[i], px, py, ageTicks, narrow, wide, fear);
        }
        // --- Crown eyes: open, except that they pop one after another in state 19. ---
        for (int h = 0; h < CROWN; h++) {
            // In state 19 the crown eyes pop at st = 6, 12, ... 36, before the body eyes finish
            // popping.
            float c = look == 19 ? pop(st, 6 + h * 6) : 1f;
            // Seeds 40..45 keep the crown blinks apart from the body eyes, which use seeds 0..13.
            eye("ceye_" + h, "cpupil_" + h, 40 + h, c, (h == 2 || h == 3) ? 3 : 2,
                    px, py, ageTicks, narrow, wide, fear);
        }
        // The swept arm is hidden while it is out.
        getBone("sarm_0").ifPresent(b -> b.setHidden(animatable.armOut()));
    }

    // Composed eye value: 0 shut / 1 open / >1 stretched.
    private static float shadowEyeOpen(int i, int look, int phase, float st) {
        // Intro reveal: eye i opens at st = 76 + 5i, so eye 8 starts at 116.
        if (look == 0)
            return i < PHASE1_EYES ? opening(st, 76 + i * 5) : 0f;
        // Phase-1 eyes are already open. Eyes 9..13 open at st = 60, 65, ... 80.
        if (look == 17)
            return i < PHASE1_EYES ? 1f : opening(st, 60 + (i - PHASE1_EYES) * 5);
        // Eye i pops at st = 10 + 4i, so eye 13 goes at 62.
        if (look == 19) return pop(st, 10 + i * 4);
        // In phase 1 only the first eyes are open.
        if (phase == 1) return i < PHASE1_EYES ? 1f : 0f;
        return 1f;
    }

    // Opens past full size, then settles back to 1.
    private static float opening(float st, float at) {
        // t counts 5-tick units. The eye reaches 1.25 at t = 1 and settles to 1 by t = 1.6. For
        // example, t = 1.3 gives 1.25 - 0.125 = 1.125.
        float t = (st - at) / 5f;
        if (t <= 0f) return 0f;
        if (t >= 1.6f) return 1f;
        return t < 1.0f ? t * 1.25f : 1.25f - (t - 1.0f) / 0.6f * 0.25f;
    }

    // Swells briefly, then vanishes.
    private static float pop(float st, float at) {
        // Stays fully open before at, grows to 1.6 over three ticks, then stays at 0 for good.
        if (st < at) return 1f;
        if (st < at + 3f) return 1f + (st - at) / 3f * 0.6f;
        return 0f;
    }

    private void eye(String bone, String pupil, int seed, float open, int size,
                     float lookX, float lookY, float age, boolean narrow, boolean wide, float fear) {
        GeoBone b = getBone(bone).orElse(null);
        // A missing eye bone skips both the eye and its pupil.
        if (b == null) return;

        // Random idle blink, skipped while the eyes are wide.
        float lid = open;
        if (!wide && open > 0f) {
            // Each seed gets its own blink period of 60..150 ticks and its own offset, so the eyes
            // do not blink together.
            float period = 60f + hash(seed) * 90f;
            float offset = hash(seed + 17) * period;
            float phase = (age + offset) % period;
            if (phase < 4f) {
                // Over 4 ticks c runs 1 -> 0 -> 1. The 0.08 floor means a blink never shuts the
                // lid completely. Only the Y scale blinks.
                float c = Math.abs(phase / 2f - 1f);
                lid *= Math.max(0.08f, c);
            }
        }
        if (narrow) lid *= 0.45f;

        b.setScaleX(Math.max(0f, open * fear));
        b.setScaleY(Math.max(0f, lid * fear));
        // Z drops to 0 only when the eye is fully shut. Scales are clamped so they never go
        // negative.
        b.setScaleZ(open > 0f ? 1f : 0f);

        GeoBone p = getBone(pupil).orElse(null);
        if (p == null) return;
        // Bigger eyes may rove further; everyone gets a little independent jitter.
        float range = (size >= 8) ? 2.5f : (size >= 5) ? 1.4f : (size >= 4) ? 1.0f : 0.6f;
        float jit = 0.15f * class_3532.method_15374(age * 0.07f + seed);
        p.setPosX((lookX + jit) * range);
        // Vertical travel is 0.8 of the range, with half the jitter.
        p.setPosY((lookY + jit * 0.5f) * range * 0.8f);
        // Pupils shrink when the eyes narrow and dilate when they are wide.
        float dilate = narrow ? 0.6f : (wide ? 1.3f : 1f);
        p.setScaleX(dilate); p.setScaleY(dilate);
    }

    /**
     * Int overflow wraps, so the result is the same for the same input on every run. The low 16
     * bits give a value in 0..1 inclusive.
     */
    private static float hash(int i) {
        // small deterministic 0..1 hash
        int h = i * 374761393 + 668265263;
        h = (h ^ (h >>> 13)) * 1274126177;
        h = h ^ (h >>> 16);
        return (h & 0xFFFF) / 65535f;
    }
}
