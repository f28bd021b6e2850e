// Stand-in for the game's LookControl (class_1333).
package net.minecraft;

/**
 * Stand-in for the game's LookControl (class_1333): turns the mob's head (and pitch) toward a point asked for this
 * tick, by at most the given degrees per tick.
 */
public class class_1333 {
    private final class_1308 mob;
    private class_243 point;
    private float maxYawChange;
    private float maxPitchChange;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {  // lookAt
        class_243 eye = entity.method_33571();
        this.lookAt(eye.field_1352, eye.field_1351, eye.field_1350, maxYawChange, maxPitchChange);
    }

    public void lookAt(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.point = new class_243(x, y, z);
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
    }

    public void tick() {
        if (this.point == null) {
            return;
        }
        class_243 d = this.point.method_1020(this.mob.method_33571());
        double h = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        if (h > 1.0E-5 || Math.abs(d.field_1351) > 1.0E-5) {
            float yaw = (float) (class_3532.method_15349(d.field_1350, d.field_1352) * 57.2957763671875) - 90.0F;
            float pitch = (float) -(class_3532.method_15349(d.field_1351, h) * 57.2957763671875);
            this.mob.field_6241 = class_3532.method_15388(this.mob.field_6241, yaw, this.maxYawChange);
            this.mob.method_36457(class_3532.method_15388(this.mob.method_36455(), pitch, this.maxPitchChange));
        }
        this.point = null;
    }
}
