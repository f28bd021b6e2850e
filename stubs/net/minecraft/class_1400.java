// Stand-in for the game's ActiveTargetGoal (class_1400).
package net.minecraft;

/**
 * Stand-in for the game's ActiveTargetGoal (class_1400): about one tick in ten, the mob picks the nearest
 * trackable entity of a kind within its follow range (and in sight, when asked) as its target.
 */
public class class_1400<T extends class_1309> extends class_1405 {
    private final Class<T> targetType;
    private class_1309 found;

    public class_1400(class_1308 mob, Class<T> targetType, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.targetType = targetType;
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_59922().method_43048(10) != 0) {
            return false;
        }
        double range = this.followRange();
        this.found = null;
        double best = Double.MAX_VALUE;
        for (T e : this.mob.method_37908().method_8390(this.targetType, this.mob.method_5829().method_1009(range, 4.0, range),
                e -> this.canTrack(e) && (!this.checkVisibility || this.mob.method_6057(e)))) {
            double d = e.method_5858(this.mob);
            if (d < best) {
                best = d;
                this.found = e;
            }
        }
        return this.found != null;
    }

    @Override
    public void start() {
        this.mob.method_5980(this.found);
    }
}
