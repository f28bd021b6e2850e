// Stand-in for the game's WanderAroundGoal (class_1379).
package net.minecraft;

/**
 * Stand-in for the game's WanderAroundGoal (class_1379): now and then (1 in 120 ticks) an idle mob walks to a random
 * point up to 10 blocks away, at its speed times the goal's.
 */
public class class_1379 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;

    public class_1379(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.method_6265(java.util.EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_5942().method_6357() && this.mob.method_59922().method_43048(120) == 0;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_5942().method_6357();
    }

    @Override
    public void start() {
        class_5819 r = this.mob.method_59922();
        this.mob.method_5942().startMovingTo(this.mob.method_23317() + r.method_43048(21) - 10, this.mob.method_23318(),
                this.mob.method_23321() + r.method_43048(21) - 10, this.speed);
    }

    @Override
    public void method_6270() {
        this.mob.method_5942().method_6340();
    }
}
