package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3749;

/**
 * The walled colosseum: an arena floor ringed by a parapet, a low dais, stepped
 * brick tiers and an arched outer wall, six hollow towers on the perimeter, two
 * gate tunnels, side vaults with chests, and Greed dormant in the center.
 */
public final class Colosseum {
    /**
     * Distances along Z are multiplied by this, so the footprint is an ellipse shorter on Z. At r
     * = 20 the arena reaches 20 blocks on X but only 16 on Z.
     */
    static final double Z_SCALE = 1.25;
    static final int ARENA_RADIUS = 20;

    private Colosseum() {
    }

    // Weighted pick from the masonry palette by position hash.
    static class_2680 stone(Canvas it, int x, int y, int z) {
        // Shares of the hash range, in order: 0.40, 0.18, 0.17, 0.22 and 0.03. Each palette passes
        // its own last argument to h.
        double r = it.h(x, y, z, 1);
        if (r < 0.40) return class_2246.field_23874.method_9564();
        if (r < 0.58) return class_2246.field_23875.method_9564();
        if (r < 0.75) return class_2246.field_23869.method_9564();
        if (r < 0.97) return class_2246.field_23873.method_9564();
        return class_2246.field_23880.method_9564();
    }

    // Weighted pick from the brick palette by position hash.
    static class_2680 brick(Canvas it, int x, int y, int z) {
        double r = it.h(x, y, z, 2);
        if (r < 0.55) return class_2246.field_10266.method_9564();
        if (r < 0.80) return class_2246.field_9986.method_9564();
        if (r < 0.92) return class_2246.field_23867.method_9564();
        return class_2246.field_23866.method_9564();
    }

    // Horizontal direction pointing from the given offset back toward the arena center.
    static class_2350 toCenter(int dx, int dz) {
        // Compares against the scaled Z offset so the split follows the ellipse rather than the
        // square diagonal. The sign picks which of the two faces on that axis.
        if (Math.abs(dx) > Math.abs(dz * Z_SCALE)) return dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
        return dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    public static void build(Canvas it, DungeonPiece piece) {
        int cx = piece.ox;
        int baseY = piece.oy;
        int cz = piece.oz;
        // Scaled radius of the outer wall's outer face. Grounds run out to outer + 5 and towers
        // sit at 37.
        int outer = 38;

        it.cols(cx - 44, cz - 46, cx + 44, cz + 46, (x, z) -> {
            int dx = x - cx;
            int dz = z - cz;
            double r = Math.hypot(dx, dz * Z_SCALE);
            // Both strips start at r > 19, so gate and sideVault never hold together. Gate needs
            // |dx| <= 2, sideVault needs |dz| <= 2, and both together would put r under about 3.6.
            boolean gate = Math.abs(dx) <= 2 && r > ARENA_RADIUS - 1;     // gate tunnels along Z
            boolean sideVault = Math.abs(dz) <= 2 && r > ARENA_RADIUS - 1 && r < ARENA_RADIUS + 9;

            // Past the grounds only the gate tunnels are drawn, and nothing is cleared.
            if (r > outer + 5) {
                if (gate) tunnel(it, x, baseY, z, dx);
                return;
            }

            // Clear the volume above the floor; the ceiling drops toward the rim.
            int ceilingY = baseY + 34 - (int) Math.max(0, (r - ARENA_RADIUS) * 0.4);
            for (int y = baseY + 1; y <= ceilingY; y++)
                it.set(x, y, z, class_2246.field_10124.method_9564());

            // Grounds ring, r from 39 to 43: about 70% of columns take the first surface block.
            // Below it the fill runs 14 down.
            if (r > outer + 1) {           // grounds outside the wall
                it.set(x, baseY, z, it.h(x, baseY, z, 3) < 0.7
                        ? class_2246.field_10515.method_9564() : class_2246.field_23869.method_9564());
                it.down(x, baseY - 1, z, 14, class_2246.field_10515.method_9564());
                if (gate) tunnel(it, x, baseY, z, dx);
                return;
            }

            // Foundation under the arena, with a marker block every six columns.
            it.down(x, baseY - 1, z, 18,
                    (Math.floorMod(x, 6) == 0 && Math.floorMod(z, 6) == 0)
                            ? class_2246.field_22091.method_9564() : stone(it, x, baseY - 1, z));

            if (r <= ARENA_RADIUS) {           // the arena
                arenaFloor(it, x, baseY, z, dx, dz, r);
            } else if (r <= ARENA_RADIUS + 1.5) {      // parapet
                it.set(x, baseY, z, stone(it, x, baseY, z));
                for (int y = baseY + 1; y <= baseY + 4; y++)
                    it.set(x, y, z, y == baseY + 4 ? class_2246.field_23876.method_9564()
                            : stone(it, x, y, z));
                // A fixture on top of the parapet at regular angles.
                if (Math.floorMod((int) Math.round(Math.atan2(dz, dx) * 40), 9) == 0)
                    it.set(x, baseY + 5, z, class_2246.field_16541);
            } else if (r <= ARENA_RADIUS + 3.5) {      // tier 1 — low dais
                it.set(x, baseY - 1, z, stone(it, x, baseY - 1, z));
                it.set(x, baseY, z, class_2246.field_10164);
            } else if (r <= ARENA_RADIUS + 15.5) {     // tier 2 — stepped brick seating
                // Steps are 2 wide, running from r = 23.5 to 35.5. Step t tops out at baseY + 4 +
                // 2t, so 4 for the first and 14 for the last. The clamp only matters at exactly r
                // = 35.5.
                int t = Math.min(5, (int) ((r - (ARENA_RADIUS + 3.5)) / 2.0));
                int stepY = baseY + 4 + 2 * t;
                for (int y = baseY; y < stepY; y++) it.set(x, y, z, brick(it, x, y, z));
                // In [0, 2) for every step. The front half, below 1, gets the stair.
                double inner = r - (ARENA_RADIUS + 3.5) - t * 2;   // distance into this step
                // the front edge of each step is a stair
                it.set(x, stepY, z, inner < 1.0
                        ? Canvas.stair(class_2246.field_10159, toCenter(dx, dz).method_10153(), false)
                        : class_2246.field_9986.method_9564());
                if (inner < 1.0 && it.h(x, stepY, z, 7) < 0.04)    // occasional block on the edge
                    it.set(x, stepY + 1, z, class_2246.field_10481);
            } else {                                   // tier 3 — outer wall with arches
                int top = baseY + 24;
                double ang = Math.atan2(dz * Z_SCALE, dx);
                // Splits the full turn into 48 segments of 7.5 degrees. segPos is the fraction
                // across the current segment.
                int seg = (int) Math.floor((ang + Math.PI) / (Math.PI * 2) * 48);
                double segPos = ((ang + Math.PI) / (Math.PI * 2) * 48) - seg;
                for (int y = baseY; y <= top; y++) {
                    // Openings fill the middle 40% of a segment. The upper row, at +17 to +20, is
                    // in every segment; the lower row, at +9 to +12, is only in even ones.
                    boolean arch = segPos > 0.30 && segPos < 0.70
                            && ((y >= baseY + 17 && y <= baseY + 20)
                            || (y >= baseY + 9 && y <= baseY + 12 && (seg % 2 == 0)));
                    // Only the outermost ~1.6 blocks of wall are left open. Inner parts of the
                    // arch are filled with a different block.
                    boolean outerFace = r > outer - 0.6;
                    if (arch && outerFace) it.set(x, y, z, class_2246.field_10124.method_9564());
                    else if (arch) it.set(x, y, z, class_2246.field_22122.method_9564());
                    else it.set(x, y, z, (y - baseY) % 8 == 7
                            ? class_2246.field_23866.method_9564() : brick(it, x, y, z));
                }
                // Even segments get a block on top of the wall's outer face.
                if (seg % 2 == 0 && r > outer - 0.6) it.set(x, top + 1, z, class_2246.field_9986);
                // Sparse vertical streaks up the wall.
                if (it.h(x, 0, z, 9) < 0.025)
                    for (int y = baseY + 1; y <= baseY + 6 + (int) (it.h(x, 1, z, 10) * 10); y++)
                        it.set(x, y, z, class_2246.field_23880);
            }

            // Gate tunnels and side vaults cut through everything above.
            if (gate) tunnel(it, x, baseY, z, dx);
            // Runs after the tier code, so the tunnel and vault cuts override whatever the tiers
            // placed in that column.
            if (sideVault) vaultColumn(it, x, baseY, z, dx, dz, r);
        });

        // ---- perimeter towers ----
        double[] angs = {0, 45, 135, 180, 225, 315};
        for (int i = 0; i < angs.length; i++) {
            double angle = Math.toRadians(angs[i]);
            int tx = cx + (int) Math.round(Math.cos(angle) * 37);
            int tz = cz + (int) Math.round(Math.sin(angle) * 37 / Z_SCALE);
            // Lava ledges go on the towers at 0, 135 and 225.
            tower(it, tx, baseY, tz, i % 2 == 0, cx, cz);
        }

        // ---- gate arches over both tunnels ----
        for (int side = -1; side <= 1; side += 2) {
            // 16 blocks out. 16 * 1.25 = 20, so each arch stands right at the arena edge on the
            // scaled radius.
            int gz = cz + side * (int) Math.round(ARENA_RADIUS - 3.6);
            gateArch(it, cx, baseY, gz, side);
        }

        // ---- side vault chambers ----
        for (int side = -1; side <= 1; side += 2) {
            // Chests end up at |dx| = 27, one block inside the vault's end wall at |dx| = 28. They
            // face the same way toCenter returns for that side.
            int vx = cx + side * 26;
            it.chest(vx + side, baseY + 1, cz - 1, side > 0 ? class_2350.field_11039 : class_2350.field_11034,
                    "chests/greed_vault");
            it.chest(vx + side, baseY + 1, cz + 1, side > 0 ? class_2350.field_11039 : class_2350.field_11034,
                    "chests/greed_vault");
            it.set(vx + side, baseY + 1, cz, class_2246.field_10205);
            // Hanging light above the vault.
            it.set(vx, baseY + 3, cz, class_2246.field_16541.method_9564()
                    .method_11657(class_3749.field_16545, true));
        }

        // ---- remove loose blocks that are left with almost no support ----
        sweepCrumbs(it, cx, baseY, cz, outer);

        // ---- Greed, dormant at the center ----
        it.mob(cx, baseY + 1, cz, ModEntities.GREED.get(), 0F,
                g -> g.setDormant(true));
    }

    // Blocks that get swept away when they end up with too little support.
    static boolean loose(class_2680 b) {
        return b.method_27852(class_2246.field_10515) || b.method_27852(class_2246.field_10213)
                || b.method_27852(class_2246.field_23077) || b.method_27852(class_2246.field_10171)
                || b.method_27852(class_2246.field_10092) || b.method_27852(class_2246.field_22120)
                || b.method_27852(class_2246.field_22113) || b.method_27852(class_2246.field_10541)
                || b.method_27852(class_2246.field_22115) || b.method_27852(class_2246.field_10114)
                || b.method_27852(class_2246.field_22090) || b.method_27852(class_2246.field_10255);
    }

    // Clears loose blocks with at most one solid, non-fluid neighbor; two passes so removals cascade.
    static void sweepCrumbs(Canvas it, int cx, int baseY, int cz, int outer) {
        // The second pass catches blocks that lost support in the first. Deeper chains can be left
        // standing.
        for (int pass = 0; pass < 2; pass++) {
            it.cols(cx - 44, cz - 46, cx + 44, cz + 46, (x, z) -> {
                double r = Math.hypot(x - cx, (z - cz) * Z_SCALE);
                // Covers y from baseY - 2 to baseY + 40 within scaled radius 47.
                if (r > outer + 9) return;        // only in and around the colosseum
                for (int y = baseY - 2; y <= baseY + 40; y++) {
                    class_2680 state = it.get(x, y, z);
                    if (!loose(state)) continue;
                    int n = 0;
                    // Counts all six faces, including up and down.
                    for (class_2350 dir : class_2350.values()) {
                        class_2680 other = it.get(x + dir.method_10148(), y + dir.method_10164(), z + dir.method_10165());
                        if (!other.method_26215() && other.method_26227().method_15769()) n++;
                    }
                    if (n <= 1) it.set(x, y, z, class_2246.field_10124.method_9564());
                }
            });
        }
    }

    // Arena floor: a dotted ring, two plain rings, a center star, scattered patches and small stubs.
    static void arenaFloor(Canvas it, int x, int baseY, int z, int dx, int dz, double r) {
        it.set(x, baseY - 1, z, class_2246.field_23869);
        class_2680 surface = stone(it, x, baseY, z);
        double noise = it.h(x, baseY, z, 21);
        // Checks run in order, so a column on the dotted ring never becomes a plain ring, star or
        // patch. Dotted ring sits at r = 17, plain rings at 8 and 14.
        if (Math.abs(r - (ARENA_RADIUS - 3.0)) < 0.6 && Math.floorMod((int) Math.round(Math.atan2(dz, dx) * 30), 6) == 0) {
            surface = class_2246.field_22122.method_9564();              // dotted ring
        } else if (Math.abs(r - 8.0) < 0.55 || Math.abs(r - 14.0) < 0.55) {
            surface = class_2246.field_23874.method_9564();              // plain rings
        } else if (r < 4.0 && (Math.abs(dx) == Math.abs(dz) || dx == 0 || dz == 0)) {
            surface = class_2246.field_10205.method_9564();              // center star
        } else if (noise < 0.02) surface = class_2246.field_10205.method_9564();
        else if (noise < 0.035) surface = class_2246.field_33510.method_9564();
        else if (noise < 0.08) surface = class_2246.field_23880.method_9564();
        it.set(x, baseY, z, surface);

        // Rare short stubs in the fighting area, and single scattered blocks.
        double noise2 = it.h(x, baseY + 1, z, 22);
        // Stubs are 1 to 3 blocks tall, and only between r = 6 and 18, clear of the center star
        // and the arena edge.
        if (r > 6 && r < ARENA_RADIUS - 2 && noise2 < 0.006) {
            int pillarHeight = 1 + (int) (it.h(x, baseY + 2, z, 23) * 3);
            for (int y = 1; y <= pillarHeight; y++)
                it.set(x, baseY + y, z, y == pillarHeight
                        ? class_2246.field_33510.method_9564() : class_2246.field_10205.method_9564());
        } else if (r > 4 && noise2 > 0.995) it.set(x, baseY + 1, z, class_2246.field_10205);
    }

    // Gate tunnel through the tiers, with hanging lights along its side walls.
    static void tunnel(Canvas it, int x, int baseY, int z, int dx) {
        // |dx| == 2 marks the tunnel's side edges.
        it.set(x, baseY, z, Math.abs(dx) == 2 ? class_2246.field_23873.method_9564() : class_2246.field_23874.method_9564());
        it.down(x, baseY - 1, z, 18, class_2246.field_23869.method_9564());
        for (int y = baseY + 1; y <= baseY + 6; y++) it.set(x, y, z, class_2246.field_10124.method_9564());
        it.set(x, baseY + 7, z, Math.abs(dx) == 2 ? class_2246.field_23876.method_9564() : class_2246.field_23874.method_9564());
        // floorMod keeps the every-sixth-block spacing steady for negative z.
        if (Math.abs(dx) == 2 && Math.floorMod(z, 6) == 0) {
            // mount block with a hanging light below it
            it.set(x, baseY + 6, z, class_2246.field_23985);
            it.set(x, baseY + 5, z, class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true));
        }
    }

    // Arch across a gate tunnel: two side pillars and a stepped lintel.
    static void gateArch(Canvas it, int cx, int baseY, int gz, int side) {
        // |o| >= 3 lands just outside the tunnel's 5-wide strip, so the pillars frame it. The
        // middle 5 columns stay open up to baseY + 6.
        for (int o = -4; o <= 4; o++) {
            int x = cx + o;
            if (Math.abs(o) >= 3) {
                for (int y = baseY + 1; y <= baseY + 9; y++)          // pillars both sides
                    it.set(x, y, gz, y >= baseY + 8 ? class_2246.field_10205.method_9564()
                            : class_2246.field_23874.method_9564());
            } else {
                it.set(x, baseY + 7, gz, Math.abs(o) == 2
                        ? Canvas.stair(class_2246.field_23878, o < 0 ? class_2350.field_11039 : class_2350.field_11034, true)
                        : class_2246.field_10124.method_9564());
                it.set(x, baseY + 8, gz, o == 0 ? class_2246.field_23880.method_9564() : class_2246.field_23874.method_9564());
                it.set(x, baseY + 9, gz, class_2246.field_10205);
            }
        }
    }

    // Side vault chamber: walled corridor from the arena edge outward.
    static void vaultColumn(Canvas it, int x, int baseY, int z, int dx, int dz, double r) {
        // sideVault already limits r below 29. This check bounds the straight-line |dx| to 20
        // through 28.
        int rel = Math.abs(dx) - ARENA_RADIUS;        // 0..8 depth past the arena edge
        if (rel < 0 || rel > 8) return;
        // The long walls sit at |dz| = 2 and the end wall at rel = 8. The y = baseY + 4 layer is
        // the roof.
        boolean wall = (Math.abs(dz) == 2) || (rel == 8);
        it.set(x, baseY, z, class_2246.field_23874.method_9564());
        for (int y = baseY + 1; y <= baseY + 4; y++) {
            class_2680 b = wall || y == baseY + 4 ? (rel <= 3 ? stone(it, x, y, z) : brick(it, x, y, z))
                    : class_2246.field_10124.method_9564();
            it.set(x, y, z, b);
        }
    }

    // One of the six hollow round perimeter towers.
    static void tower(Canvas it, int tx, int baseY, int tz, boolean lavaFall, int cx, int cz) {
        int top = baseY + 31;
        it.cols(tx - 4, tz - 4, tx + 4, tz + 4, (x, z) -> {
            double dist = Math.hypot(x - tx, z - tz);
            // Footprint radius 4.2. Anything beyond 3.3 is wall ring, and the inside is hollow
            // apart from the floor and the deck at top - 1.
            if (dist > 4.2) return;
            it.down(x, baseY - 1, z, 18, class_2246.field_23869.method_9564());
            for (int y = baseY; y <= top; y++) {
                class_2680 b;
                if (dist > 3.3)                      // wall ring with banded courses
                    b = (y - baseY) % 6 == 5 ? class_2246.field_23866.method_9564() : brick(it, x, y, z);
                else if (y == top - 1 || y == baseY) b = class_2246.field_23874.method_9564();   // floor and upper deck
                else b = class_2246.field_10124.method_9564();     // hollow interior
                it.set(x, y, z, b);
            }
            // Plain % works here because odd x + z gives a nonzero remainder of either sign, so
            // only even sums pass.
            if (dist > 3.3 && (x + z) % 2 == 0) {           // crenellations
                it.set(x, top + 1, z, class_2246.field_9986);
                it.set(x, top + 2, z, Canvas.slab(class_2246.field_10478, false));
            }
            if (dist > 3.3 && it.h(x, 0, z, 31) < 0.15)     // gaps in the wall
                for (int y = baseY + 12; y <= baseY + 14; y++)
                    it.set(x, y, z, class_2246.field_10124.method_9564());
        });
        it.set(tx, top, tz, class_2246.field_22122);
        // Hanging light under the crown.
        it.set(tx, top - 2, tz, class_2246.field_16541.method_9564()
                .method_11657(class_3749.field_16545, true));
        if (lavaFall) {
            // Signs are per axis, so the tower at 0 degrees gets its ledge 5 straight out.
            // Diagonal towers get it 5 out on both X and Z.
            int ox = Integer.signum(tx - cx), oz = Integer.signum(tz - cz);
            int lx = tx + ox * 5, lz = tz + oz * 5;
            it.set(lx, top - 4, lz, class_2246.field_23874);            // ledge
            it.set(lx, top - 3, lz, class_2246.field_10164);            // source on the ledge
        }
    }
}
