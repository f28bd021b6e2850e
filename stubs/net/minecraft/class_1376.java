// Stand-in for the game's LookAroundGoal (class_1376).
package net.minecraft;

/** Stand-in for the game's LookAroundGoal (class_1376): now and then (2% of ticks) the mob looks a random way for 20 to 39 ticks. */
public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private double dx;
    private double dz;
    private int lookTime;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        this.method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_59922().method_43057() < 0.02F;
    }

    @Override
    public boolean method_6266() {
        return this.lookTime >= 0;
    }

    @Override
    public void start() {
        double a = Math.PI * 2.0 * this.mob.method_59922().method_43058();
        this.dx = Math.cos(a);
        this.dz = Math.sin(a);
        this.lookTime = 20 + this.mob.method_59922().method_43048(20);
    }

    @Override
    public void method_6268() {
        this.lookTime--;
        this.mob.method_5988().lookAt(this.mob.method_23317() + this.dx, this.mob.method_33571().field_1351,
                this.mob.method_23321() + this.dz, 10.0F, 40.0F);
    }
}
