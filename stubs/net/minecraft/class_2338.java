// Stand-in for the game's BlockPos (class_2338).
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for the game's BlockPos (class_2338). */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10062() {  // toImmutable
        return this;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {  // add
        // Always builds a new position; the game's version returns this when all three offsets are
        // zero.
        return new class_2338(this.x + dx, this.y + dy, this.z + dz);
    }

    public class_2338 method_10074() {  // down
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10084() {  // up
        return method_10069(0, 1, 0);
    }

    public class_2338 offset(class_2350 d) {
        return method_10069(d.method_10148(), d.method_10164(), d.method_10165());
    }

    /** Every position in the box the two corners span, one mutable position moved along. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {  // iterate
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        return () -> new Iterator<>() {
            private final class_2339 pos = new class_2339();
            private long index;
            private final long sx = x1 - x0 + 1, sy = y1 - y0 + 1, total = sx * sy * (z1 - z0 + 1);

            @Override
            public boolean hasNext() {
                return this.index < this.total;
            }

            @Override
            public class_2338 next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                long i = this.index++;
                return this.pos.method_10103(x0 + (int) (i % this.sx), y0 + (int) (i / this.sx % this.sy),
                        z0 + (int) (i / (this.sx * this.sy)));
            }
        };
    }

    public class_2338.class_2339 method_25503() {  // mutableCopy
        return new class_2339(this.x, this.y, this.z);
    }

    public static class_2338 method_49637(double x, double y, double z) {  // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_2374 pos) {  // ofFloored
        return method_49637(pos.x(), pos.y(), pos.z());
    }

    /** Stand-in for the game's BlockPos$Mutable (class_2338$class_2339). */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(double x, double y, double z) {
            super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(this.x, this.y, this.z);
        }

        public class_2338.class_2339 method_10098(class_2350 d) {  // move
            return method_10103(this.x + d.method_10148(), this.y + d.method_10164(), this.z + d.method_10165());
        }

        public class_2338.class_2339 method_10103(int x, int y, int z) {  // set
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
