package com.nortevex.bossmadness.world;

import static com.nortevex.bossmadness.world.CatacombsStructure.CELL;
import static com.nortevex.bossmadness.world.CatacombsStructure.D_E;
import static com.nortevex.bossmadness.world.CatacombsStructure.D_N;
import static com.nortevex.bossmadness.world.CatacombsStructure.D_S;
import static com.nortevex.bossmadness.world.CatacombsStructure.D_W;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_ANTE;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_ARMORY;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_CHAPEL;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_COLLAPSED;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_CRYPT;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_ENTRANCE;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_FLOODED;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_LIBRARY;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_OSSUARY;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_OVERGROWN;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_PILLARS;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_PRISON;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_SARCOPHAGUS;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_SPAWNER;
import static com.nortevex.bossmadness.world.CatacombsStructure.T_TREASURE;

import com.nortevex.bossmadness.entity.LockedKnightEntity;
import com.nortevex.bossmadness.registry.ModEntities;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2465;
import net.minecraft.class_2484;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_3481;
import net.minecraft.class_3713;
import net.minecraft.class_3922;
import net.minecraft.class_5172;
import net.minecraft.class_5804;
import net.minecraft.class_5805;

/**
 * Procedural Catacombs dungeon vocabulary. Every piece is a room or
 * corridor dressed from per-position noise ({@link Canvas#h})
 * so its tiles break up instead of printing a single pattern.
 *
 * <p>Cells are 13 blocks square with doorways at the centre of each side.
 */
public final class Catacombs {
    private Catacombs() {}

    // ================================================================ materials

    static class_2680 wall(Canvas c, int x, int y, int z) {
        // Thresholds are cumulative, giving bands 0.52, 0.16, 0.16 and 0.09 wide with the rest for
        // the last block; moving one threshold resizes both neighbouring bands.
        double r = c.h(x, y, z, 1);
        if (r < 0.52) return class_2246.field_10056.method_9564();
        if (r < 0.68) return class_2246.field_10416.method_9564();
        if (r < 0.84) return class_2246.field_10065.method_9564();
        if (r < 0.93) return class_2246.field_10115.method_9564();
        return class_2246.field_27165.method_9564();
    }

    static class_2680 floor(Canvas c, int x, int y, int z) {
        double r = c.h(x, y, z, 2);
        if (r < 0.38) return class_2246.field_10093.method_9564();
        if (r < 0.58) return class_2246.field_10056.method_9564();
        if (r < 0.70) return class_2246.field_10445.method_9564();
        if (r < 0.82) return class_2246.field_9989.method_9564();
        if (r < 0.90) return class_2246.field_10255.method_9564();
        return class_2246.field_10416.method_9564();
    }

    static class_2680 ceil(Canvas c, int x, int y, int z) {
        double r = c.h(x, y, z, 3);
        if (r < 0.60) return class_2246.field_10056.method_9564();
        if (r < 0.80) return class_2246.field_10416.method_9564();
        return class_2246.field_10065.method_9564();
    }

    static class_2680 deep(Canvas c, int x, int y, int z) {
        double r = c.h(x, y, z, 4);
        if (r < 0.60) return class_2246.field_28900.method_9564();
        if (r < 0.78) return class_2246.field_29222.method_9564();
        if (r < 0.92) return class_2246.field_28896.method_9564();
        return class_2246.field_29223.method_9564();
    }

    static class_2680 skull(Canvas c, int x, int y, int z) {
        return class_2246.field_10481.method_9564()
                .method_11657(class_2484.field_11505, (int) (c.h(x, y, z, 7) * 16));
    }

    // ================================================================ cell template

    /**
     * One 13x13 cell. Params: 0 type id, 1 doors mask (N1 E2 S4 W8), 2 guards.
     * Types: 0 crypt, 1 ossuary, 2 library, 3 flooded, 4 collapsed, 5 treasure,
     * 6 sarcophagus, 7 spawner, 8 pillars, 9 ritual, 10 antechamber, 11 chapel,
     * 12 prison, 13 armory, 14 overgrown.
     */
    public static void cell(Canvas c, DungeonPiece p) {
        // Bounds are inclusive: x1 = x0 + 12 spans 13 blocks and mx = x0 + 6 is the middle column,
        // where the doorways centre.
        final int x0 = p.ox, y = p.oy, z0 = p.oz, x1 = x0 + CELL - 1, z1 = z0 + CELL - 1;
        int type = p.p(0), doors = p.p(1), guards = p.p(2);
        int mx = x0 + 6, mz = z0 + 6;
        // Every random choice in the cell comes from this one generator, in call order: the
        // dressing methods draw first and the guards last, so adding or moving a draw shifts every
        // later result for the same seed.
        Random r = new Random(p.seed);

        // Carve the room and dress the surfaces with broken patterns.
        c.fill(x0, y - 1, z0, x1, y + 8, z1, (x, cy, z) -> {
            boolean edge = x == x0 || x == x1 || z == z0 || z == z1;
            if (cy == y - 1 || cy == y + 8) return class_2246.field_10340.method_9564();
            if (cy == y) return floor(c, x, cy, z);
            if (cy == y + 7) return ceil(c, x, cy, z);
            return edge ? wall(c, x, cy, z) : class_2246.field_10124.method_9564();
        });
        // ceiling crown moulding (an interior belt of stairs at the wall line)
        for (int i = x0 + 1; i <= x1 - 1; i++) {
            c.set(i, y + 6, z0 + 1, Canvas.stair(class_2246.field_10392, class_2350.field_11043, true));
            c.set(i, y + 6, z1 - 1, Canvas.stair(class_2246.field_10392, class_2350.field_11035, true));
        }
        // The corner pillars placed after this loop overwrite the moulding at their columns with
        // their cap at y + 6.
        for (int i = z0 + 2; i <= z1 - 2; i++) {
            c.set(x0 + 1, y + 6, i, Canvas.stair(class_2246.field_10392, class_2350.field_11039, true));
            c.set(x1 - 1, y + 6, i, Canvas.stair(class_2246.field_10392, class_2350.field_11034, true));
        }
        // corner pillars with a cap
        for (int[] k : new int[][]{{x0 + 1, z0 + 1}, {x1 - 1, z0 + 1}, {x0 + 1, z1 - 1}, {x1 - 1, z1 - 1}})
            c.fill(k[0], y + 1, k[1], k[0], y + 6, k[1],
                    (x, cy, z) -> cy == y + 6 ? class_2246.field_10552.method_9564()
                            : class_2246.field_10093.method_9564());

        // doorways; the antechamber gets a wider, taller north gate
        boolean ante = type == T_ANTE;
        // Doors are cut after the carve and before the dressing, so any dressing that must not
        // block a doorway checks nearDoor itself. The antechamber's north gate is 5 wide and
        // clears y + 1 to y + 4; the others are 3 wide and clear y + 1 to y + 3.
        if ((doors & D_N) != 0) door(c, mx, y, z0, true, ante ? 2 : 1, ante ? 5 : 4);
        if ((doors & D_S) != 0) door(c, mx, y, z1, true, 1, 4);
        if ((doors & D_W) != 0) door(c, x0, y, mz, false, 1, 4);
        if ((doors & D_E) != 0) door(c, x1, y, mz, false, 1, 4);

        // ---- type dressing
        switch (type) {
            case T_CRYPT -> crypt(c, x0, y, z0, doors);
            case T_OSSUARY -> ossuary(c, x0, y, z0);
            case T_LIBRARY -> library(c, x0, y, z0, doors, r);
            case T_FLOODED -> flooded(c, x0, y, z0);
            case T_COLLAPSED -> collapsed(c, x0, y, z0, r);
            case T_TREASURE -> treasure(c, x0, y, z0, doors);
            case T_SARCOPHAGUS -> sarcophagus(c, x0, y, z0, r);
            case T_SPAWNER -> spawnerRoom(c, x0, y, z0);
            case T_PILLARS -> pillars(c, x0, y, z0);
            case T_ENTRANCE -> {
                // ritual room: candles at the four inner corners
                for (int[] k : new int[][]{{x0 + 2, z0 + 2}, {x1 - 2, z0 + 2}, {x0 + 2, z1 - 2}, {x1 - 2, z1 - 2}})
                    c.set(k[0], y + 1, k[1], Canvas.candles(class_2246.field_27099, 3, true));
            }
            case T_ANTE -> antechamber(c, x0, y, z0);
            case T_CHAPEL -> chapel(c, x0, y, z0, doors);
            case T_PRISON -> prison(c, x0, y, z0, doors);
            case T_ARMORY -> armory(c, x0, y, z0, doors);
            case T_OVERGROWN -> overgrown(c, x0, y, z0);
            default -> { }
        }

        // central lantern for rooms that don't hang their own
        if (type != T_OSSUARY && type != T_PILLARS && type != T_ANTE && type != T_ENTRANCE
                && type != T_SPAWNER && type != T_CHAPEL && type != T_OVERGROWN) {
            c.hangLantern(mx, y + 7, mz, 1,
                    c.h(mx, y, mz, 9) < 0.3 ? class_2246.field_22110 : class_2246.field_16541);
        }

        // sparse cobwebs under the ceiling along the walls
        for (int x = x0 + 2; x <= x1 - 2; x++)
            for (int z = z0 + 2; z <= z1 - 2; z++) {
                boolean nearWall = x == x0 + 2 || x == x1 - 2 || z == z0 + 2 || z == z1 - 2;
                if (!nearWall) continue;
                // Runs after the dressing and tests for air, so a web never replaces anything the
                // room placed; only the ring two blocks in from the walls is tried.
                if (c.h(x, y, z, 11) < 0.12 && c.air(x, y + 6, z))
                    c.set(x, y + 6, z, class_2246.field_10343);
            }

        // guardians at random spots
        for (int i = 0; i < guards; i++) {
            // nextInt(7) gives 0 to 6, so guards land within x0 + 3 to x0 + 9 on both axes, the
            // central 7x7 of the floor.
            int gx = x0 + 3 + r.nextInt(7), gz = z0 + 3 + r.nextInt(7);
            c.mob(gx, y + 1, gz, ModEntities.GUARDIAN_SOUL.get(), r.nextFloat() * 360, null);
        }
    }

    /**
     * Opens a doorway in a wall: clears a gap {@code 2 * half + 1} wide and
     * {@code height - 1} tall, arches its top with stairs and a keystone and
     * paves the sill. {@code alongX} means the opening runs along x, in a
     * z=const wall.
     */
    static void door(Canvas c, int cx, int y, int cz, boolean alongX, int half, int height) {
        // For half = 1 and height = 4 the gap is 3 wide and 3 tall; the top row at y + 4 then
        // opens only its middle, with stairs on the two outer cells and the keystone at y + 5.
        for (int o = -half; o <= half; o++)
            for (int cy = y + 1; cy <= y + height - 1; cy++) {
                if (alongX) c.set(cx + o, cy, cz, class_2246.field_10124.method_9564());
                else c.set(cx, cy, cz + o, class_2246.field_10124.method_9564());
            }
        // arch: the top row is open in the middle, with stairs on the shoulders
        int top = y + height;
        // With half = 1 this loop runs once, at o = 0; with half = 2 it opens three cells.
        for (int o = -half + 1; o <= half - 1; o++) {
            if (alongX) c.set(cx + o, top, cz, class_2246.field_10124.method_9564());
            else c.set(cx, top, cz + o, class_2246.field_10124.method_9564());
        }
        if (alongX) {
            c.set(cx - half, top, cz, Canvas.stair(class_2246.field_10392, class_2350.field_11039, true));
            c.set(cx + half, top, cz, Canvas.stair(class_2246.field_10392, class_2350.field_11034, true));
            c.set(cx, top + 1, cz, class_2246.field_10552); // keystone
        } else {
            c.set(cx, top, cz - half, Canvas.stair(class_2246.field_10392, class_2350.field_11043, true));
            c.set(cx, top, cz + half, Canvas.stair(class_2246.field_10392, class_2350.field_11035, true));
            c.set(cx, top + 1, cz, class_2246.field_10552);
        }
        // sill
        for (int o = -half; o <= half; o++) {
            // The sill replaces the floor under the whole gap, the wall column included.
            if (alongX) c.set(cx + o, y, cz, class_2246.field_10093);
            else c.set(cx, y, cz + o, class_2246.field_10093);
        }
    }

    /** True when the door {@code bit} is open and {@code along} lies within 2 of the doorway centre {@code mid}. */
    static boolean nearDoor(int doors, int bit, int along, int mid) {
        // The band of 5 around the centre covers a 3-wide doorway plus one block each side, and
        // exactly matches the 5-wide antechamber gate.
        return (doors & bit) != 0 && Math.abs(along - mid) <= 2;
    }

    // ----------------------------------------------------------------- rooms

    static void crypt(Canvas c, int x0, int y, int z0, int doors) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // burial niches every other block along each wall, but a niche never
        // crowds out a doorway
        for (int i = x0 + 3; i <= x1 - 3; i += 2) {
            // Niches sit at offsets 3, 5, 7 and 9; a door on that side drops the two at 5 and 7,
            // leaving the ends.
            if (!nearDoor(doors, D_N, i, mx)) niche(c, i, y, z0);
            if (!nearDoor(doors, D_S, i, mx)) niche(c, i, y, z1);
        }
        for (int i = z0 + 3; i <= z1 - 3; i += 2) {
            if (!nearDoor(doors, D_W, i, mz)) niche(c, x0, y, i);
            if (!nearDoor(doors, D_E, i, mz)) niche(c, x1, y, i);
        }
        c.cols(x0 + 2, z0 + 2, x1 - 2, z1 - 2, (x, z) -> {
            double h = c.h(x, y, z, 21);
            // In this branch h lies in [0.04, 0.07), so h * 60 truncates to 2, 3 or 4; % 3 then +
            // 1 gives 3, 1 or 2 candles, because the cast binds before the %.
            if (h < 0.04) c.set(x, y + 1, z, skull(c, x, y, z));
            else if (h < 0.07) c.set(x, y + 1, z, Canvas.candles(class_2246.field_27099, 1 + (int) (h * 60) % 3, true));
            else if (h < 0.09)
                c.set(x, y + 1, z, class_2246.field_10166.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11048));
        });
    }

    /**
     * The niche is cut into the wall block at (x, z) itself: air at y + 2 and y + 3, one relic at
     * y + 2 or a web at y + 3, and a cap at y + 4.
     */
    static void niche(Canvas c, int x, int y, int z) {
        // hollow a two-high niche into the wall and put a relic in it
        c.set(x, y + 2, z, class_2246.field_10124.method_9564());
        c.set(x, y + 3, z, class_2246.field_10124.method_9564());
        double h = c.h(x, y, z, 31);
        if (h < 0.35) c.set(x, y + 2, z, skull(c, x, y, z));
        else if (h < 0.55) c.set(x, y + 2, z, Canvas.candles(class_2246.field_27099, 2, true));
        else if (h < 0.75)
            c.set(x, y + 2, z, class_2246.field_10166.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11052));
        else c.set(x, y + 3, z, class_2246.field_10343);
        c.set(x, y + 4, z, class_2246.field_10552);
    }

    static void ossuary(Canvas c, int x0, int y, int z0) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // bone blocks studded through the walls
        c.fill(x0, y + 1, z0, x1, y + 5, z1, (x, cy, z) -> {
            boolean edge = x == x0 || x == x1 || z == z0 || z == z1;
            if (!edge) return null;
            class_2680 cur = c.get(x, cy, z);
            // Skipping air keeps doorways open, since the doors were cut before the dressing.
            if (cur.method_26215()) return null;
            // A negative sum gives a negative remainder, yet the == 0 test still matches every
            // multiple of 3, so the diagonal stripes continue across negative coordinates.
            return (x + z + cy) % 3 == 0 ? class_2246.field_10166.method_9564() : null;
        });
        // the altar stack at centre
        c.fill(mx - 1, y + 1, mz - 1, mx + 1, y + 6, mz + 1, (x, cy, z) -> {
            if (x == mx && z == mz) return class_2246.field_10166.method_9564();
            return cy == y + 1 || cy == y + 6 ? class_2246.field_10346.method_9564() : null;
        });
        // a skull on each side of the stack, facing its direction
        for (class_2350 d : class_2350.class_2353.field_11062) {
            int sx = mx + d.method_10148() * 2, sz = mz + d.method_10165() * 2;
            c.set(sx, y + 1, sz, class_2246.field_10481.method_9564()
                    .method_11657(class_2484.field_11505, ((int) d.method_10144() / 22) & 0xF));
        }
        // scattered skulls and bones on the floor
        c.cols(x0 + 2, z0 + 2, x1 - 2, z1 - 2, (x, z) -> {
            // The 5x5 around the centre stays clear for the altar stack and the four skulls two
            // blocks out.
            if (Math.abs(x - mx) <= 2 && Math.abs(z - mz) <= 2) return;
            double h = c.h(x, y, z, 41);
            if (h < 0.08) c.set(x, y + 1, z, skull(c, x, y, z));
            else if (h < 0.14) c.set(x, y + 1, z, class_2246.field_10166);
        });
        c.hangLantern(x0 + 3, y + 7, z0 + 3, 1, class_2246.field_22110);
        c.hangLantern(x1 - 3, y + 7, z1 - 3, 1, class_2246.field_22110);
    }

    static void library(Canvas c, int x0, int y, int z0, int doors, Random r) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // shelf ring along all four walls, three shelves tall with candles on top, gaps varied
        c.fill(x0 + 1, y + 1, z0 + 1, x1 - 1, y + 4, z1 - 1, (x, cy, z) -> {
            boolean ring = x == x0 + 1 || x == x1 - 1 || z == z0 + 1 || z == z1 - 1;
            if (!ring) return null;
            // Ring corners are skipped, where the cell's corner pillars stand.
            if ((x == x0 + 1 || x == x1 - 1) && (z == z0 + 1 || z == z1 - 1)) return null;
            if ((z == z0 + 1 && nearDoor(doors, D_N, x, mx)) || (z == z1 - 1 && nearDoor(doors, D_S, x, mx))
                    || (x == x0 + 1 && nearDoor(doors, D_W, z, mz)) || (x == x1 - 1 && nearDoor(doors, D_E, z, mz))) return null;
            // A candle goes here only when the same c.h(x, y + 3, z, 53) call that picks the block
            // below also picked the shelf block, so candles never stand on the alternative block.
            if (cy == y + 4)
                return c.h(x, cy, z, 51) < 0.3 && c.h(x, y + 3, z, 53) < 0.85
                        ? Canvas.candles(class_2246.field_27099, 1 + (int) (c.h(x, cy, z, 52) * 3), true) : null;
            return c.h(x, cy, z, 53) < 0.85 ? class_2246.field_10504.method_9564()
                    : class_2246.field_10343.method_9564();
        });
        // lectern at the centre, two side tables
        c.set(mx, y + 1, mz, Canvas.facing(class_2246.field_16330, class_2350.method_10139(r.nextInt(4))));
        c.set(mx - 2, y + 1, mz + 1, class_2246.field_9975);
        c.set(mx - 2, y + 2, mz + 1, Canvas.candles(class_2246.field_27100, 2, true));
        c.set(mx + 2, y + 1, mz - 1, class_2246.field_9975);
        c.set(mx + 2, y + 2, mz - 1, class_2246.field_10481);
    }

    static void flooded(Canvas c, int x0, int y, int z0) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1;
        // water basin sunk one block into the floor, with a rim walk
        c.fill(x0 + 3, y - 1, z0 + 3, x1 - 3, y, z1 - 3, (x, cy, z) -> {
            boolean rim = x == x0 + 3 || x == x1 - 3 || z == z0 + 3 || z == z1 - 3;
            if (cy == y - 1) return class_2246.field_10065.method_9564();
            return rim ? class_2246.field_10065.method_9564() : class_2246.field_10382.method_9564();
        });
        // growth on the dry floor and drips from the ceiling
        c.cols(x0 + 1, z0 + 1, x1 - 1, z1 - 1, (x, z) -> {
            // Reading the floor block keeps growth off the water, so this must run after the basin
            // is placed.
            if (c.air(x, y + 1, z) && !c.get(x, y, z).method_27852(class_2246.field_10382)
                    && c.h(x, y, z, 61) < 0.35)
                c.set(x, y + 1, z, class_2246.field_28680);
            if (c.air(x, y + 6, z) && c.h(x, y, z, 62) < 0.15)
                c.set(x, y + 6, z, class_2246.field_28411.method_9564()
                        .method_11657(class_2741.field_12519, true));
        });
    }

    static void collapsed(Canvas c, int x0, int y, int z0, Random r) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1;
        // a rubble mound heaped under a broken patch of ceiling
        int hx = x0 + 3 + r.nextInt(7), hz = z0 + 3 + r.nextInt(7);
        int peak = 3 + r.nextInt(3);
        c.cols(x0 + 1, z0 + 1, x1 - 1, z1 - 1, (x, z) -> {
            double d = Math.hypot(x - hx, z - hz) + c.h(x, 0, z, 71) * 1.5;
            // Example: peak 5 at d = 3 gives round(2.3) = 2 blocks; negative heights place
            // nothing.
            int hgt = (int) Math.round(peak - d * 0.9);
            // i <= 5 caps the rubble at y + 5, below the ceiling at y + 7.
            for (int i = 1; i <= hgt && i <= 5; i++) {
                double m = c.h(x, y + i, z, 72);
                class_2680 s = m < 0.35 ? class_2246.field_10445.method_9564()
                        : m < 0.6 ? class_2246.field_10255.method_9564()
                        : m < 0.85 ? class_2246.field_10416.method_9564() : class_2246.field_9989.method_9564();
                c.set(x, y + i, z, s);
            }
            // Only columns whose height rounds to exactly 0 get a slab, tracing a fringe around
            // the mound.
            if (hgt == 0 && c.h(x, y, z, 73) < 0.2) c.set(x, y + 1, z, Canvas.slab(class_2246.field_10351, false));
        });
        // break the ceiling above the mound
        c.cols(hx - 1, hz - 1, hx + 1, hz + 1, (x, z) -> {
            if (c.h(x, 1, z, 74) < 0.7) {
                // The opening at y + 7 is backed by a block at y + 8, replacing the shell layer
                // there.
                c.set(x, y + 7, z, class_2246.field_10124.method_9564());
                c.set(x, y + 8, z, class_2246.field_10255);
            }
        });
    }

    static void treasure(Canvas c, int x0, int y, int z0, int doors) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // chest against a wall without a door, candles either side
        int cxp, czp;
        class_2350 face;
        // Walls are tried north, south, west, east, as in backWall; with all four doors the chest
        // still goes on the east side.
        if ((doors & D_N) == 0)      { cxp = mx; czp = z0 + 1; face = class_2350.field_11035; }
        else if ((doors & D_S) == 0) { cxp = mx; czp = z1 - 1; face = class_2350.field_11043; }
        else if ((doors & D_W) == 0) { cxp = x0 + 1; czp = mz; face = class_2350.field_11034; }
        else                         { cxp = x1 - 1; czp = mz; face = class_2350.field_11039; }
        // Exactly one of lx and lz is 1; the strip, candles and barrel run along that axis,
        // parallel to the chosen wall.
        int lx = (face.method_10166() == class_2350.class_2351.field_11051) ? 1 : 0, lz = 1 - lx;
        // clear a strip along the wall
        c.fill(cxp - lx * 2, y + 1, czp - lz * 2, cxp + lx * 2, y + 1, czp + lz * 2, class_2246.field_10124.method_9564());
        c.chest(cxp, y + 1, czp, face, "chests/catacombs");
        c.set(cxp - lx, y + 1, czp - lz, Canvas.candles(class_2246.field_27099, 3, true));
        c.set(cxp + lx, y + 1, czp + lz, Canvas.candles(class_2246.field_27099, 3, true));
        // supply barrel at one end
        c.barrel(cxp - lx * 2, y + 1, czp - lz * 2, class_2350.field_11036, "chests/catacombs_supplies");
        // trail toward the door
        for (int i = 1; i <= 4; i++) {
            // The trail runs 4 blocks out from the chest in the face direction.
            int rx = cxp + face.method_10148() * i, rz = czp + face.method_10165() * i;
            c.set(rx, y + 1, rz, class_2246.field_10536);
        }
        c.set(cxp, y + 3, czp, skull(c, cxp, y, czp));
        // Set after the skull at y + 3, leaving a one-block gap above the chest.
        c.set(cxp, y + 2, czp, class_2246.field_10124.method_9564());
    }

    static void sarcophagus(Canvas c, int x0, int y, int z0, Random r) {
        int mx = x0 + 6, mz = z0 + 6;
        // a great sarcophagus on a plinth, candles at the corners
        boolean alongX = r.nextBoolean();
        // Either a 5x3 or a 3x5 footprint; the candles sit one block diagonally out from each
        // corner.
        int lx = alongX ? 2 : 1, lz = alongX ? 1 : 2;
        c.fill(mx - lx, y + 1, mz - lz, mx + lx, y + 1, mz + lz, class_2246.field_28892.method_9564());
        c.fill(mx - lx, y + 2, mz - lz, mx + lx, y + 2, mz + lz,
                Canvas.slab(class_2246.field_28894, false));
        c.set(mx, y + 2, mz, class_2246.field_28904);
        // corner candles
        int[][] cs = {{mx - lx - 1, mz - lz - 1}, {mx + lx + 1, mz - lz - 1},
                {mx - lx - 1, mz + lz + 1}, {mx + lx + 1, mz + lz + 1}};
        for (int[] k : cs) c.set(k[0], y + 1, k[1], Canvas.candles(class_2246.field_27099, 4, true));
        // skull offering at the foot end
        c.set(alongX ? mx - lx : mx, y + 3, alongX ? mz : mz - lz, class_2246.field_10481);
        c.hangLantern(mx - 3, y + 7, mz + 3, 2, class_2246.field_22110);
    }

    static void spawnerRoom(Canvas c, int x0, int y, int z0) {
        // the spawner sits on a pedestal in the middle
        int mx = x0 + 6, mz = z0 + 6;
        c.set(mx, y + 1, mz, class_2246.field_10552);
        c.spawner(mx, y + 2, mz, ModEntities.GUARDIAN_SOUL.get());
        // four braziers around the pedestal
        for (class_2350 d : class_2350.class_2353.field_11062) {
            // Braziers three blocks out on each side, replacing the floor block at y.
            int sx = mx + d.method_10148() * 3, sz = mz + d.method_10165() * 3;
            c.set(sx, y, sz, class_2246.field_22090);
            c.set(sx, y + 1, sz, class_2246.field_22089);
        }
        // x0 + 10 equals x1 - 2.
        c.cols(x0 + 2, z0 + 2, x0 + 10, z0 + 10, (x, z) -> {
            if (c.h(x, y, z, 81) < 0.12 && c.air(x, y + 1, z)) c.set(x, y + 1, z, class_2246.field_10343);
        });
    }

    /**
     * Pillars at offsets 4 and 8, two blocks either side of the centre, leaving the middle free
     * for the candles at offset 6.
     */
    static void pillars(Canvas c, int x0, int y, int z0) {
        // colonnade: four pillars with capped ends
        for (int[] k : new int[][]{{x0 + 4, z0 + 4}, {x0 + 8, z0 + 4}, {x0 + 4, z0 + 8}, {x0 + 8, z0 + 8}}) {
            c.fill(k[0], y + 1, k[1], k[0], y + 6, k[1],
                    (x, cy, z) -> cy == y + 1 || cy == y + 6
                            ? class_2246.field_10552.method_9564()
                            : class_2246.field_28892.method_9564());
            c.set(k[0], y + 2, k[1] + 1, class_2246.field_10124.method_9564());
        }
        c.hangLantern(x0 + 6, y + 7, z0 + 4, 2, class_2246.field_16541);
        c.hangLantern(x0 + 6, y + 7, z0 + 8, 2, class_2246.field_16541);
        c.set(x0 + 6, y + 1, z0 + 6, Canvas.candles(class_2246.field_27099, 4, true));
    }

    static void antechamber(Canvas c, int x0, int y, int z0) {
        // runner down the centreline, paired pillars with campfires at their feet
        int mx = x0 + 6;
        // z0 + 1 to z0 + 11 is the full inner depth, north wall to south wall.
        for (int z = z0 + 1; z <= z0 + 11; z++) {
            c.set(mx, y + 1, z, class_2246.field_10536);
            c.set(mx - 1, y, z, class_2246.field_28892);
            c.set(mx + 1, y, z, class_2246.field_28892);
            c.set(mx, y, z, class_2246.field_28896);
        }
        // s = -1 and 1 mirror the pillars to mx - 3 and mx + 3; each campfire sits one block
        // toward the centreline, at mx ± 2.
        for (int s = -1; s <= 1; s += 2) {
            for (int z : new int[]{z0 + 3, z0 + 7}) {
                int px = mx + s * 3;
                c.fill(px, y + 1, z, px, y + 6, z, class_2246.field_28900.method_9564());
                c.set(px, y + 3, z, class_2246.field_28904);
                // lit campfire, no signal smoke
                c.set(px - s, y + 1, z, class_2246.field_23860.method_9564()
                        .method_11657(class_3922.field_17352, true)
                        .method_11657(class_3922.field_17353, false));
                // Replaces the ceiling block above each pillar.
                c.set(px, y + 7, z, class_2246.field_28900);
            }
        }
        // The north skulls at mx ± 4 stay outside the 5-wide gate, which reaches mx ± 2.
        c.hangLantern(mx, y + 7, z0 + 5, 2, class_2246.field_22110);
        // skulls flanking the north end
        c.set(mx - 4, y + 1, z0 + 1, class_2246.field_10481);
        c.set(mx + 4, y + 1, z0 + 1, class_2246.field_10481);
    }

    /** The first wall without a door, as {@code [x, z, ordinal of the direction facing into the room]};
     * null if every side has a door. */
    static int[] backWall(int x0, int z0, int doors) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // The third element is an ordinal that chapel turns back into a direction through
        // values(), so both must refer to the same enum.
        if ((doors & D_N) == 0) return new int[]{mx, z0 + 1, class_2350.field_11035.ordinal()};    // no N door -> north wall
        if ((doors & D_S) == 0) return new int[]{mx, z1 - 1, class_2350.field_11043.ordinal()};    // no S door -> south wall
        if ((doors & D_W) == 0) return new int[]{x0 + 1, mz, class_2350.field_11034.ordinal()};    // no W door -> west wall
        if ((doors & D_E) == 0) return new int[]{x1 - 1, mz, class_2350.field_11039.ordinal()};    // no E door -> east wall
        return null;
    }

    static void chapel(Canvas c, int x0, int y, int z0, int doors) {
        int[] b = backWall(x0, z0, doors);
        // With doors on all four sides there is no wall for a shrine, so the room is dressed as
        // pillars instead.
        if (b == null) { pillars(c, x0, y, z0); return; }
        class_2350 in = class_2350.values()[b[2]];
        int ax = in.method_10148(), az = in.method_10165();   // depth axis into the room
        // Exactly one of ax and az is nonzero, so sx and sz form the unit vector across it.
        int sx = az != 0 ? 1 : 0, sz = ax != 0 ? 1 : 0;       // width axis along the back wall
        int bx = b[0], bz = b[1];

        // shrine along the back wall: candles on the sides, skull at the centre
        for (int s = -2; s <= 2; s++)
            c.set(bx + sx * s, y + 1, bz + sz * s,
                    Math.abs(s) == 2 ? class_2246.field_10093.method_9564() : class_2246.field_10552.method_9564());
        for (int s = -2; s <= 2; s++)
            c.set(bx + sx * s, y + 2, bz + sz * s,
                    Math.abs(s) == 2 ? Canvas.candles(class_2246.field_27099, 4, true)
                            : Math.abs(s) == 1 ? Canvas.candles(class_2246.field_27100, 2, true) : class_2246.field_10481.method_9564());
        // bx - ax steps one block back into the wall line, so the block and lantern above the
        // skull stand in the wall.
        c.set(bx - ax, y + 3, bz - az, class_2246.field_10552);
        c.set(bx - ax, y + 4, bz - az, class_2246.field_22110);

        // altar table just in front of the shrine
        for (int s = -2; s <= 2; s++)
            c.set(bx + ax + sx * s, y + 1, bz + az + sz * s, Canvas.slab(class_2246.field_10131, false));
        // nave: three rows of pews either side of the aisle, facing the shrine
        for (int row = 0; row < 3; row++)
            for (int side = -1; side <= 1; side += 2)
                for (int k = 1; k <= 3; k++) {
                    // Pew rows at depths 3, 5 and 7; offsets k + 1 = 2 to 4 each side leave a
                    // 3-wide aisle around the centreline.
                    int d = 3 + row * 2;
                    int px = bx + ax * d + sx * side * (k + 1), pz = bz + az * d + sz * side * (k + 1);
                    // Pews face opposite to the inward direction, back toward the shrine.
                    c.set(px, y + 1, pz, Canvas.stair(class_2246.field_10569, in.method_10153(), false));
                }
        // aisle runner down the centreline
        for (int d = 2; d <= 10; d++) {
            c.set(bx + ax * d, y + 1, bz + az * d, class_2246.field_10536);
        }
        c.hangLantern(bx + ax * 5, y + 7, bz + az * 5, 2, class_2246.field_22110);
    }

    static class_2680 bars(boolean alongX) {
        return class_2246.field_10576.method_9564()
                .method_11657(class_2389.field_10907, alongX)
                .method_11657(class_2389.field_10903, alongX)
                .method_11657(class_2389.field_10905, !alongX)
                .method_11657(class_2389.field_10904, !alongX);
    }

    static void prison(Canvas c, int x0, int y, int z0, int doors) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1;
        // two barred cells along the north and south walls
        for (int side = 0; side < 2; side++)
            for (int cell = 0; cell < 2; cell++) {
                // Cells are 2 wide with side walls at a0 - 1 and a1 + 1, spanning offsets 1 to 4
                // and 8 to 11, which keeps offsets 5 to 7 free for a north or south doorway.
                int a0 = cell == 0 ? x0 + 2 : x0 + 9, a1 = a0 + 1;
                for (int x = a0 - 1; x <= a1 + 1; x++)
                    for (int d = 1; d <= 3; d++) {
                        // d counts out from the wall, so d = 3 is the front row on either side.
                        int z = side == 0 ? z0 + d : z1 - d;
                        boolean front = d == 3, wall = x == a0 - 1 || x == a1 + 1;
                        for (int cy = y + 1; cy <= y + 4; cy++) {
                            class_2680 s;
                            // The only front gap is in cell 1 on side 1, at x = a0 + 1, two blocks
                            // tall.
                            if (front && !wall)
                                s = (cell == 1 && side == 1 && x == a0 + 1 && cy <= y + 2)
                                        ? class_2246.field_10124.method_9564() : bars(true);
                            else if (wall)
                                s = front ? class_2246.field_10093.method_9564() : bars(false);
                            else s = class_2246.field_10124.method_9564();
                            c.set(x, cy, z, s);
                        }
                        // Contents are placed after the column was cleared, so they survive the
                        // clearing.
                        if (!front && !wall) {
                            if (d == 1 && x == a0 + 1) {
                                c.set(x, y + 1, z, skull(c, x, y, z));
                                // chain hanging down to the skull
                                for (int cy = y + 2; cy <= y + 6; cy++) c.set(x, cy, z, class_2246.field_23985);
                            } else if (c.h(x, y, z, 101) < 0.35)
                                c.set(x, y + 1, z, class_2246.field_10166);
                            if (c.h(x, y + 3, z, 102) < 0.3) c.set(x, y + 3, z, class_2246.field_10343);
                        }
                    }
            }
        // lantern and a fallen chain in the middle
        c.hangLantern(x0 + 6, y + 7, z0 + 6, 1, class_2246.field_16541);
        c.set(x0 + 6, y + 1, z0 + 6, class_2246.field_23985.method_9564()
                .method_11657(class_5172.field_11459, class_2350.class_2351.field_11048));
    }

    static void armory(Canvas c, int x0, int y, int z0, int doors) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1, mx = x0 + 6, mz = z0 + 6;
        // workstations in the middle
        c.set(mx - 1, y + 1, mz, class_2246.field_16329);
        c.set(mx, y + 1, mz, Canvas.facing(class_2246.field_10414, class_2350.field_11043));
        c.set(mx + 1, y + 1, mz, class_2246.field_16337.method_9564()
                .method_11657(class_3713.field_11007, class_2738.field_12475));
        // racks along the walls, kept clear of the doorways
        for (int i = x0 + 3; i <= x1 - 3; i += 2) {
            if (!nearDoor(doors, D_N, i, mx)) rack(c, i, y, z0 + 2);
            if (!nearDoor(doors, D_S, i, mx)) rack(c, i, y, z1 - 2);
        }
        for (int i = z0 + 3; i <= z1 - 3; i += 2) {
            if (!nearDoor(doors, D_W, i, mz)) rack(c, x0 + 2, y, i);
            if (!nearDoor(doors, D_E, i, mz)) rack(c, x1 - 2, y, i);
        }
        c.set(mx, y + 1, mz + 2, Canvas.facing(class_2246.field_10105, class_2350.field_11034));
        c.hangLantern(mx - 2, y + 7, mz - 2, 2, class_2246.field_16541);
        c.hangLantern(mx + 2, y + 7, mz + 2, 2, class_2246.field_16541);
    }

    static void rack(Canvas c, int x, int y, int z) {
        double h = c.h(x, y, z, 111);
        if (h < 0.35) c.barrel(x, y + 1, z, class_2350.field_11036, "chests/catacombs_supplies");
        else if (h < 0.6) c.set(x, y + 1, z, class_2246.field_16328.method_9564());
        else if (h < 0.75) c.set(x, y + 1, z, class_2246.field_10093);
        // chains on the wall above
        for (int cy = y + 3; cy <= y + 6; cy++) c.set(x, cy, z, class_2246.field_23985);
        // Runs last, so above 0.8 it fills the spot the earlier branches left empty; 0.75 to 0.8
        // stays empty.
        if (h > 0.8) c.set(x, y + 1, z, class_2246.field_10481);
    }

    static void overgrown(Canvas c, int x0, int y, int z0) {
        int x1 = x0 + CELL - 1, z1 = z0 + CELL - 1;
        c.cols(x0 + 1, z0 + 1, x1 - 1, z1 - 1, (x, z) -> {
            double h = c.h(x, y, z, 121);
            // floor taken over by moss
            if (h < 0.55) c.set(x, y, z, class_2246.field_28681);
            else if (h < 0.7) c.set(x, y, z, class_2246.field_28685);
            // Plants grow only on positions that were just mossed (h < 0.7).
            if (h < 0.7 && c.air(x, y + 1, z)) {
                double g = c.h(x, y + 1, z, 122);
                if (g < 0.3) c.set(x, y + 1, z, class_2246.field_28680);
                else if (g < 0.35) c.set(x, y + 1, z, class_2246.field_28678);
                else if (g < 0.38) c.set(x, y + 1, z, class_2246.field_28679);
            }
            // roots and vines hanging from the ceiling
            if (c.air(x, y + 6, z)) {
                double r = c.h(x, y + 6, z, 123);
                if (r < 0.16) {
                    c.set(x, y + 7, z, class_2246.field_28685);
                    c.set(x, y + 6, z, class_2246.field_28686);
                } else if (r < 0.26) {
                    // vine stack of 1 to 3 blocks, the lowest one with berries
                    c.set(x, y + 7, z, class_2246.field_28681);
                    int len = 1 + (int) (c.h(x, 0, z, 124) * 3);
                    for (int i = 0; i < len; i++) {
                        // i counts down from y + 6, so only the lowest block of the stack, i = len
                        // - 1, takes the first form.
                        class_2680 v = i == len - 1
                                ? class_2246.field_28675.method_9564().method_11657(class_5805.field_28688, true)
                                : class_2246.field_28676.method_9564().method_11657(class_5804.field_28688, c.h(x, i, z, 125) < 0.5);
                        c.set(x, y + 6 - i, z, v);
                    }
                }
            }
        });
        // patch some of the solid wall blocks
        c.fill(x0, y + 1, z0, x1, y + 6, z1, (x, cy, z) -> {
            boolean edge = x == x0 || x == x1 || z == z0 || z == z1;
            // Skipping air keeps doorways and other openings in the wall open.
            if (!edge || c.air(x, cy, z)) return null;
            return c.h(x, cy, z, 126) < 0.35 ? class_2246.field_10065.method_9564() : null;
        });
    }

    // ================================================================ boss hall

    /**
     * The Locked Knight's hall: 33 wide and 35 deep with a vaulted ceiling,
     * a patterned floor, two pillar galleries, a throne dais at the far wall
     * and the Knight lying dormant in the middle.
     */
    public static void bossHall(Canvas c, DungeonPiece p) {
        final int cx = p.ox, y = p.oy, zs = p.oz;
        // cx ± 16 gives 33 wide and zs - 34 to zs gives 35 deep; the gate wall is zb = zs.
        final int xa = cx - 16, xb = cx + 16, za = zs - 34, zb = zs;
        // top is the roof layer, leaving y + 1 to y + 15 open.
        final int top = y + 16;
        // The hall is 34 deep from za to zb, so mz = zs - 17 exactly; the medallion, the campfire
        // ring and the Knight all centre on it.
        final int mz = (za + zb) / 2;

        // ---- shell carve
        c.fill(xa, y - 1, za, xb, top + 1, zb, (x, cy, z) -> {
            boolean edge = x == xa || x == xb || z == za || z == zb;
            if (cy == y - 1 || cy == top + 1) return class_2246.field_28888.method_9564();
            if (cy == y) {
                // floor: centre medallion inside two rings, checkered within, gridded beyond
                double d = Math.hypot(x - cx, z - mz);
                if (d < 1.5) return class_2246.field_28904.method_9564();
                // Each ring is 1.2 wide in distance, centred on radius 6 and 9.5; the tests run in
                // order, so the medallion and rings win over the checker.
                if (Math.abs(d - 6) < 0.6 || Math.abs(d - 9.5) < 0.6) return class_2246.field_22090.method_9564();
                if (d < 9.5 && ((x + z) & 1) == 0) return class_2246.field_28896.method_9564();
                // Java's % keeps the sign of x - cx, but a multiple of 4 still yields 0 on both
                // sides of the centre, so the grid lines stay symmetric.
                return ((x - cx) % 4 == 0 || (z - mz) % 4 == 0)
                        ? class_2246.field_28896.method_9564()
                        : class_2246.field_28892.method_9564();
            }
            if (cy == top) return deep(c, x, cy, z);
            return edge ? deep(c, x, cy, z) : class_2246.field_10124.method_9564();
        });
        // vaulted ceiling: two stepped stair rings under the roof
        for (int k = 0; k < 2; k++) {
            int cy = top - 1 - k;
            // Each ring is inset by k on every side; the z runs start one further in so each
            // corner is set once per ring.
            for (int x = xa + 1 + k; x <= xb - 1 - k; x++) {
                c.set(x, cy, za + 1 + k, Canvas.stair(class_2246.field_28901, class_2350.field_11043, true));
                c.set(x, cy, zb - 1 - k, Canvas.stair(class_2246.field_28901, class_2350.field_11035, true));
            }
            for (int z = za + 2 + k; z <= zb - 2 - k; z++) {
                c.set(xa + 1 + k, cy, z, Canvas.stair(class_2246.field_28901, class_2350.field_11039, true));
                c.set(xb - 1 - k, cy, z, Canvas.stair(class_2246.field_28901, class_2350.field_11034, true));
            }
        }

        // ---- the gate in the +Z wall
        for (int o = -2; o <= 2; o++)
            for (int cy = y + 1; cy <= y + 5; cy++)
                c.set(cx + o, cy, zb, class_2246.field_10124.method_9564());
        for (int o = -1; o <= 1; o++) c.set(cx + o, y + 6, zb, class_2246.field_10124.method_9564());
        c.set(cx - 2, y + 6, zb, Canvas.stair(class_2246.field_28901, class_2350.field_11039, true));
        c.set(cx + 2, y + 6, zb, Canvas.stair(class_2246.field_28901, class_2350.field_11034, true));
        // keystone over the gate
        c.set(cx, y + 7, zb, class_2246.field_28904);
        // sill
        for (int o = -2; o <= 2; o++) c.set(cx + o, y, zb, class_2246.field_28892);

        // ---- gallery: a row of pillars on each side, with sconces and hanging lanterns
        for (int s = -1; s <= 1; s += 2)
            for (int zi = za + 4; zi <= zb - 4; zi += 6) {
                int z = zi;
                int px = cx + s * 10;
                // A 3x3 column from y + 1 to top - 1: full at the base, capped in its top two
                // layers, cross-shaped between because the corners return null.
                c.fill(px - 1, y + 1, z - 1, px + 1, top - 1, z + 1, (x, cy, lz) -> {
                    boolean core = x == px && lz == z;
                    if (cy == y + 1) return class_2246.field_28892.method_9564();
                    if (cy == top - 1 || cy == top - 2)
                        return core ? class_2246.field_28904.method_9564() : class_2246.field_28900.method_9564();
                    if (core) return class_2246.field_28900.method_9564();
                    boolean corner = x != px && lz != z;
                    return corner ? null
                            : ((cy % 4 == 0) ? class_2246.field_28904.method_9564()
                            : deep(c, x, cy, lz));
                });
                // sconces facing the aisle
                c.set(px - s * 2, y + 6, z,
                        Canvas.facing(class_2246.field_22093, s < 0 ? class_2350.field_11034 : class_2350.field_11039));
                // Pillars stand at za + 4, 10, 16, 22 and 28, and each lantern hangs at z + 3,
                // midway to the next pillar; the last pillar gets none because za + 31 is not
                // below zb - 3 = za + 31.
                if (z + 3 < zb - 3) c.hangLantern(px, top, z + 3, 4, class_2246.field_22110);
            }
        // lit campfires at the four points of the ±8 ring
        for (class_2350 d : class_2350.class_2353.field_11062) {
            // At distance 8 the campfires fall between the floor rings at 6 and 9.5.
            int bx = cx + d.method_10148() * 8, bz = mz + d.method_10165() * 8;
            c.set(bx, y + 1, bz, class_2246.field_23860.method_9564().method_11657(class_3922.field_17352, true));
        }
        // ---- hanging chains and candles
        c.cols(xa + 3, za + 3, xb - 3, zb - 3, (x, z) -> {
            if (c.h(x, 0, z, 91) < 0.025) {
                // Example: a c.h value of 0.5 gives 2 + 3 = 5 links hanging from top - 1.
                int len = 2 + (int) (c.h(x, 1, z, 92) * 6);
                for (int i = 1; i <= len; i++) c.set(x, top - i, z, class_2246.field_23985);
            }
            if ((x == xa + 3 || x == xb - 3 || z == za + 3) && c.h(x, 2, z, 93) < 0.15)
                c.set(x, y + 1, z, Canvas.candles(class_2246.field_27099, 1 + (int) (c.h(x, 3, z, 94) * 4), true));
        });

        // ---- the throne dais at the far wall
        c.fill(cx - 4, y + 1, za + 1, cx + 4, y + 1, za + 4, class_2246.field_28892.method_9564());
        // The upper tier is 7x3 on the 9x4 lower tier; the upper step at za + 4 rests on the lower
        // tier's front row.
        c.fill(cx - 3, y + 2, za + 1, cx + 3, y + 2, za + 3, class_2246.field_28896.method_9564());
        // steps up to the dais
        for (int x = cx - 4; x <= cx + 4; x++)
            c.set(x, y + 1, za + 5, Canvas.stair(class_2246.field_28893, class_2350.field_11043, false));
        for (int x = cx - 3; x <= cx + 3; x++)
            c.set(x, y + 2, za + 4, Canvas.stair(class_2246.field_28897, class_2350.field_11043, false));
        // the throne: a seat with arms and a tall back
        c.set(cx, y + 3, za + 2, Canvas.stair(class_2246.field_23861, class_2350.field_11035, false));
        c.fill(cx, y + 3, za + 1, cx, y + 6, za + 1, class_2246.field_23873.method_9564());
        c.set(cx - 1, y + 3, za + 2, Canvas.stair(class_2246.field_23861, class_2350.field_11034, false));
        c.set(cx + 1, y + 3, za + 2, Canvas.stair(class_2246.field_23861, class_2350.field_11039, false));
        // a skull on top of the throne back, loot chests and candles beside the throne
        c.set(cx, y + 7, za + 1, class_2246.field_10481);
        // The chests at cx ± 3 sit on the upper tier's outer edge.
        c.chest(cx - 3, y + 3, za + 2, class_2350.field_11035, "chests/catacombs_hall");
        c.chest(cx + 3, y + 3, za + 2, class_2350.field_11035, "chests/catacombs_hall");
        c.set(cx - 2, y + 3, za + 1, Canvas.candles(class_2246.field_27099, 4, true));
        c.set(cx + 2, y + 3, za + 1, Canvas.candles(class_2246.field_27099, 4, true));

        // ---- the Knight, dormant in the middle of the hall
        c.mob(cx, y + 1, mz, ModEntities.LOCKED_KNIGHT.get(), 0,
                (LockedKnightEntity m) -> m.setDormant(true));
    }

    // ================================================================ entrance

    /** The way in: a square shaft from the dungeon level up to the surface
     * height {@code p(0)}, a stair spiralling around a solid core, and a
     * paved clearing around the opening at ground level. */
    public static void entrance(Canvas c, DungeonPiece p) {
        final int ex = p.ox, y = p.oy, ez = p.oz, s = p.p(0);

        // ---- the shaft (5x5 inside)
        c.fill(ex - 3, y + 7, ez - 3, ex + 3, s - 1, ez + 3, (x, cy, z) -> {
            // The walls run from y + 7 to s - 1; the 7x7 outline leaves a 5x5 well whose perimeter
            // carries the stair.
            boolean ring = Math.abs(x - ex) == 3 || Math.abs(z - ez) == 3;
            return ring ? wall(c, x, cy, z) : class_2246.field_10124.method_9564();
        });

        // ---- spiral stair around the core
        // the ring of stair positions, 16 around the 5x5 perimeter
        int[][] ring = new int[16][2];
        int idx = 0;
        // Each side loop stops one short of the next corner, so the four loops list every
        // perimeter cell exactly once: 4 x 4 = 16, corners included, in walking order.
        for (int i = -2; i < 2; i++) ring[idx++] = new int[]{i, -2}; //  north row
        for (int i = -2; i < 2; i++) ring[idx++] = new int[]{2, i};  //  east column
        for (int i = 2; i > -2; i--) ring[idx++] = new int[]{i, 2};  //  south row
        for (int i = 2; i > -2; i--) ring[idx++] = new int[]{-2, i}; //  west column
        // solid 3x3 core
        c.fill(ex - 1, y + 1, ez - 1, ex + 1, s - 1, ez + 1, (x, cy, z) -> (x == ex && z == ez) || cy % 6 == 0
                ? class_2246.field_10093.method_9564()
                : class_2246.field_10056.method_9564());
        int k = 0;
        // One ring position per block of descent, so the stair makes a full turn every 16 blocks
        // on its way from s - 1 down to y.
        for (int h = s - 1; h >= y; h--) {
            // b is the ring position one step back (k + 15 is k - 1 modulo 16), which holds the
            // step one block higher, so each stair faces the step it climbs to.
            int[] a = ring[k % 16], b = ring[(k + 15) % 16];
            int sx = ex + a[0], sz = ez + a[1];
            boolean corner = Math.abs(a[0]) == 2 && Math.abs(a[1]) == 2;
            class_2350 up = class_2350.method_50026(b[0] - a[0], 0, b[1] - a[1]); // climbs towards the previous step
            // A corner is where the ring turns, so it gets a full block instead of a stair; a null
            // direction falls back to the same block.
            class_2680 st = corner || up == null
                    ? class_2246.field_10056.method_9564()
                    : Canvas.stair(class_2246.field_10392, up, false);
            // The lowest step is the landing and always gets a full block.
            if (h == y) st = class_2246.field_10093.method_9564();
            c.set(sx, h, sz, st);
            // fill beneath each step
            if (h > y && h < s - 1) c.set(sx, h - 1, sz, class_2246.field_10056);
            if (k % 8 == 2 && !corner && h > y + 7) { // wall torch on the shaft wall every half turn
                class_2350 out = Math.abs(a[0]) == 2 ? (a[0] > 0 ? class_2350.field_11039 : class_2350.field_11034)
                        : (a[1] > 0 ? class_2350.field_11043 : class_2350.field_11035);
                c.set(sx, h + 2, sz, class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, out));
            }
            k++;
        }

        // ---- the clearing at ground level
        // clear the shaft mouth
        c.fill(ex - 2, s, ez - 2, ex + 2, s + 4, ez + 2, class_2246.field_10124.method_9564());
        // paved ring around the opening, ragged at its outer edge
        c.cols(ex - 5, ez - 5, ex + 5, ez + 5, (x, z) -> {
            // Chebyshev distance, so the paving forms square rings; d < 4 leaves the shaft wall at
            // 3 and the mouth untouched, and ring 5 is partly skipped for the ragged edge.
            int d = Math.max(Math.abs(x - ex), Math.abs(z - ez));
            if (d < 4 || (d == 5 && c.h(x, 0, z, 41) < 0.55)) return;
            double v = c.h(x, 0, z, 42);
            class_2680 gr = v < 0.35 ? class_2246.field_10065.method_9564()
                    : v < 0.6 ? class_2246.field_10416.method_9564()
                    : v < 0.8 ? class_2246.field_10056.method_9564() : class_2246.field_10445.method_9564();
            c.set(x, s - 1, z, gr);
            // clear two blocks above the paving
            c.fill(x, s, z, x, s + 1, z, class_2246.field_10124.method_9564());
            // prop up paving that sits over air or fluid
            if (c.air(x, s - 2, z) || !c.get(x, s - 2, z).method_26227().method_15769())
                c.down(x, s - 2, z, 10, class_2246.field_10445.method_9564());
        });
        // clear trees above the entrance
        c.fill(ex - 7, s, ez - 7, ex + 7, s + 16, ez + 7, (x, cy, z) -> {
            class_2680 cur = c.get(x, cy, z);
            // Only blocks matching either tag become air; everything else returns null.
            return !cur.method_26164(class_3481.field_15475) && !cur.method_26164(class_3481.field_15503) ? null
                    : class_2246.field_10124.method_9564();
        });
        c.set(ex - 4, s, ez - 4, class_2246.field_10481);
        c.set(ex + 4, s, ez + 4, Canvas.candles(class_2246.field_27099, 3, true));
    }
}
