// Stand-in for the game's GameRenderer (class_757).
package net.minecraft;

/** Stand-in for the game's GameRenderer (class_757): owns the camera a frame is drawn from. */
public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() {  // getCamera
        return this.camera;
    }
}
