// Stand-in for the game's RevengeGoal (class_1399).
package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for the game's RevengeGoal (class_1399): the mob targets what last hurt it, unless the attacker is of a
 * kind it forgives; with group revenge, mobs of its own class nearby without a target join in.
 */
public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;
    private boolean groupRevenge;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
    }

    public class_1399 method_6318(Class<?>... noHelpTypes) {  // setGroupRevenge
        this.groupRevenge = true;
        return this;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = this.mob.getAttacker();
        if (attacker == null || this.mob.getLastAttackedTime() == this.lastAttackedTime) {
            return false;
        }
        return Arrays.stream(this.noRevengeTypes).noneMatch(t -> t.isInstance(attacker)) && this.canTrack(attacker);
    }

    @Override
    public void start() {
        class_1309 attacker = this.mob.getAttacker();
        this.lastAttackedTime = this.mob.getLastAttackedTime();
        this.mob.method_5980(attacker);
        if (this.groupRevenge) {
            double r = this.followRange();
            for (class_1308 other : this.mob.method_37908().method_8390(this.mob.getClass(),
                    this.mob.method_5829().method_1009(r, 10.0, r), m -> m != this.mob && m.method_5968() == null)) {
                other.method_5980(attacker);
            }
        }
    }
}
