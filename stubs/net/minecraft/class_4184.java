// Stand-in for the game's Camera (class_4184).
package net.minecraft;

/** Stand-in for the game's Camera (class_4184): where the view is, and where it looks. */
public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    /** Moves the camera to the eyes of the entity it follows, at the frame's partial tick. */
    public void update(class_1297 focused, float partialTick) {
        if (focused != null) {
            this.pos = focused.method_30950(partialTick).method_1031(0, focused.method_5751(), 0);
            this.yaw = focused.method_36454();
            this.pitch = focused.method_36455();
        }
    }

    public class_243 method_19326() {  // getPos
        return this.pos;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }
}
