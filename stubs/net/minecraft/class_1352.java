package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's Goal (class_1352). */
public abstract class class_1352 {
    public boolean method_38846() { throw new UnsupportedOperationException(); }  // shouldRunEveryTick
    public boolean method_6264() { throw new UnsupportedOperationException(); }  // canStart
    public void method_6265(EnumSet<class_1352.class_4134> a0) {}  // setControls
    public boolean method_6266() { throw new UnsupportedOperationException(); }  // shouldContinue
    public void method_6268() {}  // tick
    public void method_6270() {}  // stop
    /** Stand-in for the game's Goal$Control (class_1352$class_4134). */
    public static enum class_4134 {
        field_18405, field_18406;
    }
}
