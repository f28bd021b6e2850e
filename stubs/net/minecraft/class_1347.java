// Stand-in for the game's SwimGoal (class_1347).
package net.minecraft;

/** Stand-in for the game's SwimGoal (class_1347): in water, the mob keeps jumping up. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        this.method_6265(java.util.EnumSet.of(class_4134.JUMP));
    }

    @Override
    public boolean method_6264() {
        return this.mob.method_5799();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (this.mob.method_59922().method_43057() < 0.8F) {
            this.mob.method_6043();
        }
    }
}
