// Stand-in for the game's Model (class_3879).
package net.minecraft;

/** Stand-in for the game's Model (class_3879): something drawn into a vertex consumer. */
public abstract class class_3879 {
    public abstract void method_60879(class_4587 pose, class_4588 buffer, int light, int overlay);  // render
}
