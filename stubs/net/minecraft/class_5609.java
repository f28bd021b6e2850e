// Stand-in for the game's ModelData (class_5609).
package net.minecraft;

/** Stand-in for the game's ModelData (class_5609): the root of a model's part tree. */
public class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.field_27701);

    public class_5609() {
    }

    public class_5610 method_32111() {  // getRoot
        return this.root;
    }
}
