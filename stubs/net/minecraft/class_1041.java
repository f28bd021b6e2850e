// Stand-in for the game's Window (class_1041).
package net.minecraft;

/** Stand-in for the game's Window (class_1041): its size in pixels and the GUI scale. */
public class class_1041 {
    private int width = 854;
    private int height = 480;
    private int scale = 2;

    public void method_36813(int width, int height) {  // setWindowedSize
        this.width = width;
        this.height = height;
    }

    public int width() {
        return this.width;
    }

    public int height() {
        return this.height;
    }

    /** The GUI's width: the window's in GUI pixels. */
    public int scaledWidth() {
        return (int) Math.ceil(this.width / (double) this.scale);
    }

    public int scaledHeight() {
        return (int) Math.ceil(this.height / (double) this.scale);
    }
}
