// Stand-in for the game's LookAtEntityGoal (class_1361).
package net.minecraft;

/**
 * Stand-in for the game's LookAtEntityGoal (class_1361): now and then (2% of ticks) the mob looks at the nearest
 * entity of a kind within a range (its target first, if it has one) for 40 to 79 ticks.
 */
public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.method_6265(java.util.EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_59922().method_43057() >= 0.02F) {
            return false;
        }
        this.target = this.mob.method_5968();
        if (this.target == null) {
            double best = Double.MAX_VALUE;
            for (class_1309 e : this.mob.method_37908().method_8390(this.targetType,
                    this.mob.method_5829().method_1009(this.range, 3.0, this.range), e -> e != this.mob && e.method_5805())) {
                double d = e.method_5858(this.mob);
                if (d < best) {
                    best = d;
                    this.target = e;
                }
            }
        }
        return this.target != null;
    }

    @Override
    public boolean method_6266() {
        return this.target.method_5805() && this.mob.method_5858(this.target) <= this.range * this.range && this.lookTime > 0;
    }

    @Override
    public void start() {
        this.lookTime = 40 + this.mob.method_59922().method_43048(40);
    }

    @Override
    public void method_6270() {
        this.target = null;
    }

    @Override
    public void method_6268() {
        this.mob.method_5988().method_6226(this.target, 10.0F, 40.0F);
        this.lookTime--;
    }
}
