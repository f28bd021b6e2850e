// Stand-in for the game's BarrelBlock (class_3708).
package net.minecraft;

/** Stand-in for the game's BarrelBlock (class_3708): faces any direction and keeps a container. */
public class class_3708 extends class_2248 {
    public static final class_2753 field_16320 = class_2741.field_12525;  // FACING

    public class_3708() {
        super(field_16320);
        entity(() -> new standin.ContainerBlockEntity(27));
    }
}
