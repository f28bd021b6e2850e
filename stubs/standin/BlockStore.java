// Stand-in host storage of a world's blocks.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Stand-in host storage of a world's blocks: the block state and block entity at each position over plain
 * terrain, heightmaps, block collision boxes and block raycasts. A world (class_1937) holds one and answers its
 * block queries through it. Set states are kept in 16-block cubes; a position never set shows the terrain's.
 */
public class BlockStore {
    private final int bottomY;
    private final int topY;
    private final Terrain terrain;
    private final Map<Long, class_2680[]> sections = new HashMap<>();
    /** For each column of sections, the highest section index that holds a set state. */
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    /** A store over the default terrain: ground up to y = 63. */
    public BlockStore(int bottomY, int height) {
        this(bottomY, height, new Terrain(63));
    }

    public BlockStore(int bottomY, int height, Terrain terrain) {
        this.bottomY = bottomY;
        this.topY = bottomY + height;
        this.terrain = terrain;
    }

    public int bottomY() {
        return this.bottomY;
    }

    /** One above the highest y a block can be at. */
    public int topY() {
        return this.topY;
    }

    public Terrain terrain() {
        return this.terrain;
    }

    private static long key(int sx, int sy, int sz) {
        return ((long) sx & 0x3FFFFF) << 42 | ((long) sz & 0x3FFFFF) << 20 | ((long) sy & 0xFFFFF);
    }

    private static long columnKey(int sx, int sz) {
        return ((long) sx << 32) ^ (sz & 0xFFFFFFFFL);
    }

    private static int index(int x, int y, int z) {
        return ((y & 15) << 8) | ((z & 15) << 4) | (x & 15);
    }

    /** The state at a position: what was set there, else the terrain's. */
    public class_2680 getBlockState(class_2338 pos) {
        return stateAt(pos.getX(), pos.method_10264(), pos.getZ());
    }

    private class_2680 stateAt(int x, int y, int z) {
        if (y < this.bottomY || y >= this.topY) {
            return net.minecraft.class_2246.field_10124.method_9564();
        }
        class_2680[] section = this.sections.get(key(x >> 4, y >> 4, z >> 4));
        class_2680 state = section == null ? null : section[index(x, y, z)];
        return state != null ? state : this.terrain.stateAt(x, y, z);
    }

    public class_2586 getBlockEntity(class_2338 pos) {
        return this.blockEntities.get(pos);
    }

    /** Every block entity by its position, in the order they were made. */
    public Map<class_2338, class_2586> blockEntities() {
        return Collections.unmodifiableMap(this.blockEntities);
    }

    /** Sets a state (making or dropping its block entity); false when nothing changed. */
    public boolean setBlockState(class_1937 world, class_2338 pos, class_2680 state, int flags) {
        int x = pos.getX(), y = pos.method_10264(), z = pos.getZ();
        if (y < this.bottomY || y >= this.topY) {
            return false;
        }
        class_2680 old = stateAt(x, y, z);
        if (old == state) {
            return false;
        }
        class_2680[] section = this.sections.computeIfAbsent(key(x >> 4, y >> 4, z >> 4), k -> new class_2680[4096]);
        section[index(x, y, z)] = state;
        this.columnTop.merge(columnKey(x >> 4, z >> 4), y >> 4, Math::max);
        class_2338 at = new class_2338(x, y, z);
        if (old.method_26204() != state.method_26204()) {
            this.blockEntities.remove(at);
        }
        if (!this.blockEntities.containsKey(at)) {
            class_2586 entity = state.method_26204().createBlockEntity();
            if (entity != null) {
                this.blockEntities.put(at, entity);
            }
        }
        return true;
    }

    /** The y just above the highest block the heightmap counts in the column. */
    public int getTopY(class_2902.class_2903 type, int x, int z) {
        Integer top = this.columnTop.get(columnKey(x >> 4, z >> 4));
        int y = Math.max(this.terrain.groundY(), top == null ? Integer.MIN_VALUE : top * 16 + 15);
        for (y = Math.min(y, this.topY - 1); y >= this.bottomY; y--) {
            if (type.counts(stateAt(x, y, z))) {
                return y + 1;
            }
        }
        return this.bottomY;
    }

    /** The collision boxes (world coordinates) of the solid blocks that reach into a region. */
    public List<class_238> collisionBoxes(class_238 region) {
        List<class_238> boxes = new ArrayList<>();
        int x0 = (int) Math.floor(region.field_1323), x1 = (int) Math.floor(region.field_1320);
        int y0 = (int) Math.floor(region.field_1322), y1 = (int) Math.floor(region.field_1325);
        int z0 = (int) Math.floor(region.field_1321), z1 = (int) Math.floor(region.field_1324);
        y0 = Math.max(y0, this.bottomY);
        y1 = Math.min(y1, this.topY - 1);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    class_2680 state = stateAt(x, y, z);
                    if (!state.method_26204().hasCollision()) {
                        continue;
                    }
                    for (class_238 b : state.method_26204().collisionShape(state).boxes()) {
                        class_238 placed = b.method_989(x, y, z);
                        if (placed.intersects(region)) {
                            boxes.add(placed);
                        }
                    }
                }
            }
        }
        return boxes;
    }

    /** The first block the segment hits (by the blocks' collision boxes), or a miss at its end. */
    public class_3965 raycast(class_3959 context) {
        class_243 s = context.getStart(), e = context.getEnd();
        double dx = e.field_1352 - s.field_1352, dy = e.field_1351 - s.field_1351, dz = e.field_1350 - s.field_1350;
        int x = (int) Math.floor(s.field_1352), y = (int) Math.floor(s.field_1351), z = (int) Math.floor(s.field_1350);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tMaxX = next(s.field_1352, x, dx), tMaxY = next(s.field_1351, y, dy), tMaxZ = next(s.field_1350, z, dz);
        double tDeltaX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dx);
        double tDeltaY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dy);
        double tDeltaZ = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dz);
        while (true) {
            class_3965 hit = hitBlock(x, y, z, s, dx, dy, dz);
            if (hit != null) {
                return hit;
            }
            if (tMaxX > 1 && tMaxY > 1 && tMaxZ > 1) {
                break;
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        class_2350 facing = ax >= ay && ax >= az ? (dx > 0 ? class_2350.field_11039 : class_2350.field_11034)
                : ay >= az ? (dy > 0 ? class_2350.field_11033 : class_2350.field_11036)
                : (dz > 0 ? class_2350.field_11043 : class_2350.field_11035);
        return class_3965.miss(e, facing, class_2338.method_49638(e));
    }

    /** The segment fraction at which the ray crosses out of its current cell along one axis. */
    private static double next(double start, int cell, double d) {
        if (d == 0) {
            return Double.POSITIVE_INFINITY;
        }
        return ((d > 0 ? cell + 1 : cell) - start) / d;
    }

    /** The nearest entry of the ray into the collision boxes of one block, or null. */
    private class_3965 hitBlock(int x, int y, int z, class_243 s, double dx, double dy, double dz) {
        if (y < this.bottomY || y >= this.topY) {
            return null;
        }
        class_2680 state = stateAt(x, y, z);
        if (!state.method_26204().hasCollision()) {
            return null;
        }
        double bestT = Double.POSITIVE_INFINITY;
        class_2350 bestSide = null;
        double[] o = {s.field_1352, s.field_1351, s.field_1350};
        double[] d = {dx, dy, dz};
        for (class_238 b : state.method_26204().collisionShape(state).boxes()) {
            double[] min = {b.field_1323 + x, b.field_1322 + y, b.field_1321 + z};
            double[] max = {b.field_1320 + x, b.field_1325 + y, b.field_1324 + z};
            double t0 = 0, t1 = 1;
            int axis = -1;
            boolean miss = false;
            for (int i = 0; i < 3 && !miss; i++) {
                if (d[i] == 0) {
                    miss = o[i] < min[i] || o[i] > max[i];
                    continue;
                }
                double a = (min[i] - o[i]) / d[i], c = (max[i] - o[i]) / d[i];
                double near = Math.min(a, c);
                if (near > t0) {
                    t0 = near;
                    axis = i;
                }
                t1 = Math.min(t1, Math.max(a, c));
                miss = t0 > t1;
            }
            if (!miss && t0 < bestT) {
                bestT = t0;
                int i = axis < 0 ? dominant(d) : axis;
                bestSide = i == 0 ? (d[0] > 0 ? class_2350.field_11039 : class_2350.field_11034)
                        : i == 1 ? (d[1] > 0 ? class_2350.field_11033 : class_2350.field_11036)
                        : (d[2] > 0 ? class_2350.field_11043 : class_2350.field_11035);
            }
        }
        if (bestSide == null) {
            return null;
        }
        class_243 at = new class_243(o[0] + dx * bestT, o[1] + dy * bestT, o[2] + dz * bestT);
        return new class_3965(at, bestSide, new class_2338(x, y, z), false);
    }

    private static int dominant(double[] d) {
        double ax = Math.abs(d[0]), ay = Math.abs(d[1]), az = Math.abs(d[2]);
        return ax >= ay && ax >= az ? 0 : ay >= az ? 1 : 2;
    }

    /** Runs one world tick of the block entities that act (spawners). */
    public void tickBlockEntities(class_1937 world) {
        for (Map.Entry<class_2338, class_2586> e : new ArrayList<>(this.blockEntities.entrySet())) {
            if (e.getValue() instanceof class_2636 spawner) {
                spawner.tick(world, e.getKey());
            }
        }
    }
}
