package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModStructures;
import com.mojang.serialization.MapCodec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3532;
import net.minecraft.class_6626;
import net.minecraft.class_7151;

/**
 * A compound dungeon: a buried maze of themed rooms on a 7x7 grid,
 * entered through a staircase from the surface, with a hall north of the
 * ante-chamber.
 */
public class CatacombsStructure extends class_3195 {
    public static final MapCodec<CatacombsStructure> CODEC = method_42699(CatacombsStructure::new);

    // grid geometry: 7x7 cells, 13 blocks each
    public static final int N = 7;
    /**
     * The grid spans 7 * 13 = 91 blocks on each axis.
     */
    public static final int CELL = 13;

    // room types
    static final int T_CRYPT = 0, T_OSSUARY = 1, T_LIBRARY = 2, T_FLOODED = 3, T_COLLAPSED = 4,
        T_TREASURE = 5, T_SARCOPHAGUS = 6, T_SPAWNER = 7, T_PILLARS = 8, T_ENTRANCE = 9,
        T_ANTE = 10, T_CHAPEL = 11, T_PRISON = 12, T_ARMORY = 13, T_OVERGROWN = 14;

    // door bits
    static final int D_N = 1, D_E = 2, D_S = 4, D_W = 8;

    public CatacombsStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    public class_7151<?> method_41618() {
        return ModStructures.CATACOMBS.get();
    }

    static int surface(class_3195.class_7149 ctx, int x, int z, class_2902.class_2903 t) {
        return ctx.comp_562().method_18028(x, z, t, ctx.comp_569(), ctx.comp_564());
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 ctx) {
        class_1923 cp = ctx.comp_568();
        int cx = cp.method_33940();
        int cz = cp.method_33942();
        // center the grid on the chunk; the entrance stairs rise from cell (3,6)
        int gx0 = cx - (N * CELL) / 2;          // 7*13=91 -> half 45
        // gz0 = cz - 45 + 16 = cz - 29.
        int gz0 = cz - (N * CELL) / 2 + 16;     // grid shifted 16 blocks toward +z
        int entCol = 3, entRow = 6;
        // ex = gx0 + 39 + 6 = cx, and ez = gz0 + 84 = cz + 55.
        int ex = gx0 + entCol * CELL + CELL / 2;
        int ez = gz0 + entRow * CELL + CELL / 2;
        // surface height and solid floor height at the entrance
        int sE = surface(ctx, ex, ez, class_2902.class_2903.field_13194);
        int floorE = surface(ctx, ex, ez, class_2902.class_2903.field_13195);
        if (sE - floorE > 1) return Optional.empty(); // entrance would sit over water
        // burial depth: about 30 below the lower of entrance and center, clamped
        int sC = surface(ctx, cx, cz, class_2902.class_2903.field_13195);
        int minY = ctx.comp_569().method_31607();
        // Example: surfaces 70 and 64 give 34, clamped down to 24. The result is never above 24,
        // and with a minimum of -64 never below -50.
        int y = class_3532.method_15340(Math.min(sE, sC) - 30, minY + 14, 24);
        // The staircase needs at least 16 blocks between the entrance surface and the maze floor.
        if (sE - y < 16) return Optional.empty(); // no room for the staircase column
        return Optional.of(new class_3195.class_7150(new class_2338(ex, sE, ez), builder ->
            layout(builder, ctx.comp_566(), gx0, gz0, y, entCol, entRow, ex, ez, sE)));
    }

    /**
     * Every piece draws from one random sequence. Reordering any draw changes all later rooms for
     * the same seed.
     */
    private static void layout(class_6626 builder, class_2919 random, int gx0, int gz0,
                               int y, int entCol, int entRow, int ex, int ez, int sE) {
        // 1. spanning tree over the maze guarantees full reachability
        int[][] doors = new int[N][N];
        boolean[][] seen = new boolean[N][N];
        Deque<int[]> stack = new ArrayDeque<>();
        stack.push(new int[]{entCol, entRow});
        seen[entCol][entRow] = true;
        // Each entry is {dx, dz, bit on this cell, bit on the neighbor}. North is -z.
        int[][] dirs = {{0, -1, D_N, D_S}, {1, 0, D_E, D_W}, {0, 1, D_S, D_N}, {-1, 0, D_W, D_E}};
        while (!stack.isEmpty()) {
            // Randomized depth-first backtracking visits all 49 cells and opens 48 doors. Each
            // door is set on both sides.
            int[] c = stack.peek();
            List<int[]> opts = new ArrayList<>();
            for (int[] d : dirs) {
                int nx = c[0] + d[0], nz = c[1] + d[1];
                if (nx >= 0 && nz >= 0 && nx < N && nz < N && !seen[nx][nz]) opts.add(d);
            }
            if (opts.isEmpty()) { stack.pop(); continue; }
            int[] d = opts.get(random.method_43048(opts.size()));
            int nx = c[0] + d[0], nz = c[1] + d[1];
            doors[c[0]][c[1]] |= d[2];
            doors[nx][nz] |= d[3];
            seen[nx][nz] = true;
            stack.push(new int[]{nx, nz});
        }
        // 2. a few extra loops so the maze isn't a pure tree
        for (int x = 0; x < N; x++) for (int z = 0; z < N; z++) {
            // The random draw comes before the bounds check, so edge cells still consume draws and
            // the sequence stays stable.
            if (random.method_43057() < 0.22f && x + 1 < N) { doors[x][z] |= D_E; doors[x + 1][z] |= D_W; }
            if (random.method_43057() < 0.22f && z + 1 < N) { doors[x][z] |= D_S; doors[x][z + 1] |= D_N; }
        }
        // the ante-chamber always opens north into the hall
        int anteCol = 3;
        // Row 0's north door leads off the grid into the hall, whose box ends at gz0 - 1.
        doors[anteCol][0] |= D_N;

        // 3. room typing
        int[][] type = new int[N][N];
        // Of 15 entries, crypt is 3/15, prison and overgrown are 2/15 each, and the rest are 1/15
        // each. Treasure, spawner, entrance and ante are never drawn here.
        int[] pool = {T_CRYPT, T_CRYPT, T_OSSUARY, T_LIBRARY, T_FLOODED, T_COLLAPSED, T_SARCOPHAGUS,
            T_PILLARS, T_CHAPEL, T_PRISON, T_PRISON, T_ARMORY, T_OVERGROWN, T_OVERGROWN, T_CRYPT};
        for (int x = 0; x < N; x++) for (int z = 0; z < N; z++) {
            type[x][z] = pool[random.method_43048(pool.length)];
        }
        type[entCol][entRow] = T_ENTRANCE;
        type[anteCol][0] = T_ANTE;
        // guaranteed loot & spawner rooms from shuffled free cells
        List<int[]> free = new ArrayList<>();
        for (int x = 0; x < N; x++) for (int z = 0; z < N; z++)
            if (type[x][z] != T_ENTRANCE && type[x][z] != T_ANTE) free.add(new int[]{x, z});
        // Free always holds 47 cells, so there are always 6 treasure and 2 spawner rooms.
        Collections.shuffle(free, new Random(random.method_43055()));
        for (int i = 0; i < 6 && i < free.size(); i++) type[free.get(i)[0]][free.get(i)[1]] = T_TREASURE;
        for (int i = 6; i < 8 && i < free.size(); i++) type[free.get(i)[0]][free.get(i)[1]] = T_SPAWNER;

        // 4. rooms
        for (int x = 0; x < N; x++) {
            for (int z = 0; z < N; z++) {
                int x0 = gx0 + x * CELL, z0 = gz0 + z * CELL;
                int t = type[x][z];
                // Non-entrance cells get one guard with 28% chance and two with 12%. The entrance
                // consumes no draws. The ante draws, then is forced to 2.
                int guards = (t == T_ENTRANCE) ? 0
                    : (random.method_43057() < 0.4f ? 1 + (random.method_43057() < 0.3f ? 1 : 0) : 0);
                if (t == T_ANTE) guards = 2;
                // Each cell box is 13x13 and 10 tall (y-1..y+8). Adjacent cell boxes abut without
                // overlap.
                class_3341 box = new class_3341(x0, y - 1, z0, x0 + CELL - 1, y + 8, z0 + CELL - 1);
                builder.method_35462(new DungeonPiece("cat_cell", random.method_43055(), box,
                    x0, y, z0, t, doors[x][z], guards));
            }
        }
        // 5. hall north of the ante-chamber, then the entrance staircase
        int hx = gx0 + anteCol * CELL + CELL / 2;
        builder.method_35462(new DungeonPiece("cat_hall", random.method_43055(),
            new class_3341(hx - 17, y - 1, gz0 - 36, hx + 17, y + 17, gz0 - 1), hx, y, gz0 - 1));
        // This box is 15x15, one block wider on each side than the entrance cell, and reaches 16
        // above the surface.
        class_3341 ebox = new class_3341(ex - 7, y, ez - 7, ex + 7, sE + 16, ez + 7);
        builder.method_35462(new DungeonPiece("cat_entrance", random.method_43055(), ebox, ex, y, ez, sE));
    }
}
