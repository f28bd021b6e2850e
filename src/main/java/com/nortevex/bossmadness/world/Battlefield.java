/*
 * Shapes a roughly round field of radius R around a piece's origin, then furnishes it. build first
 * fixes twelve craters, then visits each column of the surrounding square. For each column, radius
 * warps the distance, innerY gives the field height (flat centre, noise and crater dips), and a
 * smoothstepped blend pulls outer columns back toward the existing surface. ground, flagstone and
 * rock choose the blocks by comparing c.h values against thresholds. Once all columns are set,
 * spots places trees, banners and caches on innerY + 1, and the dormant warrior is placed last.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_2215;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2487;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2573;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3532;

/** Builds the battlefield: ground, craters, trees, banners, supply caches and a dormant warrior. */
public final class Battlefield {

    /**
     * Outer radius in warped distance units; the column loop scans the square cx ± R, spots keeps
     * furnishings within R - 16 = 28, and BattlefieldStructure pads its box by two beyond it.
     */
    public static final int R = 44;

    /** Fraction of R inside which the field keeps its own height; further out it blends into the terrain. */
    static final double INNER = 0.7;

    private Battlefield() {
    }

    /** A crater; fire craters burn at their centre. */
    record Crater(int x, int z, double radius, int depth, boolean fire) {
    }

    /** Camp furnishings. kind: 0 = tree, 1 = banner, 2 = supply cache. */
    record Spot(int x, int z, int kind, int a, int b) {
    }

    /**
     * Craters are computed once because both the column pass and the innerY calls for the spots
     * reuse the same list; spots run only after every column is finished, so their blocks are set
     * after the ground pass.
     */
    public static void build(Canvas c, DungeonPiece field) {
        int cx = field.ox;
        int cy = field.oy;
        int cz = field.oz;
        List<Crater> craters = craters(c, cx, cz);

        c.cols(cx - R, cz - R, cx + R, cz + R, (x, z) -> {
            int ax = x - cx;
            int az = z - cz;
            double r = radius(c, ax, az);
            // Columns whose warped distance exceeds R are left untouched, which gives the field
            // its wavy outline inside the scanned square.
            if (r > R) {
                return;
            }
            // With R = 44 and INNER = 0.7 the ratio, bounded by 0 and 1, is 0 at r = 30.8 and 1 at
            // r = 44; at r = 37.4 it is 0.5, and the smoothstep on the next line keeps 0.5 but
            // flattens both ends so the field eases into the terrain.
            double blend = class_3532.method_15350((r - R * INNER) / (R * (1 - INNER)), 0, 1);
            blend = blend * blend * (3 - 2 * blend);
            // Over the outer half of the blend the cutoff climbs from 0 at blend 0.5 to 1 at the
            // rim, so more columns are left untouched toward the edge and the border frays.
            if (blend > 0.5 && c.h(x, 0, z, 3) < (blend - 0.5) / 0.5) {
                return;
            }
            // Read before this column is changed, since both the height lerp and the clearing loop
            // depend on the pre-build surface.
            int surfaceY = c.level.method_8624(class_2902.class_2903.field_13195, x, z) - 1;
            double cd = craterDepth(craters, x, z);
            // Lerps from the field height at blend 0 to the old surface at blend 1.
            int top = (int) Math.round(class_3532.method_16436(blend, innerY(c, cx, cy, cz, x, z, craters), surfaceY));
            // Clear the column above the new ground.
            int topTop = Math.max(top, surfaceY) + 4;
            for (int y = top + 1; y <= topTop; y++) {
                c.set(x, y, z, class_2246.field_10124.method_9564());
            }

            // A column is scorched inside a crater dip deeper than 0.2 or where the 7-block noise
            // exceeds 0.62; the flag drives the surface mix, the layer beneath it and which plant
            // may grow.
            boolean scorched = cd < -0.2 || noise(c, x, z, 7, 11) > 0.62;
            // Within warped radius 6.5 paving replaces the ground mix and the scorched flag has no
            // effect on the surface block.
            class_2680 surface = r < 6.5 ? flagstone(c, x, top, z, r) : ground(c, x, top, z, scorched);
            c.set(x, top, z, surface);
            // The layer below the surface draws c.h with salt 4, splitting at 0.5 when scorched
            // and 0.6 otherwise; two layers down is always the same block.
            c.set(x, top - 1, z, (scorched
                    ? (c.h(x, 1, z, 4) < 0.5 ? class_2246.field_27165 : class_2246.field_10253)
                    : (c.h(x, 1, z, 4) < 0.6 ? class_2246.field_10566 : class_2246.field_10255)).method_9564());
            c.set(x, top - 2, z, class_2246.field_10566.method_9564());
            // The downward call only happens where the new ground is more than three blocks above
            // the old surface, starting just under the three layers already set.
            if (top - 3 > surfaceY) {
                c.down(x, top - 3, z, 12, class_2246.field_10566.method_9564());
            }

            // Crater rims get rubble; fire craters burn at their centre.
            for (Crater cr : craters) {
                double d = Math.hypot(x - cr.x, z - cr.z);
                // The rubble ring uses unwarped distance, spans from just outside the radius to
                // radius + 1.2, and appears only where c.h(x, 2, z, 5) < 0.55.
                if (d > cr.radius && d < cr.radius + 1.2 && c.h(x, 2, z, 5) < 0.55) {
                    c.set(x, top, z, class_2246.field_10255.method_9564());
                }
                // Crater centres and columns are integers, so a distance below 0.8 means the
                // centre column itself.
                if (cr.fire && d < 0.8) {
                    c.set(x, top, z, class_2246.field_10515.method_9564());
                    c.set(x, top + 1, z, class_2246.field_10036.method_9564());
                }
            }

            // Scatter rocks and plants outside the paved centre and the blended edge.
            if (r < 6.5 || blend > 0.4) {
                return;
            }
            // One draw covers all cases: below 0.004 two rocks stack, below 0.010 one; otherwise
            // unscorched columns on the three listed surfaces get a plant below 0.035, while
            // scorched columns fall to the last branch for 0.010 up to 0.042.
            double rk = c.h(x, 3, z, 6);
            if (rk < 0.010) {
                c.set(x, top + 1, z, rock(c, x, top + 1, z));
                if (rk < 0.004) {
                    c.set(x, top + 2, z, rock(c, x, top + 2, z));
                }
            } else if (rk < 0.035 && !scorched
                    && (surface.method_27852(class_2246.field_10253) || surface.method_27852(class_2246.field_10566)
                    || surface.method_27852(class_2246.field_28685))) {
                c.set(x, top + 1, z, class_2246.field_10428.method_9564());
            } else if (rk < 0.042 && scorched) {
                c.set(x, top + 1, z, class_2246.field_23872.method_9564());
            }
        });

        // Spots stand on innerY + 1, recomputed from the same craters, not on the column's blended
        // top; list order puts trees first, then banners, then caches.
        for (Spot s : spots(c, cx, cz)) {
            int s_y = innerY(c, cx, cy, cz, s.x, s.z, craters);
            switch (s.kind) {
                case 0 -> tree(c, s.x, s_y + 1, s.z, s.a, s.b);
                case 1 -> banner(c, s.x, s_y + 1, s.z, s.a, s.b);
                case 2 -> cache(c, s.x, s_y + 1, s.z, s.a);
                // Kinds other than 0, 1 and 2 place nothing.
                default -> {
                }
            }
        }

        // Dormant warrior at the centre.
        c.mob(cx, cy + 1, cz, ModEntities.WARRIOR.get(),
                (float) (c.h(cx, 9, cz, 77) * 360), m -> m.setDormant(true));
    }

    /** Distance from the centre, scaled by a wavy outline (two sines) so the field isn't a circle. */
    static double radius(Canvas c, int ax, int az) {
        // The two sine terms move the divisor at most between 0.83 and 1.17, so a column 44 blocks
        // out gets an r from about 37.6 to 53.0 depending on its angle; the phase arguments don't
        // depend on ax or az.
        double t = Math.atan2(az, ax);
        double warp = 1.0
                + 0.10 * Math.sin(3 * t + c.h(0, 0, 0, 1) * 6.0)
                + 0.07 * Math.sin(5 * t + c.h(0, 0, 0, 2) * 6.0);
        return Math.hypot(ax, az) / warp;
    }

    /** Ground height inside the field: flat near the centre, gently noisy further out, lowered in craters. */
    static int innerY(Canvas c, int cx, int cy, int cz, int x, int z, List<Crater> craters) {
        // Example: at dd = 10 the noise ramps to half strength, so noise 0.9 adds 0.4 × 2.2 × 0.5
        // = 0.44; with a crater offset of -1.5 the sum -1.06 rounds to cy - 1. Below 7 the crater
        // offset is dropped as well, so the centre stays at cy.
        double dd = Math.hypot(x - cx, z - cz);
        if (dd < 7) {
            return cy;
        }
        return (int) Math.round(cy + (noise(c, x, z, 9, 21) - 0.5) * 2.2 * Math.min(1, (dd - 7) / 6.0)
                + craterDepth(craters, x, z));
    }

    /** Twelve craters around the centre; the first three burn. */
    static List<Crater> craters(Canvas c, int cx, int cz) {
        // With c.h values from 0 to 1, each crater sits 9 to 26.8 blocks from the centre, with
        // radius 2.5 to 4.7 and depth 1 or 2; indices 0 to 2 burn.
        List<Crater> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            double a = c.h(i, 0, 0, 30) * Math.PI * 2;
            double dd = 9 + c.h(i, 0, 0, 31) * (R * INNER - 13);
            list.add(new Crater(cx + (int) Math.round(Math.cos(a) * dd),
                    cz + (int) Math.round(Math.sin(a) * dd),
                    2.5 + c.h(i, 0, 0, 32) * 2.2,
                    1 + (c.h(i, 0, 0, 33) < 0.5 ? 1 : 0),
                    i < 3));
        }
        return list;
    }

    /** Deepest crater at (x, z) as a negative offset; zero outside every crater. */
    static double craterDepth(List<Crater> craters, int x, int z) {
        // Overlapping craters don't add up: the most negative dip wins. Example: radius 4 and
        // depth 2 at distance 2 give t = 0.5 and -2 × 0.75 = -1.5, rising to 0 at the rim.
        double worst = 0;
        for (Crater cr : craters) {
            double t = Math.hypot(x - cr.x, z - cr.z) / cr.radius;
            if (t < 1) {
                worst = Math.min(worst, -cr.depth * (1 - t * t));
            }
        }
        return worst;
    }

    /** Smoothly interpolated value noise; returns 0..1. Wavelength = cell. */
    static double noise(Canvas c, int x, int z, int cell, int salt) {
        // floorDiv keeps cells continuous across zero: with cell 7, x = -1 lands in cell -1 with
        // fraction 6/7. The smoothstepped fractions then mix the four corner values.
        int gx = Math.floorDiv(x, cell);
        int gz = Math.floorDiv(z, cell);
        double fx = (double) (x - gx * cell) / cell;
        double fz = (double) (z - gz * cell) / cell;
        fx = fx * fx * (3 - 2 * fx);
        fz = fz * fz * (3 - 2 * fz);
        double n00 = c.h(gx, 0, gz, salt), n10 = c.h(gx + 1, 0, gz, salt);
        double n01 = c.h(gx, 0, gz + 1, salt), n11 = c.h(gx + 1, 0, gz + 1, salt);
        return class_3532.method_16436(fz, class_3532.method_16436(fx, n00, n10),
                class_3532.method_16436(fx, n01, n11));
    }

    /**
     * Compares c.h(x, y, z, 12) with cumulative thresholds: scorched columns use six bands, patch
     * columns (noise below 0.36) five, and the rest six.
     */
    static class_2680 ground(Canvas c, int x, int y, int z, boolean scorched) {
        double r = c.h(x, y, z, 12);
        if (scorched) {
            if (r < 0.30) {
                return class_2246.field_23869.method_9564();
            }
            if (r < 0.48) {
                return class_2246.field_22091.method_9564();
            }
            if (r < 0.62) {
                return class_2246.field_27165.method_9564();
            }
            if (r < 0.74) {
                return class_2246.field_29032.method_9564();
            }
            if (r < 0.88) {
                return class_2246.field_10253.method_9564();
            }
            return class_2246.field_10255.method_9564();
        }
        // Patches with a different block mix.
        if (noise(c, x, z, 5, 13) < 0.36) {
            if (r < 0.30) {
                return class_2246.field_10445.method_9564();
            }
            if (r < 0.55) {
                return class_2246.field_10255.method_9564();
            }
            if (r < 0.72) {
                return class_2246.field_10115.method_9564();
            }
            if (r < 0.86) {
                return class_2246.field_10340.method_9564();
            }
            return class_2246.field_27165.method_9564();
        }
        if (r < 0.34) {
            return class_2246.field_37556.method_9564();
        }
        if (r < 0.62) {
            return class_2246.field_10253.method_9564();
        }
        if (r < 0.74) {
            return class_2246.field_10255.method_9564();
        }
        if (r < 0.84) {
            return class_2246.field_10194.method_9564();
        }
        if (r < 0.92) {
            return class_2246.field_28685.method_9564();
        }
        return class_2246.field_37576.method_9564();
    }

    /** Paved centre: a ring at radius 3.5, mixed paving inside, gravel fraying at the edge. */
    static class_2680 flagstone(Canvas c, int x, int y, int z, double r) {
        // Order matters: fraying is checked first, so beyond r = 5 the edge block wins when k < (r
        // - 5) / 1.5, e.g. below about 0.67 at r = 6 and always at 6.5; next the ring for r
        // strictly between 3 and 4, then five bands of k.
        double k = c.h(x, y, z, 14);
        if (r > 5 && k < (r - 5) / 1.5) {
            return class_2246.field_10255.method_9564();
        }
        if (Math.abs(r - 3.5) < 0.5) {
            return k < 0.5 ? class_2246.field_10093.method_9564() : class_2246.field_10416.method_9564();
        }
        if (k < 0.40) {
            return class_2246.field_10416.method_9564();
        }
        if (k < 0.65) {
            return class_2246.field_10056.method_9564();
        }
        if (k < 0.80) {
            return class_2246.field_10445.method_9564();
        }
        if (k < 0.90) {
            return class_2246.field_10065.method_9564();
        }
        return class_2246.field_23869.method_9564();
    }

    static class_2680 rock(Canvas c, int x, int y, int z) {
        // Four blocks, split by c.h with salt 15 at 0.40, 0.65 and 0.85.
        double r = c.h(x, y, z, 15);
        return (r < 0.40 ? class_2246.field_10445
                : r < 0.65 ? class_2246.field_9989
                : r < 0.85 ? class_2246.field_10115
                : class_2246.field_27165).method_9564();
    }

    static List<Spot> spots(Canvas c, int cx, int cz) {
        List<Spot> list = new ArrayList<>();
        int zoneR = R - 16;
        // With c.h from 0 to 1, tree i takes slot i of 12 plus up to 0.6 of a slot, distance 12 to
        // 28, height a 4 to 7 and kind b 0 to 3.
        for (int i = 0; i < 12; i++) {
            double a = ((i + c.h(i, 1, 0, 40) * 0.6) / 12) * Math.PI * 2;
            double d = 12 + c.h(i, 1, 0, 41) * (zoneR - 12);
            list.add(new Spot(cx + (int) Math.round(Math.cos(a) * d),
                    cz + (int) Math.round(Math.sin(a) * d),
                    0, 4 + (int) (c.h(i, 1, 0, 42) * 4), (int) (c.h(i, 1, 0, 43) * 4)));
        }
        // team = i % 2 puts team 0 around the shared heading from c.h(0, 2, 0, 45) and team 1 half
        // a turn away, each jittered up to ±1.1 radians, distance 8 to 27, state 0 to 2.
        for (int i = 0; i < 10; i++) {
            int team = i % 2;
            double a = (team == 0 ? 0 : Math.PI) + (c.h(i, 2, 0, 44) - 0.5) * 2.2
                    + c.h(0, 2, 0, 45) * Math.PI * 2;
            double d = 8 + c.h(i, 2, 0, 46) * (zoneR - 9);
            list.add(new Spot(cx + (int) Math.round(Math.cos(a) * d),
                    cz + (int) Math.round(Math.sin(a) * d),
                    1, team, (int) (c.h(i, 2, 0, 47) * 3)));
        }
        for (int i = 0; i < 2; i++) {
            // The second cache adds half a turn to its own angle; distance 10 to 26, facing index
            // 0 to 3 stored in a.
            double a = c.h(i, 3, 0, 48) * Math.PI * 2 + i * Math.PI;
            double d = 10 + c.h(i, 3, 0, 49) * (zoneR - 12);
            list.add(new Spot(cx + (int) Math.round(Math.cos(a) * d),
                    cz + (int) Math.round(Math.sin(a) * d),
                    2, (int) (c.h(i, 3, 0, 50) * 4), 0));
        }
        return list;
    }

    /**
     * Shared block state with its class_2465.field_11459 property set to the given axis, used for
     * both upright and sideways pieces.
     */
    static class_2680 log(class_2350.class_2351 axis) {
        return class_2246.field_10010.method_9564().method_11657(class_2465.field_11459, axis);
    }

    /** Tree whose trunk may kink halfway, with a few side branches; kind 3 is a broken stump with a fallen trunk. */
    static void tree(Canvas c, int x, int base, int z, int h, int kind) {
        // Kind 3 replaces the given height with 2 or 3, so stumps never reach the kink threshold
        // of 6.
        if (kind == 3) {
            h = 2 + (int) (c.h(x, base, z, 60) * 2);
        }
        int topX = x;
        int topZ = z;
        for (int dy = 0; dy < h; dy++) {
            // The kink happens once, at dy = h / 2, for heights of 6 or more: h = 7 shifts at dy =
            // 3, moving the upper four blocks one step sideways, and topX, topZ then track that
            // upper part.
            if (dy == h / 2 && h >= 6) {
                class_2350 side = class_2350.method_10139((int) (c.h(x, base, z, 61) * 4));
                topX += side.method_10148();
                topZ += side.method_10165();
            }
            // Trunk blocks where c.h < 0.22 use a different block instead of an upright log.
            boolean dead = c.h(topX, base + dy, topZ, 62) < 0.22;
            c.set(topX, base + dy, topZ, dead
                    ? class_2246.field_10244.method_9564()
                    : log(class_2350.class_2351.field_11052));
        }
        // Blocks around the trunk base.
        for (class_2350 s : class_2350.class_2353.field_11062) {
            // Each direction gets its own salt, 63 plus its ordinal, with threshold 0.45.
            if (c.h(x, base, z, 63 + s.ordinal()) < 0.45) {
                c.set(x + s.method_10148(), base, z + s.method_10165(), class_2246.field_10178.method_9564());
            }
        }
        if (kind == 3) {
            // The stump is capped, then four logs at distances 2 to 5 along one side lie with that
            // side's axis, leaving a one-block gap from the trunk.
            c.set(topX, base + h, topZ, class_2246.field_10132.method_9564());
            class_2350 bside = class_2350.method_10139((int) (c.h(x, base, z, 64) * 4));
            for (int dd = 2; dd < 6; dd++) {
                c.set(x + bside.method_10148() * dd, base, z + bside.method_10165() * dd,
                        log(bside.method_10166()));
            }
            return;
        }
        // Two to four branches; with b at most 3, the salts 66+b, 70+b and 74+b stay in separate
        // ranges. Each branch starts up to max(1, h - 3) below base + h - 1 and runs 2 or 3 steps.
        int branches = 2 + (int) (c.h(x, base, z, 65) * 3);
        for (int b = 0; b < branches; b++) {
            class_2350 side = class_2350.method_10139((int) (c.h(x, base, z, 66 + b) * 4));
            int ay = base + h - 1 - (int) (c.h(x, base, z, 70 + b) * Math.max(1, h - 3));
            int len = 2 + (int) (c.h(x, base, z, 74 + b) * 2);
            // Only branches in the upper half of a kinked trunk start from the shifted top; the
            // others start from the base column.
            boolean upper = h >= 6 && ay - base >= h / 2;
            int bx = upper ? topX : x;
            int bz = upper ? topZ : z;
            // Every second step climbs: an upright log is set there and the branch continues one
            // block higher, so length 3 gives a flat log, an upright log under a flat log, then
            // the end block, with one more end block above the tip.
            for (int tt = 1; tt <= len; tt++) {
                bx += side.method_10148();
                bz += side.method_10165();
                if (tt % 2 == 0) {
                    c.set(bx, ay, bz, log(class_2350.class_2351.field_11052));
                    ay++;
                }
                c.set(bx, ay, bz, tt == len
                        ? class_2246.field_10132.method_9564()
                        : log(side.method_10166()));
            }
            c.set(bx, ay + 1, bz, class_2246.field_10132.method_9564());
        }
        // The trunk gets one end block on top, two for kind 1.
        c.set(topX, base + h, topZ, class_2246.field_10132.method_9564());
        if (kind == 1) {
            c.set(topX, base + h + 1, topZ, class_2246.field_10132.method_9564());
        }
    }

    /** Banner on a pole. side picks the colours and patterns; state 2 leaves only a short pole,
     * state 1 adds a top pattern. */
    static void banner(Canvas c, int x, int base, int z, int side, int state) {
        // State 2 gives a pole of 1 or 2 blocks, other states 2 or 3, and the banner sits on the
        // block above the pole.
        int h = state == 2 ? 1 + (int) (c.h(x, base, z, 80) * 2) : 2 + (int) (c.h(x, base, z, 81) * 2);
        for (int i = 0; i < h; i++) {
            c.set(x, base + i, z, class_2246.field_10132.method_9564());
        }
        if (state == 2) {
            return;
        }
        class_2248 field = side == 0 ? class_2246.field_10406 : class_2246.field_10281;
        int top = base + h;
        // rot picks one of 16 values for class_2215.field_9924.
        int rot = (int) (c.h(x, base, z, 82) * 16);
        c.set(x, top, z, field.method_9564()
                .method_11657(class_2215.field_9924, rot));
        // Patterns are added only when the position passes c.in and the block entity there is a
        // class_2573; otherwise the banner stays plain.
        if (!c.in(x, top, z)) {
            return;
        }
        if (!(c.level.method_8321(new class_2338(x, top, z)) instanceof class_2573 be)) {
            return;
        }
        // Layers follow list order: team 0 gets cross then border, team 1 rhombus then
        // stripe_center, both then gradient_up and triangles_bottom, and state 1 adds
        // triangles_top last.
        class_2499 ps = new class_2499();
        if (side == 0) {
            pat(ps, "cr", 4);
            pat(ps, "bo", 1);
        } else {
            pat(ps, "mr", 0);
            pat(ps, "cs", 11);
        }
        pat(ps, "gru", 15);
        pat(ps, "bts", 15);
        if (state == 1) {
            pat(ps, "tts", 15);
        }
        class_2487 tag = new class_2487();
        tag.method_10566("patterns", ps);
        be.method_58690(tag, c.level.method_30349());
    }

    /**
     * Maps each short code to a namespaced pattern id, throws IllegalArgumentException for any
     * other code, and stores the colour index as the string class_1767 gives for it.
     */
    static void pat(class_2499 ps, String name, int color) {
        class_2487 p = new class_2487();
        p.method_10582("pattern", "minecraft:" + switch (name) {
            case "cr" -> "cross";
            case "bo" -> "border";
            case "mr" -> "rhombus";
            case "cs" -> "stripe_center";
            case "gru" -> "gradient_up";
            case "bts" -> "triangles_bottom";
            case "tts" -> "triangles_top";
            default -> throw new IllegalArgumentException(name);
        });
        p.method_10582("color", class_1767.method_7791(color).method_15434());
        ps.add(p);
    }

    /** Supply chest with a few blocks placed beside and behind it. */
    static void cache(Canvas c, int x, int y, int z, int facing) {
        // The facing index picks the chest's front; one block goes to its left, another to the
        // opposite side and a third directly behind.
        class_2350 front = class_2350.method_10139(facing);
        c.chest(x, y, z, front, "chests/battlefield_cache");
        class_2350 left = front.method_10170();
        c.set(x + left.method_10148(), y, z + left.method_10165(), class_2246.field_16328.method_9564());
        c.set(x - left.method_10148(), y, z - left.method_10165(), class_2246.field_10132.method_9564());
        c.set(x - front.method_10148(), y, z - front.method_10165(), class_2246.field_10253.method_9564());
    }

    /**
     * Wraps each float in a tag and appends it in argument order; no arguments give an empty list.
     */
    static class_2499 floats(float... fs) {
        class_2499 k = new class_2499();
        for (float f : fs) {
            k.add(class_2494.method_23244(f));
        }
        return k;
    }
}
