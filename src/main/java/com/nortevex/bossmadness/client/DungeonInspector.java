/*
 * Schedules a scripted tour that places each listed dungeon structure at an open spot, then
 * photographs it from four outside angles and four inside spots. The schedule runs through
 * ShowcaseDirector, with world work done in server callbacks. Each placement writes its own entry
 * to the shared placed list and gets back that entry's slot. The later view, inside and check
 * steps then read it by that slot. check() searches a grid copy of the area for solid clusters
 * with no connection to the scan box's sides or bottom, and lists piece blocks that fail their
 * survival test. Everything goes into one report that is written to a text file at the end.
 */
package com.nortevex.bossmadness.client;

import com.nortevex.bossmadness.BossMadness;
import com.nortevex.bossmadness.world.DungeonPiece;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1132;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1923;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3341;
import net.minecraft.class_4076;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Automated showcase: places each dungeon structure, then tours it by teleport
 * with exterior and interior shots. Separately, a server-side report lists every
 * floating-block cluster — blocks with no solid path to the edge or bottom of the
 * scanned box, printed with their coordinates and material — plus structure
 * blocks that cannot survive where they were placed.
 */
final class DungeonInspector {
    private DungeonInspector() {}

    /**
     * One structure to place: its registry id, the dimension key to place it in, and how many
     * separate copies to place.
     */
    private record Job(String id, class_5321<class_1937> dim, int copies) {}

    /**
     * Four jobs with two copies each give eight placements, numbered 0 to 7 by the running counter
     * in build().
     */
    private static final List<Job> JOBS = List.of(
            new Job("knight_catacombs", class_1937.field_25179, 2),
            new Job("sand_king_temple", class_1937.field_25179, 2),
            new Job("forgotten_battlefield", class_1937.field_25179, 2),
            new Job("greed_colosseum", class_1937.field_25180, 2));

    /**
     * box is the start's overall bounds and pieceBoxes holds the bounds of every piece. inside
     * holds the origin (ox, oy, oz) of only those pieces that are DungeonPiece instances, so it
     * can be empty even when pieces exist.
     */
    private record Placed(String name, class_5321<class_1937> dim, class_3341 box, List<class_3341> pieceBoxes,
                          List<int[]> inside) {}

    /**
     * Entries are only appended, so the slot returned by place() stays a valid index for later
     * steps.
     */
    private static final List<Placed> placed = Collections.synchronizedList(new ArrayList<>());
    /**
     * Collects the text of every place() and check() call and is written out once by the last
     * file-writing step.
     */
    private static final StringBuilder report = new StringBuilder();

    /**
     * Queues every step up front. The world work happens later, when the queued steps run, so the
     * values computed here are only names, counters and slot holders.
     */
    static void build(class_310 mc) {
        ShowcaseDirector.t = 0;
        mc.field_1690.field_1842 = true;
        // One-time world setup.
        ShowcaseDirector.at(1, () -> ShowcaseDirector.server(mc, s -> {
            var p = ShowcaseDirector.player(s);
            p.method_7336(class_1934.field_9219);
            p.method_6092(new class_1293(class_1294.field_5925, -1, 0, false, false));
            // Gives every server level the same value, 6000L, before any shots are taken.
            for (var level : s.method_3738()) level.method_29199(6000L);
        }));

        int salt = 0;
        for (Job job : JOBS) {
            for (int copy = 0; copy < job.copies; copy++) {
                // The index keeps counting across all jobs rather than restarting per job. This
                // keeps both the search coordinates in place() and the screenshot names distinct.
                final int index = salt++;
                // A one-element array lets the placing lambda pass its slot to the later lambdas.
                // It stays -1 if placement fails, and view, inside and check then return without
                // doing anything.
                int[] slot = {-1};

                // Place the structure (server side).
                ShowcaseDirector.at(5, () -> ShowcaseDirector.server(mc, s -> slot[0] = place(s, job, index)));
                // This step does nothing itself. It exists only so that its wait value passes
                // before the first shot.
                ShowcaseDirector.at(40, () -> {}); // chunks settle

                // Tour shots.
                for (int v = 0; v < 4; v++) {
                    final int vv = v;
                    ShowcaseDirector.at(5, () -> ShowcaseDirector.server(mc, s -> view(s, slot[0], vv)));
                    // The shot names follow the pattern dg_<id>_<index>_air<v>, for example
                    // dg_greed_colosseum_6_air2.
                    ShowcaseDirector.at(110, () -> ShowcaseDirector.shot(mc, "dg_" + job.id + "_" + index + "_air" + vv));
                }
                for (int v = 0; v < 4; v++) {
                    final int vv = v;
                    ShowcaseDirector.at(5, () -> ShowcaseDirector.server(mc, s -> inside(s, slot[0], vv)));
                    ShowcaseDirector.at(50, () -> ShowcaseDirector.shot(mc, "dg_" + job.id + "_" + index + "_in" + vv));
                }
                // Queued after all eight shots, so this placement's floating-block section follows
                // its "==" line in the report.
                ShowcaseDirector.at(5, () -> ShowcaseDirector.server(mc, s -> check(s, slot[0])));
            }
        }
        ShowcaseDirector.at(20, () -> {
            try {
                // An IOException is swallowed, so a failed write leaves no file and no message.
                Files.writeString(mc.field_1697.toPath().resolve("dungeon_report.txt"), report.toString());
            } catch (IOException ignored) {}
        });
        ShowcaseDirector.at(10, () -> {});
    }

    /**
     * Returns the new entry's slot in placed, or -1 when the level or the structure is missing, or
     * when none of the 40 candidate spots yields a start.
     */
    private static int place(class_1132 s, Job job, int index) {
        var level = s.method_3847(job.dim);
        var structure = s.method_30611().method_30530(class_7924.field_41246)
                .method_10223(BossMadness.id(job.id));
        if (level == null || structure == null) {
            report.append("!! cannot find ").append(job.id).append('\n');
            return -1;
        }
        var gen = level.method_14178().method_12129();
        for (int attempt = 0; attempt < 40; attempt++) {
            // The spots form a grid of 8 columns by 5 rows, 160 apart in x and 220 apart in z,
            // shifted by the index. For example, index 1 at attempt 10 gives x = 3000+1500+2*160 =
            // 4820 and z = -2000+1*220+37 = -1743.
            int x = 3000 + index * 1500 + (attempt % 8) * 160;
            int z = -2000 + (attempt / 8) * 220 + index * 37;
            // For the field_25180 dimension, the coordinates are divided by 4 with Java's
            // truncating division, so the example becomes x = 1205 and z = -435.
            if (job.dim == class_1937.field_25180) { x /= 4; z /= 4; }
            var cp = new class_1923(new class_2338(x, 0, z));
            var start = structure.method_41614(s.method_30611(), gen, gen.method_12098(),
                    level.method_14178().method_41248(), level.method_14183(),
                    level.method_8412(), cp, 0, level, biome -> true);
            // A start that fails this check is thrown away, and the loop moves on to the next
            // spot.
            if (!start.method_16657()) continue;
            var fullBox = start.method_14969();
            // Load every chunk of the footprint, then place the structure chunk by chunk.
            var c0 = new class_1923(class_4076.method_18675(fullBox.method_35415()),
                    class_4076.method_18675(fullBox.method_35417()));
            var c1 = new class_1923(class_4076.method_18675(fullBox.method_35418()),
                    class_4076.method_18675(fullBox.method_35420()));
            // Every chunk in the footprint is loaded in a first pass, before any placement starts.
            // The second pass then hands the start one chunk at a time, clipped to a full-height
            // box over that chunk column.
            for (int cx = c0.field_9181; cx <= c1.field_9181; cx++) {
                for (int cz = c0.field_9180; cz <= c1.field_9180; cz++) level.method_8497(cx, cz);
            }
            for (int cx = c0.field_9181; cx <= c1.field_9181; cx++) {
                for (int cz = c0.field_9180; cz <= c1.field_9180; cz++) {
                    var c = new class_1923(cx, cz);
                    start.method_14974(level, level.method_27056(), gen, level.method_8409(),
                            new class_3341(c.method_8326(), level.method_31607(), c.method_8328(),
                                    c.method_8327(), level.method_31600(), c.method_8329()), c);
                }
            }
            // The piece list is read only after all chunks are placed, and is used to fill both
            // pieceBoxes and inside.
            List<class_3341> boxes = new ArrayList<>();
            List<int[]> inside = new ArrayList<>();
            for (var piece : start.method_14963()) {
                boxes.add(piece.method_14935());
                if (piece instanceof DungeonPiece dp) inside.add(new int[]{dp.ox, dp.oy, dp.oz});
            }
            placed.add(new Placed(job.id + "#" + index, job.dim, fullBox, boxes, inside));
            report.append("== ").append(job.id).append(" #").append(index).append(" at ").append(fullBox)
                    .append(" (attempt ").append(attempt).append(")\n");
            return placed.size() - 1;
        }
        // Reached only after all 40 attempts have failed.
        report.append("!! ").append(job.id).append(" #").append(index).append(": no valid spot found\n");
        return -1;
    }

    // Exterior orbit shots.
    private static void view(class_1132 s, int slot, int v) {
        if (slot < 0) return;
        Placed p = placed.get(slot);
        class_3341 bb = p.box;
        // The target point sits 35% of the box height below its top, centred in x and z.
        class_243 center = new class_243((bb.method_35415() + bb.method_35418()) / 2.0,
                bb.method_35419() - (bb.method_35419() - bb.method_35416()) * 0.35D,
                (bb.method_35417() + bb.method_35420()) / 2.0);
        // The orbit radius is 55% of the larger horizontal span, plus 6. A box 40 wide and 30 deep
        // gives r = 40*0.55+6 = 28, with the camera 21 above the target.
        double r = Math.max(bb.method_35414(), bb.method_14663()) * 0.55D + 6.0D;
        // The four views sit at 45, 135, 225 and 315 degrees, one at each diagonal corner.
        double angle = Math.toRadians(45 + v * 90);
        class_243 pos = center.method_1031(Math.cos(angle) * r, r * 0.75D, Math.sin(angle) * r);
        tp(s, p.dim, pos, center);
    }

    // Interior shots, taken from the origin of one of the dungeon pieces.
    private static void inside(class_1132 s, int slot, int v) {
        if (slot < 0) return;
        Placed p = placed.get(slot);
        var level = s.method_3847(p.dim);
        if (p.inside.isEmpty()) return;
        // The piece is chosen by stepping 7 per view. With 5 pieces, views 0 to 3 pick pieces 3,
        // 0, 2 and 4.
        int[] spot = p.inside.get((v * 7 + 3) % p.inside.size());
        int y = spot[1] + 2;
        // In the sand temple, odd views drop 12 below the piece origin instead of rising 2.
        if (p.name.startsWith("sand_king_temple")) y = spot[1] + (v % 2 == 0 ? 2 : -12);
        // In the catacombs, views 0 and 1 use the last two pieces. Views 2 and 3 use (v*13) modulo
        // (size-2) among the others, are moved 6 blocks in x and z, and start 3 above the origin.
        if (p.name.startsWith("knight_catacombs") && p.inside.size() > 2) {
            spot = v == 0 ? p.inside.get(p.inside.size() - 2)
                    : v == 1 ? p.inside.get(p.inside.size() - 1)
                    : p.inside.get((v * 13) % (p.inside.size() - 2));
            y = spot[1] + 3;
        }
        // Nudge to the nearest 2-high air column so the shot is never inside a wall.
        class_2338 at = new class_2338(spot[0] + (p.name.startsWith("knight_catacombs") && v > 1 ? 6 : 0),
                y, spot[2] + (p.name.startsWith("knight_catacombs") && v > 1 ? 6 : 0));
        // If the search finds no spot, the start position is kept as it is.
        class_2338 air = at;
        outer:
        for (int r = 0; r < 6; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Each ring checks the full square of radius r over five heights. The first
                    // match needs both the probe and the block above it to pass the air test,
                    // which gives room for the camera.
                    for (int dy = -2; dy <= 2; dy++) {
                        class_2338 probe = at.method_10069(dx, dy, dz);
                        if (level.method_8320(probe).method_26215()
                                && level.method_8320(probe.method_10084()).method_26215()) {
                            air = probe;
                            break outer;
                        }
                    }
                }
            }
        }
        // The camera is set at the block centre, raised 0.6, and looks toward a point 10 blocks
        // away horizontally and 1.5 lower.
        class_243 pos = class_243.method_24955(air).method_1031(0, 0.6D, 0);
        // Adding 30 degrees keeps the four interior views off the exact axis directions.
        double angle = Math.toRadians(v * 90 + 30);
        tp(s, p.dim, pos, pos.method_1031(Math.cos(angle) * 10.0D, -1.5D, Math.sin(angle) * 10.0D));
    }

    private static void tp(class_1132 s, class_5321<class_1937> dim, class_243 pos, class_243 lookAt) {
        var pl = ShowcaseDirector.player(s);
        class_243 dir = lookAt.method_1020(pos);
        // Yaw is the horizontal angle of the direction minus 90. For a direction of (0, 0, 1),
        // atan2(1, 0) = 90, which gives a yaw of 0.
        float yaw = (float) (Math.atan2(dir.field_1350, dir.field_1352) * 180D / Math.PI) - 90f;
        // The sign is flipped, so a direction pointing down gives a positive pitch, and a level
        // direction gives 0.
        float pitch = (float) -(Math.atan2(dir.field_1351,
                Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350)) * 180D / Math.PI);
        pl.method_14251(s.method_3847(dim), pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch);
    }

    // Solid = not air, not a fluid, and not non-persistent leaves.
    private static boolean solid(class_2680 state) {
        // Air and any fluid block count as empty.
        if (state.method_26215() || state.method_26204() instanceof class_2404) return false;
        // A leaves block counts as solid only when its persistence property is true. Blocks
        // without that property count as solid.
        return !state.method_28498(class_2397.field_11200)
                || state.method_11654(class_2397.field_11200);
    }

    // Floating = clusters of solid blocks (connected incl. diagonals) that touch
    // neither the sides nor the bottom of the scanned box. Also lists blocks inside
    // structure pieces that cannot survive at their position.
    private static void check(class_1132 s, int slot) {
        if (slot < 0) return;
        Placed p = placed.get(slot);
        var level = s.method_3847(p.dim);
        // The bounds grow by 3 on each side, so the outer layer of the scan is normally ground
        // around the structure. The bottom is clamped to the level's lowest y.
        class_3341 bb = p.box.method_35410(3);
        int x0 = bb.method_35415(), y0 = Math.max(bb.method_35416(), level.method_31607()), z0 = bb.method_35417();
        int sx = bb.method_35414(), sz = bb.method_14663();
        // The top is clamped to one below the level's upper limit, so sy counts only the layers
        // that can be read.
        int sy = Math.min(bb.method_35419(), level.method_31600() - 1) - y0 + 1;
        // Cells are stored at index (x*sy+y)*sz+z. Each cell holds 0 for non-solid, 1 for solid
        // and not yet visited, or 2 once a flood fill has taken it.
        byte[] grid = new byte[sx * sy * sz];
        class_2338.class_2339 m = new class_2338.class_2339();
        Map<String, List<class_2338>> cantStay = new TreeMap<>();
        for (int x = 0; x < sx; x++) {
            for (int y = 0; y < sy; y++) {
                for (int z = 0; z < sz; z++) {
                    m.method_10103(x0 + x, y0 + y, z0 + z);
                    class_2680 state = level.method_8320(m);
                    if (!solid(state)) continue;
                    grid[(x * sy + y) * sz + z] = 1;
                    // Survival check only for blocks inside a structure piece.
                    boolean inPiece = false;
                    for (class_3341 pb : p.pieceBoxes) {
                        if (pb.method_14662(m)) { inPiece = true; break; }
                    }
                    // The survival test is applied only to solid blocks inside a piece box. The
                    // TreeMap keeps the report lines sorted by block key.
                    if (inPiece && !state.method_26184(level, m)) {
                        cantStay.computeIfAbsent(state.method_26204().method_9539(),
                                k -> new ArrayList<>()).add(m.method_10062());
                    }
                }
            }
        }
        int floating = 0;
        // Each cell is set to 2 before it is queued, so it enters a queue at most once. A queue
        // the size of the grid can therefore never overflow.
        int[] queue = new int[grid.length];
        // All 26 neighbor offsets.
        List<int[]> neighborList = new ArrayList<>();
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++)
                    if (dx != 0 || dy != 0 || dz != 0) neighborList.add(new int[]{dx, dy, dz});
        // The fill includes diagonal neighbours, so blocks that touch only at an edge or a corner
        // count as one cluster.
        int[][] neighbors = neighborList.toArray(new int[0][]);
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] != 1) continue;
            int head = 0, tail = 0;
            queue[tail++] = i;
            grid[i] = 2;
            boolean grounded = false;
            int minX = Integer.MAX_VALUE, minY = minX, minZ = minX;
            int maxX = Integer.MIN_VALUE, maxY = maxX, maxZ = maxX;
            Map<String, Integer> kinds = new HashMap<>();
            while (head < tail) {
                int cur = queue[head++];
                // This reverses the index formula. With sy=4 and sz=5, cur=48 gives z = 48%5 = 3,
                // y = 9%4 = 1 and x = 48/20 = 2.
                int z = cur % sz, y = cur / sz % sy, x = cur / (sz * sy);
                // Touching the sides or the bottom of the box counts as grounded.
                if (x == 0 || x == sx - 1 || z == 0 || z == sz - 1 || y == 0) grounded = true;
                // Blocks are counted only near the end of the queue or on every 50th step, so the
                // material counts in kinds are a sample, not totals. tail holds the full cluster
                // size.
                if (tail - head < 64 || head % 50 == 0) {
                    class_2680 state = level.method_8320(m.method_10103(x0 + x, y0 + y, z0 + z));
                    kinds.merge(state.method_26204().method_9539().replace("block.minecraft.", ""), 1, Integer::sum);
                }
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                minZ = Math.min(minZ, z); maxZ = Math.max(maxZ, z);
                for (int[] d : neighbors) {
                    int nx = x + d[0], ny = y + d[1], nz = z + d[2];
                    if (nx < 0 || ny < 0 || nz < 0 || nx >= sx || ny >= sy || nz >= sz) continue;
                    int n = (nx * sy + ny) * sz + nz;
                    if (grid[n] != 1) continue;
                    grid[n] = 2;
                    queue[tail++] = n;
                }
            }
            // Touching any side or the bottom grounds a cluster, but touching the top does not.
            if (grounded) continue;
            floating++;
            // Every floating cluster is counted, but only the first 40 are printed with their
            // bounds and materials.
            if (floating <= 40) {
                report.append("  FLOATING ").append(tail).append(" blocks at x")
                        .append(x0 + minX).append("..").append(x0 + maxX)
                        .append(" y").append(y0 + minY).append("..").append(y0 + maxY)
                        .append(" z").append(z0 + minZ).append("..").append(z0 + maxZ)
                        .append(" ").append(kinds).append('\n');
            }
        }
        report.append("  floating clusters: ").append(floating).append('\n');
        for (Map.Entry<String, List<class_2338>> e : cantStay.entrySet()) {
            report.append("  CAN'T STAY ").append(e.getKey()).append(" x").append(e.getValue().size()).append(": ");
            // Each failing block type shows its total count, but lists at most six positions.
            for (int i = 0; i < Math.min(6, e.getValue().size()); i++) {
                report.append(e.getValue().get(i).method_23854()).append("; ");
            }
            report.append('\n');
        }
        report.append('\n');
    }
}
