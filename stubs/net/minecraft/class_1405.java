// Stand-in for the game's TrackTargetGoal (class_1405).
package net.minecraft;

/**
 * Stand-in for the game's TrackTargetGoal (class_1405): a goal that sets the mob's target and keeps it while the
 * target stays trackable (alive, within follow range, not a creative or spectator player).
 */
public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;
    protected final boolean checkVisibility;

    protected class_1405(class_1308 mob, boolean checkVisibility) {
        this.mob = mob;
        this.checkVisibility = checkVisibility;
        this.method_6265(java.util.EnumSet.of(class_4134.TARGET));
    }

    protected double followRange() {
        return this.mob.method_45325(class_5134.field_23717);
    }

    /** Whether the mob may go after an entity. */
    protected boolean canTrack(class_1309 target) {
        if (target == null || target == this.mob || !target.method_5805() || target.method_7325()
                || target instanceof class_1657 p && p.method_7337()) {
            return false;
        }
        return this.mob.method_5858(target) <= this.followRange() * this.followRange();
    }

    @Override
    public boolean method_6266() {
        return this.canTrack(this.mob.method_5968());
    }

    @Override
    public void method_6270() {
        this.mob.method_5980(null);
    }
}
