// Stand-in for the game's MathHelper (class_3532).
package net.minecraft;

/** Stand-in for the game's MathHelper (class_3532). */
public class class_3532 {
    public static double method_15338(double degrees) {  // wrapDegrees
        double d = degrees % 360.0;
        if (d >= 180.0) {
            d -= 360.0;
        }
        if (d < -180.0) {
            d += 360.0;
        }
        return d;
    }

    private static float wrapDegrees(float degrees) {
        return (float) method_15338(degrees);
    }

    public static int method_15340(int value, int min, int max) {  // clamp
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {  // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {  // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15348(float from, float to, float step) {  // stepTowards
        step = Math.abs(step);
        return from < to ? method_15363(from + step, from, to) : method_15363(from - step, to, from);
    }

    public static float method_15388(float from, float to, float step) {  // stepUnwrappedAngleTowards
        float diff = wrapDegrees(to - from);
        return from + method_15363(diff, -step, step);
    }

    public static double method_15349(double y, double x) {  // atan2
        return Math.atan2(y, x);
    }

    public static int method_15357(double value) {  // floor
        return (int) Math.floor(value);
    }

    /**
     * Exact Math.sin in this stub; the game's MathHelper reads a precomputed lookup table, so its
     * results can differ slightly.
     */
    public static float method_15374(float radians) {  // sin
        return (float) Math.sin(radians);
    }

    /**
     * Exact Math.cos here, unlike the game's table-based cosine.
     */
    public static float method_15362(float radians) {  // cos
        return (float) Math.cos(radians);
    }

    public static double method_16436(double delta, double start, double end) {  // lerp
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {  // lerp
        return start + delta * (end - start);
    }

    public static float method_17821(float delta, float start, float end) {  // lerpAngleDegrees
        return start + delta * wrapDegrees(end - start);
    }
}
