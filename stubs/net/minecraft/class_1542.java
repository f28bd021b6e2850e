// Stand-in for the game's ItemEntity (class_1542).
package net.minecraft;

/** Stand-in for the game's ItemEntity (class_1542): a dropped stack that falls and settles where it lands. */
public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return this.stack;
    }

    /** The stack is tracked data in the game: the client copy takes it too. */
    @Override
    void trackFrom(class_1297 server) {
        super.trackFrom(server);
        this.stack = ((class_1542) server).stack.copy();
    }

    @Override
    public class_1297 method_24921() {  // getOwner
        return null;
    }

    @Override
    public void method_5773() {  // tick
        super.method_5773();
        class_243 v = this.method_18798();
        if (!this.method_5740()) {
            v = v.method_1031(0.0, -0.04, 0.0);
        }
        this.method_5784(class_1313.field_6308, v);
        double friction = this.method_24828() ? 0.6 * 0.98 : 0.98;
        v = this.method_18798();
        this.method_18800(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
    }

    @Override
    public String toString() {
        return super.toString() + " " + this.stack;
    }
}
