// Stand-in for the game's Framebuffer (class_276).
package net.minecraft;

/** Stand-in for the game's Framebuffer (class_276): the image a frame is drawn into, as big as the window. */
public class class_276 {
    private final class_1041 window;

    public class_276(class_1041 window) {
        this.window = window;
    }

    public int width() {
        return this.window.width();
    }

    public int height() {
        return this.window.height();
    }
}
