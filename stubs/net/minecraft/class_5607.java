// Stand-in for the game's TexturedModelData (class_5607).
package net.minecraft;

/** Stand-in for the game's TexturedModelData (class_5607): a part tree with the size of its texture. */
public class class_5607 {
    private final class_5609 data;
    private final int width;
    private final int height;

    private class_5607(class_5609 data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public static class_5607 method_32110(class_5609 data, int width, int height) {  // of
        return new class_5607(data, width, height);
    }

    /** A new model part tree baked from the data. */
    public class_630 createModel() {
        return this.data.method_32111().bake(this.width, this.height);
    }
}
