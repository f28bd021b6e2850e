package net.minecraft;

import java.util.*;
import java.util.function.*;

/** Stand-in for the game's EntityNavigation (class_1408). */
public class class_1408 {
    public boolean method_6335(class_1297 a0, double a1) { throw new UnsupportedOperationException(); }  // startMovingTo
    public void method_6340() {}  // stop
    public boolean method_6357() { throw new UnsupportedOperationException(); }  // isIdle
}
