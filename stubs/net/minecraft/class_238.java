// Stand-in for the game's Box (class_238).
package net.minecraft;

import java.util.Optional;

/** Stand-in for the game's Box (class_238): an axis-aligned box. */
public class class_238 {
    public final double field_1323;  // minX
    public final double field_1322;  // minY
    public final double field_1321;  // minZ
    public final double field_1320;  // maxX
    public final double field_1325;  // maxY
    public final double field_1324;  // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    public class_243 method_1005() {  // getCenter
        return new class_243((this.field_1323 + this.field_1320) / 2, (this.field_1322 + this.field_1325) / 2,
                (this.field_1321 + this.field_1324) / 2);
    }

    public boolean method_1006(class_243 p) {  // contains
        return p.field_1352 >= this.field_1323 && p.field_1352 < this.field_1320 && p.field_1351 >= this.field_1322
                && p.field_1351 < this.field_1325 && p.field_1350 >= this.field_1321 && p.field_1350 < this.field_1324;
    }

    public boolean intersects(class_238 o) {
        return this.field_1323 < o.field_1320 && this.field_1320 > o.field_1323 && this.field_1322 < o.field_1325
                && this.field_1325 > o.field_1322 && this.field_1321 < o.field_1324 && this.field_1324 > o.field_1321;
    }

    public class_238 method_1009(double x, double y, double z) {  // expand
        return new class_238(this.field_1323 - x, this.field_1322 - y, this.field_1321 - z, this.field_1320 + x,
                this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_1014(double by) {  // expand
        return method_1009(by, by, by);
    }

    public class_238 method_1012(double x, double y, double z) {  // stretch
        return new class_238(this.field_1323 + Math.min(0, x), this.field_1322 + Math.min(0, y),
                this.field_1321 + Math.min(0, z), this.field_1320 + Math.max(0, x), this.field_1325 + Math.max(0, y),
                this.field_1324 + Math.max(0, z));
    }

    public class_238 method_18804(class_243 v) {  // stretch
        return method_1012(v.field_1352, v.field_1351, v.field_1350);
    }

    public class_238 method_989(double x, double y, double z) {  // offset
        return new class_238(this.field_1323 + x, this.field_1322 + y, this.field_1321 + z, this.field_1320 + x,
                this.field_1325 + y, this.field_1324 + z);
    }

    /** Where the segment from start to end first enters the box, if it does. */
    public Optional<class_243> method_992(class_243 start, class_243 end) {  // raycast
        // A start inside the box, or on its surface, keeps t0 at 0 and gives the start point here;
        // the game's Box.raycast only counts a face reached strictly after the start, so it gives
        // empty there.
        double t0 = 0, t1 = 1;
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
        double[] min = {this.field_1323, this.field_1322, this.field_1321};
        double[] max = {this.field_1320, this.field_1325, this.field_1324};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (s[i] < min[i] || s[i] > max[i]) {
                    return Optional.empty();
                }
                continue;
            }
            double a = (min[i] - s[i]) / d[i], b = (max[i] - s[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
            if (t0 > t1) {
                return Optional.empty();
            }
        }
        return Optional.of(new class_243(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0));
    }

    @Override
    public String toString() {
        return "AABB[" + this.field_1323 + ", " + this.field_1322 + ", " + this.field_1321 + "] -> [" + this.field_1320
                + ", " + this.field_1325 + ", " + this.field_1324 + "]";
    }
}
