// Stand-in for the game's EntityNavigation (class_1408).
package net.minecraft;

/**
 * Stand-in for the game's EntityNavigation (class_1408): walks the mob straight toward a point (an entity's position
 * when the walk was asked for) at its movement speed times the asked speed, facing where it goes, jumping when a
 * wall stops it. It is idle once there.
 */
public class class_1408 {
    private final class_1308 mob;
    private class_243 destination;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 target, double speed) {  // startMovingTo
        return this.startMovingTo(target.method_23317(), target.method_23318(), target.method_23321(), speed);
    }

    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.destination = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {  // stop
        this.destination = null;
        this.mob.setWalk(class_243.field_1353);
    }

    public boolean method_6357() {  // isIdle
        return this.destination == null;
    }

    public void tick() {
        if (this.destination == null) {
            return;
        }
        double dx = this.destination.field_1352 - this.mob.method_23317();
        double dz = this.destination.field_1350 - this.mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = this.mob.method_45325(class_5134.field_23719) * this.speed;
        if (dist < 0.5) {
            this.method_6340();
            return;
        }
        step = Math.min(step, dist);
        this.mob.setWalk(new class_243(dx / dist * step, 0.0, dz / dist * step));
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        this.mob.method_36456(class_3532.method_15388(this.mob.method_36454(), yaw, 90.0F));
        this.mob.field_6283 = this.mob.method_36454();
        if (this.mob.field_5976 && this.mob.method_24828() && step > 0.0) {
            this.mob.method_6043();
        }
    }
}
