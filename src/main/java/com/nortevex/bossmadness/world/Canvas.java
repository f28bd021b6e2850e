/*
 * Carves and decorates one structure piece by writing block states into a level, but only inside a
 * fixed bounding box. Every block placement funnels into set(x,y,z,state), which silently drops
 * positions outside box. The area helpers stack on each other: cols clamps x/z, fill adds a
 * clamped y range, and room and clear are fills with fixed BlockFns. The functional-block methods
 * first place a block through set and then configure its block entity or the spawned mob. The hash
 * h mixes the stored seed with coordinates, so a decoration (pot facing, sherds, arrow counts)
 * repeats for the same seed and position. All reads and writes share the one mutable position mp,
 * so calls must not interleave across threads.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.BossMadness;

import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2510;
import net.minecraft.class_2519;
import net.minecraft.class_2601;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3610;
import net.minecraft.class_3708;
import net.minecraft.class_3730;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5544;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8172;
import net.minecraft.class_8934;

/**
 * Fluent helper for carving and decorating a piece in world coordinates,
 * clamped to the piece's bounding box so pieces never bleed into neighbors.
 * Deterministic decorations are seeded from the world seed + coordinates.
 */
public final class Canvas {
    public final class_5281 level;
    public final class_3341 box;
    /**
     * Read only by h, so any hash-driven choice changes with it.
     */
    public final long seed;
    /**
     * Random source handed to loot-table seeding in chest and barrel and to the spawner setup.
     */
    public final class_5819 rand;
    /**
     * Scratch position reused by set and get to avoid allocating; each call overwrites it.
     */
    private final class_2338.class_2339 mp = new class_2338.class_2339();

    public Canvas(class_5281 level, class_3341 box, long seed, class_5819 rand) {
        this.level = level;
        this.box = box;
        this.seed = seed;
        this.rand = rand;
    }

    public boolean in(int x, int y, int z) {
        return box.method_47593(x, y, z);
    }

    public void set(int x, int y, int z, class_2680 s) {
        // This box check is what keeps a piece from bleeding into its neighbours; callers can pass
        // any coordinates.
        if (!box.method_47593(x, y, z)) return;
        mp.method_10103(x, y, z);
        level.method_8652(mp, s, 2);
        class_3610 f = s.method_26227();
        // A state that carries a fluid also gets a zero-delay tick for that fluid at the same
        // position, so placed liquids are processed instead of sitting static.
        if (!f.method_15769()) level.method_39281(mp, f.method_15772(), 0);
    }

    public void set(int x, int y, int z, class_2248 b) {
        set(x, y, z, b.method_9564());
    }

    public class_2680 get(int x, int y, int z) {
        // Not box-checked, so reads can look outside the piece even though writes cannot.
        return level.method_8320(mp.method_10103(x, y, z));
    }

    public boolean air(int x, int y, int z) {
        return get(x, y, z).method_26215();
    }

    /** Deterministic per-position hash → [0,1). */
    public double h(int x, int y, int z, int salt) {
        // Each axis and the salt get a different multiplier, so swapping x and z or changing the
        // salt gives unrelated values for the same seed.
        long n = (x * 3129871L) ^ (z * 116129781L) ^ (y * 1013904223L) ^ (seed + salt * -7046029254386353131L);
        n = n * n * 42317861L + n * 11L;
        n ^= n >>> 29;
        n *= -4658895280553007687L;
        n ^= n >>> 32;
        // Keeps the 24 bits above bit 11 (0..16777215) and divides by 2^24, so the largest result
        // is 16777215/16777216, just under 1.
        return (n >>> 11 & 0xFFFFFF) / (double) (1 << 24);
    }

    /** Col callback invoked once for each (x,z) column in a rect. */
    public interface Col {
        void at(int x, int z);
    }

    /** Rect helper over all columns in [x1..x2]x[z1..z2], clamped to the box. */
    public void cols(int x1, int z1, int x2, int z2, Col c) {
        // Min/max normalise the corners, then the box edges clamp them; cols(10,5,2,8) on a box
        // spanning x 0..6 visits x 2..6, z 5..8, and a rect fully outside gives ax > bx and no
        // calls.
        int ax = Math.max(Math.min(x1, x2), box.method_35415());
        int bx = Math.min(Math.max(x1, x2), box.method_35418());
        int az = Math.max(Math.min(z1, z2), box.method_35417());
        int bz = Math.min(Math.max(z1, z2), box.method_35420());
        for (int x = ax; x <= bx; x++) {
            for (int z = az; z <= bz; z++) c.at(x, z);
        }
    }

    public interface BlockFn {
        class_2680 at(int x, int y, int z);
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockFn f) {
        // The y range is clamped once here, so the BlockFn is never asked about layers outside the
        // box.
        int ay = Math.max(Math.min(y1, y2), box.method_35416());
        int by = Math.min(Math.max(y1, y2), box.method_35419());
        cols(x1, z1, x2, z2, (x, z) -> {
            for (int y = ay; y <= by; y++) {
                class_2680 s = f.at(x, y, z);
                // A null from the BlockFn leaves the existing block untouched, which lets callers
                // skip positions.
                if (s != null) set(x, y, z, s);
            }
        });
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 s) {
        fill(x1, y1, z1, x2, y2, z2, (x, y, z) -> s);
    }

    public void clear(int x1, int y1, int z1, int x2, int y2, int z2) {
        fill(x1, y1, z1, x2, y2, z2, class_2246.field_10124.method_9564());
    }

    /** Carves a hollow room: air interior bounded by a shell provided per face. */
    public void room(int x1, int y1, int z1, int x2, int y2, int z2, BlockFn f) {
        fill(x1, y1, z1, x2, y2, z2, (x, y, z) -> {
            // The shell test uses the caller's unclamped corners, so a face lying outside the box
            // is simply never visited, while interior cells become air.
            boolean wall = x == x1 || x == x2 || y == y1 || y == y2 || z == z1 || z == z2;
            return wall ? f.at(x, y, z) : class_2246.field_10124.method_9564();
        });
    }

    /**
     * Places a state downward from y for up to maxDepth blocks, stopping at the
     * world bottom or at the first solid, non-replaceable block below the start.
     */
    public void down(int x, int y, int z, int maxDepth, class_2680 s) {
        // Only x and z are pre-checked; a y outside the box makes set skip that step while the
        // loop keeps descending.
        if (x < box.method_35415() || x > box.method_35418() || z < box.method_35417() || z > box.method_35420()) return;
        for (int i = 0; i < maxDepth; i++) {
            int yy = y - i;
            if (yy < level.method_31607()) return;
            class_2680 cur = get(x, yy, z);
            // The start block (i == 0) is always overwritten; below it the loop stops at the first
            // block that is not air, holds no fluid and is not replaceable. From y=10 with air at
            // 9 and stone at 8, it places at 10 and 9, then stops.
            if (i > 0 && !cur.method_26215() && cur.method_26227().method_15769() && !cur.method_45474()) return;
            set(x, yy, z, s);
        }
    }

    // ---- stateful block helpers ----

    public static class_2680 stair(class_2248 b, class_2350 facing, boolean top) {
        return b.method_9564()
            .method_11657(class_2510.field_11571, facing)
            .method_11657(class_2510.field_11572, top ? class_2760.field_12619 : class_2760.field_12617);
    }

    public static class_2680 slab(class_2248 b, boolean top) {
        return b.method_9564().method_11657(class_2482.field_11501, top ? class_2771.field_12679 : class_2771.field_12681);
    }

    public static class_2680 facing(class_2248 b, class_2350 d) {
        class_2680 s = b.method_9564();
        // Tries the two facing properties in turn; a block with neither comes back in its default
        // state.
        if (s.method_28498(class_2741.field_12481)) return s.method_11657(class_2741.field_12481, d);
        if (s.method_28498(class_2741.field_12525)) return s.method_11657(class_2741.field_12525, d);
        return s;
    }

    public static class_2680 candles(class_2248 candle, int count, boolean lit) {
        // The count is clamped to 1..4, so 0 becomes 1 and 7 becomes 4.
        return candle.method_9564()
            .method_11657(class_5544.field_27174, Math.max(1, Math.min(4, count)))
            .method_11657(class_5544.field_27175, lit);
    }

    // ---- functional blocks ----

    public void chest(int x, int y, int z, class_2350 facing, String lootTable) {
        // The early return matters because the loot call below would otherwise target a position
        // that set refused to fill.
        if (!in(x, y, z)) return;
        set(x, y, z, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, facing));
        // The loot table key is built from id(lootTable) and seeded with rand.
        class_8934.method_54868(level, rand, new class_2338(x, y, z),
            class_5321.method_29179(class_7924.field_50079, id(lootTable)));
    }

    public void barrel(int x, int y, int z, class_2350 facing, String lootTable) {
        if (!in(x, y, z)) return;
        set(x, y, z, class_2246.field_16328.method_9564().method_11657(class_3708.field_16320, facing));
        class_8934.method_54868(level, rand, new class_2338(x, y, z),
            class_5321.method_29179(class_7924.field_50079, id(lootTable)));
    }

    public void spawner(int x, int y, int z, class_1299<?> type) {
        if (!in(x, y, z)) return;
        set(x, y, z, class_2246.field_10260);
        // The spawn type is applied only if the placed block really produced this block entity;
        // otherwise the spawner is left unconfigured.
        if (level.method_8321(new class_2338(x, y, z)) instanceof class_2636 sbe) {
            sbe.method_46408(type, rand);
        }
    }

    public void dispenserWithArrows(int x, int y, int z, class_2350 facing) {
        if (!in(x, y, z)) return;
        set(x, y, z, class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, facing));
        if (level.method_8321(new class_2338(x, y, z)) instanceof class_2601 d) {
            // h(...,5) in [0,1) times 16 adds 0..15, so slot 0 holds 16 to 31 items, fixed per
            // seed and position; slot 4 always holds 12.
            d.method_5447(0, new class_1799(class_1802.field_8107, 16 + (int) (h(x, y, z, 5) * 16)));
            d.method_5447(4, new class_1799(class_1802.field_8107, 12));
        }
    }

    public void pot(int x, int y, int z, String[] sherdPool) {
        if (!in(x, y, z)) return;
        // h * 4 gives an index 0..3 for the horizontal facing.
        class_2350 d = class_2350.method_10139((int) (h(x, y, z, 1) * 4));
        set(x, y, z, class_2246.field_42752.method_9564().method_11657(class_2741.field_12481, d));
        if (level.method_8321(new class_2338(x, y, z)) instanceof class_8172 pot) {
            class_2487 tag = new class_2487();
            class_2499 list = new class_2499();
            for (int i = 0; i < 4; i++) {
                double r = h(x, y, z, 10 + i);
                // About 45% of the four sherd slots become brick; otherwise r*997 indexes the
                // pool, e.g. r=0.5 gives 498, and 498 % 3 = 0 picks the first of three entries. An
                // empty sherdPool throws ArithmeticException once r reaches 0.45.
                String s = r < 0.45 ? "minecraft:brick" : sherdPool[(int) (r * 997) % sherdPool.length];
                list.add(class_2519.method_23256(s));
            }
            tag.method_10566("sherds", list);
            pot.method_58690(tag, level.method_30349());
        }
    }

    public <T extends class_1308> void mob(int x, int y, int z, class_1299<T> type, float yaw, Consumer<T> setup) {
        if (!in(x, y, z)) return;
        // A null entity from the type is tolerated by skipping the spawn.
        T e = type.method_5883(level.method_8410());
        if (e == null) return;
        // The +0.5 offsets centre the mob on the block rather than its corner.
        e.method_5808(x + 0.5, y, z + 0.5, yaw, 0f);
        e.method_5943(level, level.method_8404(e.method_24515()), class_3730.field_16474, null);
        e.method_5971();
        // Setup runs before the entity is added, so its changes are in place when the mob enters
        // the level.
        if (setup != null) setup.accept(e);
        level.method_30771(e);
    }

    public void hangLantern(int x, int yTop, int z, int len, class_2248 lantern) {
        // Chains fill yTop-1 down to yTop-len and the lantern goes right under them: yTop=20,
        // len=2 puts blocks at 19 and 18 and the lantern at 17; len=0 hangs the lantern directly
        // below yTop.
        for (int i = 1; i <= len; i++) set(x, yTop - i, z, class_2246.field_23985);
        set(x, yTop - len - 1, z, hangingLantern(lantern));
    }

    public static class_2680 hangingLantern(class_2248 lantern) {
        return lantern.method_9564().method_11657(class_3749.field_16545, true);
    }

    public static class_2960 id(String s) {
        return BossMadness.id(s);
    }
}
