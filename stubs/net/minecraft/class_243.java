// Stand-in for the game's Vec3d (class_243).
package net.minecraft;

/** Stand-in for the game's Vec3d (class_243): an immutable 3D vector. */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);  // ZERO
    public final double field_1352;  // x
    public final double field_1351;  // y
    public final double field_1350;  // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override
    public double x() {
        return this.field_1352;
    }

    @Override
    public double y() {
        return this.field_1351;
    }

    @Override
    public double z() {
        return this.field_1350;
    }

    public class_243 method_1019(class_243 v) {  // add
        return method_1031(v.field_1352, v.field_1351, v.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {  // add
        return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z);
    }

    public class_243 method_1020(class_243 v) {  // subtract
        return method_1023(v.field_1352, v.field_1351, v.field_1350);
    }

    public class_243 method_1023(double x, double y, double z) {  // subtract
        return method_1031(-x, -y, -z);
    }

    public class_243 method_1021(double f) {  // multiply
        return method_18805(f, f, f);
    }

    public class_243 method_18805(double x, double y, double z) {  // multiply
        return new class_243(this.field_1352 * x, this.field_1351 * y, this.field_1350 * z);
    }

    public double method_1022(class_243 v) {  // distanceTo
        return Math.sqrt(method_1025(v));
    }

    public double method_1025(class_243 v) {  // squaredDistanceTo
        double dx = v.field_1352 - this.field_1352, dy = v.field_1351 - this.field_1351, dz = v.field_1350 - this.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_1024(float angle) {  // rotateY
        // Uses exact Math.cos and Math.sin; the game's Vec3d takes float values from MathHelper's
        // sine table, so low digits can differ.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(this.field_1352 * c + this.field_1350 * s, this.field_1351, this.field_1350 * c - this.field_1352 * s);
    }

    public double method_1026(class_243 v) {  // dotProduct
        return this.field_1352 * v.field_1352 + this.field_1351 * v.field_1351 + this.field_1350 * v.field_1350;
    }

    public class_243 method_1036(class_243 v) {  // crossProduct
        return new class_243(this.field_1351 * v.field_1350 - this.field_1350 * v.field_1351,
                this.field_1350 * v.field_1352 - this.field_1352 * v.field_1350,
                this.field_1352 * v.field_1351 - this.field_1351 * v.field_1352);
    }

    public double method_1027() {  // lengthSquared
        return method_1026(this);
    }

    public double method_1033() {  // length
        return Math.sqrt(method_1027());
    }

    public class_243 method_1029() {  // normalize
        double len = method_1033();
        return len < 1.0E-5 ? field_1353 : new class_243(this.field_1352 / len, this.field_1351 / len, this.field_1350 / len);
    }

    public double method_37268() {  // horizontalLengthSquared
        return this.field_1352 * this.field_1352 + this.field_1350 * this.field_1350;
    }

    public double method_37267() {  // horizontalLength
        return Math.sqrt(method_37268());
    }

    public class_243 method_35590(class_243 to, double delta) {  // lerp
        return new class_243(this.field_1352 + (to.field_1352 - this.field_1352) * delta,
                this.field_1351 + (to.field_1351 - this.field_1351) * delta,
                this.field_1350 + (to.field_1350 - this.field_1350) * delta);
    }

    /** The unit vector a pitch and yaw (degrees) look along. */
    public static class_243 method_1030(float pitch, float yaw) {  // fromPolar
        // Math trigonometry stands where the game uses MathHelper's sine table, so results can
        // differ slightly.
        float f = (float) Math.cos(-yaw * 0.017453292F - (float) Math.PI);
        float g = (float) Math.sin(-yaw * 0.017453292F - (float) Math.PI);
        float h = (float) -Math.cos(-pitch * 0.017453292F);
        float i = (float) Math.sin(-pitch * 0.017453292F);
        return new class_243(g * h, i, f * h);
    }

    public static class_243 method_24953(class_2382 p) {  // ofCenter
        return new class_243(p.getX() + 0.5, p.method_10264() + 0.5, p.getZ() + 0.5);
    }

    public static class_243 method_24955(class_2382 p) {  // ofBottomCenter
        return new class_243(p.getX() + 0.5, p.method_10264(), p.getZ() + 0.5);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, this.field_1352) == 0
                && Double.compare(v.field_1351, this.field_1351) == 0 && Double.compare(v.field_1350, this.field_1350) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash starts from 1, so each value is the game's Vec3d hash plus 29791 (31
        // cubed), wrapping on overflow.
        return java.util.Objects.hash(this.field_1352, this.field_1351, this.field_1350);
    }

    @Override
    public String toString() {
        return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")";
    }
}
