// Stand-in for the game's ChestBlock (class_2281).
package net.minecraft;

/** Stand-in for the game's ChestBlock (class_2281): faces a horizontal direction and keeps a container. */
public class class_2281 extends class_2248 {
    public static final class_2753 field_10768 = class_2741.field_12481;  // FACING

    public class_2281() {
        super(field_10768);
        height(0.875);
        entity(() -> new standin.ContainerBlockEntity(27));
    }
}
